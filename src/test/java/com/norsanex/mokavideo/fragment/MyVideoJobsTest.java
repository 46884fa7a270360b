package com.norsanex.mokavideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.activity.ViewAuthorityActivity;
import com.norsanex.mokavideo.dialog.VideoShareDialog;
import com.norsanex.mutils.Contact;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.State;

/** Jobs J19-J24 of the video feed: save / share the file, report, manage one's own video, paid videos, sign-in, follow feed. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoJobsTest {

    @BeforeClass
    public static void backend() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandIns.server();
    }

    /** Opens the feed screen on one video as VideoActivity does from lists and notifications; returns its playing page. */
    private static VideoFragment openVideo(int vid) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // the recorder's cache folder, which RecordActivity makes on first use; the on-device watermark compiles into it
        new File(Contact.RECORD_CACHE).mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("vid", vid);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        StandIns.waitFor(() -> playingPage(activity) != null);
        return playingPage(activity);
    }

    /** The feed page that holds the player (HotspotFragmentThid hands it to the current page). */
    private static VideoFragment playingPage(FragmentActivity activity) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (f instanceof VideoFragment && f.getView() != null
                    && ((ViewGroup) f.getView()).getChildAt(0) instanceof SimpleExoPlayerView) {
                return (VideoFragment) f;
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    private static VideoShareDialog openShareDialog(VideoFragment page) {
        page.getView().findViewById(R.id.iv_home_hotspot_share).performClick();
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VideoShareDialog);
        return (VideoShareDialog) ShadowDialog.getLatestDialog();
    }

    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    // ---- J19 ----

    @Test
    public void j19_saveVideoWritesTheWatermarkedFileToTheCameraFolder() {
        StandIns.signIn("66811110001", "nok111");
        VideoFragment page = openVideo(7);
        VideoShareDialog dialog = openShareDialog(page);
        dialog.findViewById(R.id.ll_share_download).performClick();

        String saved = getString(R.string.video_detail_share_text_download_succeed);
        StandIns.waitFor(() -> engineRan() && saved.equals(ShadowToast.getTextOfLatestToast()));
        File file = new File(Contact.VIDEO_DOWNLOAD_FILE_PATH + "10004video_7.mp4");
        assertTrue(file.getPath(), file.length() > 0);
    }

    @Test
    public void j19_shareToInstagramCompilesASquareCopyIntoInsAndHandsItToInstagram() {
        StandIns.signIn("66811110001", "nok111");
        installApp("com.instagram.android");
        VideoFragment page = openVideo(7);
        VideoShareDialog dialog = openShareDialog(page);
        dialog.findViewById(R.id.ll_share_ink).performClick();

        File ins = new File(Contact.DOWNLOAD_INS_VIDEO + "10004video_7.mp4");
        StandIns.waitFor(() -> engineRan() && shadowOf(page.getActivity()).peekNextStartedActivity() != null);
        Intent share = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals(ins.getPath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString().replace("file://", ""));
        assertTrue(ins.exists());
    }

    // ---- J20 ----

    @Test
    public void j20_reportAnotherUsersVideoFromTheMoreMenuIsStoredOnTheServer() {
        int me = StandIns.signIn("66811110002", "som222");
        VideoFragment page = openVideo(7);
        int before = reports(me, 7);
        page.getView().findViewById(R.id.iv_hotspot_more).performClick();
        chooseMenuItem(getString(R.string.video_detail_dialog_tv_repor_text));

        String sent = getString(R.string.follow_detail_dialog_tv_repor_succeed_text);
        StandIns.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, reports(me, 7));
        assertEquals(10004L, State.num(lastRow("reports").get("buidx")));
    }

    // ---- J21 ----

    @Test
    public void j21_ownerMakesTheVideoPrivateAndPublicAgainThenSetsAPaidViewPrice() {
        StandIns.signIn("66811110001", "nok111");
        VideoFragment page = openVideo(1);
        Map<String, Object> video = StandIns.server().state.first("videos", "vid", 1);

        page.getView().findViewById(R.id.iv_hotspot_more).performClick();
        chooseMenuItem(getString(R.string.video_detail_more_tv_privacy_works_text));
        String nowPrivate = getString(R.string.follow_detail_dialog_tv_privacy_succeed_text);
        StandIns.waitFor(() -> nowPrivate.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0L, State.num(video.get("privacy")));

        page.getView().findViewById(R.id.iv_hotspot_more).performClick();
        chooseMenuItem(getString(R.string.video_detail_more_tv_open_works_text));
        String nowPublic = getString(R.string.follow_detail_dialog_tv_open_success_text);
        StandIns.waitFor(() -> nowPublic.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1L, State.num(video.get("privacy")));

        // share sheet -> who can watch: the price screen for this video
        openShareDialog(page).findViewById(R.id.rl_jurisdiction).performClick();
        ShadowActivity host = shadowOf(page.getActivity());
        Intent priceIntent = host.getNextStartedActivity();
        assertEquals(ViewAuthorityActivity.class.getName(), priceIntent.getComponent().getClassName());
        ViewAuthorityActivity prices = Robolectric.buildActivity(ViewAuthorityActivity.class, priceIntent).setup().get();
        RecyclerView list = prices.findViewById(R.id.id_recyclerView);
        StandIns.waitFor(() -> list.getAdapter() != null);
        prices.findViewById(R.id.rl_private).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_money).performClick(); // 20 Hi
        prices.findViewById(R.id.iv_add_filter_submit).performClick();

        assertTrue(prices.isFinishing());
        StandIns.waitFor(() -> State.num(video.get("privacy")) == 2);
        assertEquals(20L, State.num(video.get("paymoney")));
        host.receiveResult(priceIntent, Activity.RESULT_OK, null);
        TextView price = page.getView().findViewById(R.id.tv_money);
        assertEquals("20", price.getText().toString());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_money).getVisibility());
    }

    @Test
    public void j21_ownerDeletesTheVideoFromTheShareSheetAfterConfirming() {
        StandIns.signIn("66811110001", "nok111");
        VideoFragment page = openVideo(2);
        openShareDialog(page).findViewById(R.id.rl_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String deleted = getString(R.string.video_detail_more_tv_works_success);
        StandIns.waitFor(() -> deleted.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1L, State.num(StandIns.server().state.first("videos", "vid", 2).get("isDelete")));
        assertTrue(page.getActivity().isFinishing());
    }

    /** Clicks the item with this text in the list of the menu dialog on screen. */
    private static void chooseMenuItem(String text) {
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = findList(menu.getWindow().getDecorView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(items.getAdapter().getItem(i))) {
                shadowOf(items).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int reports(int user, int vid) {
        return StandIns.server().state.where("reports", r -> State.num(r.get("uidx")) == user && State.num(r.get("vid")) == vid).size();
    }

    private static Map<String, Object> lastRow(String table) {
        List<Map<String, Object>> rows = StandIns.server().state.table(table);
        return rows.get(rows.size() - 1);
    }

    /** Lets the main looper's clock run on, for the work the video engine stand-in times on it (a compile takes about a second); true. */
    private static boolean engineRan() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return true;
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
