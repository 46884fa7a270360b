/*
 * Robolectric tests that drive the app's video screens end to end against the in-process server
 * from StandIns and check the outcome in that server's tables. Each test signs a user in, opens
 * real screens through open(), taps views, and polls with StandIns.waitFor until a toast, a
 * started Intent or a server row shows the result. Helpers such as openVideo, openShareDialog and
 * chooseMenuItem turn a user's steps into calls, and timePasses moves the main looper's clock
 * forward inside those polls so timed work can finish. Every screen open() starts is kept in the
 * opened list, and closeScreens destroys the ones still alive after each test, newest first. Some
 * tests change a video row directly and put the old values back so that later tests on the same
 * video find it unchanged.
 */
package com.norsanex.mokavideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import com.norsanex.mokavideo.activity.GooglePayActivity;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.activity.ViewAuthorityActivity;
import com.norsanex.mokavideo.adapter.FollowAdapter;
import com.norsanex.mokavideo.bean.LiveRoomBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.dialog.VideoShareDialog;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.State;

/** The video feed: save / share the file, report, manage one's own video, paid videos, sign-in, follow feed. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoJobsTest {

    /**
     * A JUnit rule built by StandIns, applied around every test method of this class.
     */
    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    @BeforeClass
    public static void backend() {
        // Runs once, before the first test; the tests then reach this server's state through the
        // same StandIns.server() call.
        StandIns.server();
    }

    /** The phone is on Wi-Fi (on mobile data the feed first asks before it plays). */
    @Before
    public void onWifi() {
        // The shadow connectivity manager is reset before each test, so a test that changed the
        // network cannot carry that change into the next one.
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments in order: detailed state, network type Wi-Fi, subtype 0, available true, state
        // connected.
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the feed screen on one video as VideoActivity does from lists and notifications; returns its playing page. */
    private VideoFragment openVideo(int vid) {
        // Robolectric's grantPermissions makes checkSelfPermission report these permissions as
        // granted, so the screen can start without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The video id travels to the screen in the "vid" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("vid", vid);
        // Going through open() records the controller, so closeScreens destroys this screen after
        // the test.
        VideoActivity activity = open(VideoActivity.class, intent);
        // page() returns null until the fragment exists, has its view and has a currentVideo, so
        // this waits for all three.
        StandIns.waitFor(() -> page(activity) != null);
        VideoFragment page = page(activity);
        // An empty base URL is what a locked paid video has here (the unlock test expects "" for
        // vid 3 before paying); such a page never gets a player, so waiting for one would never
        // end.
        if (!ToolUtils.getBase(page.currentVideo.getVideoUrl()).isEmpty()) {
            // a playable video: HotspotFragmentThid hands the page its player
            StandIns.waitFor(() -> ((ViewGroup) page.getView()).getChildAt(0) instanceof SimpleExoPlayerView);
        }
        return page;
    }

    /** The feed page on screen, once its views are bound to its video. */
    private static VideoFragment page(FragmentActivity activity) {
        // find walks nested child fragments as well, so the page is found even when it sits inside
        // another fragment.
        VideoFragment page = find(activity, VideoFragment.class);
        // Null until everything the callers read is ready, which lets this serve directly as a
        // waitFor condition.
        return page != null && page.getView() != null && page.currentVideo != null ? page : null;
    }

    private static VideoShareDialog openShareDialog(VideoFragment page) {
        ShadowLooper.idleMainLooper(); // a new tap, not one in the same moment as the last
        // The dialog shown before the tap is kept so the wait below needs a new one; without this
        // a second call, as in aPrivateVideoIsNeitherSavedNorShared, would return the share dialog
        // the first call opened.
        Dialog before = ShadowDialog.getLatestDialog();
        page.getView().findViewById(R.id.iv_home_hotspot_share).performClick();
        // Both conditions are needed: a new dialog, and one of the share type rather than some
        // other dialog shown in between.
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof VideoShareDialog);
        // The dialog is returned only once it is laid out, so the caller can tap its views right
        // away.
        return (VideoShareDialog) onScreen(ShadowDialog.getLatestDialog());
    }

    /**
     * Lets a dialog that was just shown be laid out on screen before it is tapped, as a user sees it first
     * (ButterKnife's click guard re-arms itself through a post on the tapped view, which needs it on screen).
     */
    private static <T extends Dialog> T onScreen(T dialog) {
        // Each poll advances the main looper by 20 ms and then checks whether the dialog's decor
        // view has been attached to its window.
        StandIns.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return dialog.getWindow().getDecorView().isAttachedToWindow();
        });
        return dialog;
    }

    /**
     * Controllers in the order their screens were opened; closeScreens works through them from the
     * end.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the screen is fully shown when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Runs what the last taps left posted (ButterKnife re-arms its click guard there), then closes the screens
     * this test opened, so that none of them is still laid out during the next test.
     */
    @After
    public void closeScreens() {
        ShadowLooper.idleMainLooper();
        // Newest first, so a screen opened on top of another is destroyed before the screen
        // beneath it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            // Screens a test has already destroyed are skipped;
            // leavingTheHomeBeforeTheSignInAnswers destroys its home screen itself.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Registers a package that has only a name with the shadow package manager, so code that looks
     * up whether the app is installed finds it.
     */
    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }


    @Test
    public void saveVideoWritesTheWatermarkedFileToTheCameraFolder() {
        // signIn returns the user's id; this test does not need it.
        StandIns.signIn("66811110001", "nok111");
        VideoFragment page = openVideo(7);
        VideoShareDialog dialog = openShareDialog(page);
        // The download tile of the share sheet.
        dialog.findViewById(R.id.ll_share_download).performClick();

        String saved = getString(R.string.video_detail_share_text_download_succeed);
        // timePasses runs first on each poll, so the clock moves 200 ms before the toast is
        // checked; the wait ends at the success toast.
        StandIns.waitFor(() -> timePasses() && saved.equals(ShadowToast.getTextOfLatestToast()));
        // The path must match the name the save code writes, character for character.
        File file = new File(Contact.VIDEO_DOWNLOAD_FILE_PATH + "10004video_7.mp4");
        // File.length() is 0 both for a missing file and for an empty one, so a length above 0
        // proves that bytes were written.
        assertTrue(file.getPath(), file.length() > 0);
    }

    @Test
    public void shareToInstagramCompilesASquareCopyIntoInsAndHandsItToInstagram() {
        StandIns.signIn("66811110001", "nok111");
        // Without this package the share to Instagram would not find the app installed.
        installApp("com.instagram.android");
        VideoFragment page = openVideo(4);
        VideoShareDialog dialog = openShareDialog(page);
        dialog.findViewById(R.id.ll_share_ink).performClick();

        File ins = new File(Contact.DOWNLOAD_INS_VIDEO + "10002video_4.mp4");
        // peekNextStartedActivity leaves the Intent in the queue, so the getNextStartedActivity
        // call below still receives it.
        StandIns.waitFor(() -> timePasses() && shadowOf(page.getActivity()).peekNextStartedActivity() != null);
        Intent share = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        // The shared stream must be a file Uri for the square copy in the Ins folder, not for the
        // downloaded original.
        assertEquals(Uri.fromFile(ins), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(ins.exists());
    }

    @Test
    public void aPrivateVideoIsNeitherSavedNorShared() {
        // A different user from the save tests, the owner of vid 5.
        StandIns.signIn("66811110002", "som222");
        installApp("com.instagram.android");
        VideoFragment page = openVideo(5); // Somchai's own private draft
        // Both refused actions are expected to show this same toast.
        String refused = getString(R.string.video_detail_tv_share_toast);

        // Each action gets a freshly opened share sheet.
        openShareDialog(page).findViewById(R.id.ll_share_download).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // Cleared so that the second assertion cannot pass on the toast left by the first refusal.
        ShadowToast.reset();
        openShareDialog(page).findViewById(R.id.ll_share_ink).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());

        // Gives any background work time to run before the test asserts that nothing appeared.
        StandIns.settle(300);
        assertFalse(new File(Contact.VIDEO_DOWNLOAD_FILE_PATH + "10002video_5.mp4").exists());
        assertFalse(new File(Contact.DOWNLOAD_INS_VIDEO + "10002video_5.mp4").exists());
        // A null Intent means the screen started no activity, so nothing was handed to Instagram.
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
    }


    @Test
    public void reportAnotherUsersVideoFromTheMoreMenuIsStoredOnTheServer() {
        // The signed-in user's id, used to count only this user's reports.
        int me = StandIns.signIn("66811110002", "som222");
        VideoFragment page = openVideo(7);
        // Counting before and comparing with before + 1 keeps the test correct even when earlier
        // tests left report rows.
        int before = reports(me, 7);
        page.getView().findViewById(R.id.iv_hotspot_more).performClick();
        // chooseMenuItem picks the entry by its label, so the order of the menu does not matter.
        chooseMenuItem(getString(R.string.video_detail_dialog_tv_repor_text));

        String sent = getString(R.string.follow_detail_dialog_tv_repor_succeed_text);
        StandIns.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, reports(me, 7));
        // The newest report row must carry 10004 in buidx.
        assertEquals(10004L, State.num(lastRow("reports").get("buidx")));
    }


    @Test
    public void ownerMakesTheVideoPrivateAndPublicAgainThenSetsAPaidViewPrice() {
        StandIns.signIn("66811110001", "nok111");
        VideoFragment page = openVideo(1);
        // The same row Map is read again after every request below, so each assertion sees the
        // server's current values.
        Map<String, Object> video = StandIns.server().state.first("videos", "vid", 1);

        page.getView().findViewById(R.id.iv_hotspot_more).performClick();
        chooseMenuItem(getString(R.string.video_detail_more_tv_privacy_works_text));
        String nowPrivate = getString(R.string.follow_detail_dialog_tv_privacy_succeed_text);
        StandIns.waitFor(() -> nowPrivate.equals(ShadowToast.getTextOfLatestToast()));
        // After the private action the row's privacy is 0; after the public action below it is 1.
        assertEquals(0L, State.num(video.get("privacy")));

        page.getView().findViewById(R.id.iv_hotspot_more).performClick();
        chooseMenuItem(getString(R.string.video_detail_more_tv_open_works_text));
        String nowPublic = getString(R.string.follow_detail_dialog_tv_open_success_text);
        StandIns.waitFor(() -> nowPublic.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1L, State.num(video.get("privacy")));

        // share sheet -> who can watch: the price screen for this video
        openShareDialog(page).findViewById(R.id.rl_jurisdiction).performClick();
        // The host's shadow is used twice: to take the Intent it started and later to hand it the
        // price screen's result.
        ShadowActivity host = shadowOf(page.getActivity());
        // Consumes the Intent that the tap on rl_jurisdiction started.
        Intent priceIntent = host.getNextStartedActivity();
        assertEquals(ViewAuthorityActivity.class.getName(), priceIntent.getComponent().getClassName());
        // Robolectric does not launch a started activity by itself, so the test opens the price
        // screen from that same Intent.
        ViewAuthorityActivity prices = open(ViewAuthorityActivity.class, priceIntent);
        RecyclerView list = prices.findViewById(R.id.id_recyclerView);
        // An adapter on the list means the price screen has set up its list.
        StandIns.waitFor(() -> list.getAdapter() != null);
        // After rl_private is chosen the price rows are expected to appear, which the wait below
        // polls for.
        prices.findViewById(R.id.rl_private).performClick();
        StandIns.waitFor(() -> timePasses() && list.findViewHolderForAdapterPosition(1) != null); // the prices on screen
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // Row position 1 is expected to show 20 followed by the hi_money unit text.
        assertEquals("20" + getString(R.string.hi_money), ((TextView) second.findViewById(R.id.tv_money)).getText().toString());
        // Picks that price, then submits it.
        second.findViewById(R.id.ll_money).performClick();
        prices.findViewById(R.id.iv_add_filter_submit).performClick();

        StandIns.waitFor(prices::isFinishing); // with the server's answer
        // After submitting, privacy is 2 and paymoney is the 20 that was picked.
        assertEquals(2L, State.num(video.get("privacy")));
        assertEquals(20L, State.num(video.get("paymoney")));
        // receiveResult calls the host's onActivityResult with the price screen's result code and
        // no data, because Robolectric does not carry results back by itself.
        host.receiveResult(priceIntent, shadowOf(prices).getResultCode(), null);
        TextView price = page.getView().findViewById(R.id.tv_money);
        // The feed page shows the new price, and the money row becomes visible.
        assertEquals("20", price.getText().toString());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_money).getVisibility());
    }

    @Test
    public void aCustomPriceAboveTheMaximumIsRefusedAndTheMaximumIsSent() {
        StandIns.signIn("66811110001", "nok111");
        VideoFragment page = openVideo(1);
        Map<String, Object> video = StandIns.server().state.first("videos", "vid", 1);
        // The three values this test changes are saved here; the finally block writes them back
        // even when an assertion fails.
        Object privacy = video.get("privacy");
        Object paymoney = video.get("paymoney");
        Object deleted = video.get("isDelete");
        try {
            openShareDialog(page).findViewById(R.id.rl_jurisdiction).performClick();
            ViewAuthorityActivity prices = open(ViewAuthorityActivity.class, shadowOf(page.getActivity()).getNextStartedActivity());
            RecyclerView list = prices.findViewById(R.id.id_recyclerView);
            StandIns.waitFor(() -> list.getAdapter() != null);
            prices.findViewById(R.id.rl_private).performClick();
            // The last adapter position is the custom amount row.
            int other = list.getAdapter().getItemCount() - 1; // "other amount", after the presets
            StandIns.waitFor(() -> timePasses() && list.findViewHolderForAdapterPosition(other) != null);
            list.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.ll_money).performClick();
            // The custom amount is typed into the latest popup window the application has shown.
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((TextView) popup.findViewById(R.id.ed_number)).setText("5000"); // the hint says (1-1000)
            popup.findViewById(R.id.tv_determine).performClick();
            // The refusal toast is the go_beyond text followed by the allowed range "(1-1000)".
            assertEquals(getString(R.string.go_beyond) + "(1-1000)", ShadowToast.getTextOfLatestToast());
            // The row is changed directly, with no request, so the next submit meets a deleted
            // video.
            video.put("isDelete", 1); // deleted meanwhile from another phone: the server refuses the price
            prices.findViewById(R.id.iv_add_filter_submit).performClick();
            String failed = getString(R.string.save_fail);
            StandIns.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            // After a failed save the price screen stays open.
            assertFalse("no success is handed back", prices.isFinishing());
            // Putting the old isDelete back lets the second submit succeed.
            video.put("isDelete", deleted);
            prices.findViewById(R.id.iv_add_filter_submit).performClick();

            // The wait compares with the saved value rather than waiting for the screen to finish,
            // so it ends as soon as the row changes.
            StandIns.waitFor(() -> State.num(video.get("paymoney")) != State.num(paymoney)); // the update arrived
            // Worked case: 5000 was typed and the range is 1 to 1000, so the value that reaches
            // the row is the maximum, 1000.
            assertEquals(1000L, State.num(video.get("paymoney")));
        } finally { // vid 1 as it was, for the other tests of this video
            video.put("privacy", privacy);
            video.put("paymoney", paymoney);
            video.put("isDelete", deleted);
        }
    }

    @Test
    public void ownerDeletesTheVideoFromTheShareSheetAfterConfirming() {
        StandIns.signIn("66811110001", "nok111");
        VideoFragment page = openVideo(2);
        // The delete entry of the share sheet asks for confirmation first; the confirmation is the
        // latest dialog.
        openShareDialog(page).findViewById(R.id.rl_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms by clicking the positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String deleted = getString(R.string.video_detail_more_tv_works_success);
        StandIns.waitFor(() -> deleted.equals(ShadowToast.getTextOfLatestToast()));
        // The row is marked deleted with isDelete 1.
        assertEquals(1L, State.num(StandIns.server().state.first("videos", "vid", 2).get("isDelete")));
        // After deleting, the video screen finishes itself.
        assertTrue(page.getActivity().isFinishing());
    }


    @Test
    public void unlockingAPaidVideoWithEnoughCoinsPaysTheOwnerPriceAndPlaysIt() {
        // The id is used to read this user's balance and unlock rows.
        int me = StandIns.signIn("66811110002", "som222"); // 100 coins
        VideoFragment page = openVideo(3);                  // Nok's video, 20 coins
        View cover = page.getView().findViewById(R.id.iv_home_hotspot_video_bg_2);
        // Before paying, the video's base URL is empty.
        assertEquals("", ToolUtils.getBase(page.currentVideo.getVideoUrl()));
        // The balance is read after the screens opened, so only the unlock's cost can account for
        // a later change.
        long coins = coins(me);

        assertEquals(View.VISIBLE, cover.getVisibility()); // blurred cover, nothing plays
        HotspotFragmentThid feed = find(page.getActivity(), HotspotFragmentThid.class);
        page.getView().findViewById(R.id.ll_nolike).performClick(); // any action on a locked video offers the unlock
        // popwindow is the feed fragment's unlock offer; the wait ends once it is shown.
        StandIns.waitFor(() -> feed.popwindow.isShowing());
        TextView offer = feed.popwindow.getContentView().findViewById(R.id.tv_money);
        // The offer is the private_money text formatted with the price "20".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.private_money, "20"), offer.getText().toString());
        feed.popwindow.getContentView().findViewById(R.id.tv_determine).performClick();

        StandIns.waitFor(() -> timePasses() && cover.getVisibility() == View.GONE); // first frame shown
        assertTrue(((ViewGroup) page.getView()).getChildAt(0) instanceof SimpleExoPlayerView);
        // Exactly the price is taken: a balance of 100 becomes 80.
        assertEquals(coins - 20, coins(me));
        // Exactly one unlock row for this user and video; a second row would mean a second charge.
        assertEquals(1, StandIns.server().state.where("unlocks", u -> State.num(u.get("userid")) == me && State.num(u.get("vid")) == 3).size());
        // After the unlock the URL points at the video's file on the server.
        assertTrue(ToolUtils.getBase(page.currentVideo.getVideoUrl()).endsWith("/files/video_3.mp4"));
        // The offer closes once the video is unlocked.
        assertFalse(feed.popwindow.isShowing());
    }

    @Test
    public void tooFewCoinsLeavesTheVideoLockedAndOpensTheTopUp() {
        int me = StandIns.signIn("8613800000003", "mei333"); // 5 coins
        VideoFragment page = openVideo(3);
        long coins = coins(me);

        HotspotFragmentThid feed = find(page.getActivity(), HotspotFragmentThid.class);
        page.getView().findViewById(R.id.ll_nolike).performClick();
        StandIns.waitFor(() -> feed.popwindow.isShowing());
        // Accepts the offer with too few coins for the price.
        feed.popwindow.getContentView().findViewById(R.id.tv_determine).performClick();

        String tooFew = getString(R.string.money_insufficient);
        StandIns.waitFor(() -> tooFew.equals(ShadowToast.getTextOfLatestToast()));
        // lastStarted drains the queue and keeps the last Intent, because other screens may have
        // been started before the top-up.
        Intent topUp = lastStarted(page.getActivity());
        assertEquals(GooglePayActivity.class.getName(), topUp.getComponent().getClassName());
        // The top-up screen receives 1 in its enter_id extra.
        assertEquals(1, topUp.getIntExtra("enter_id", 0));
        // Nothing is charged, and the video stays locked with an empty base URL.
        assertEquals(coins, coins(me));
        assertEquals("", ToolUtils.getBase(page.currentVideo.getVideoUrl()));
    }


    @Test
    public void dailySignInOffersTodaysCoinsOnceAndAddsThem() {
        int me = StandIns.signIn("6591110004", "ben444");
        long coins = coins(me);
        // the first start of the day: the phone keeps the day it last offered the sign-in
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).setString("SignTime", "");
        // No Intent is given, so Robolectric starts MainActivity with a default one.
        MainActivity main = open(MainActivity.class, null);

        // the home page offers the sign-in by itself on the first start of the day
        StandIns.waitFor(() -> signInDialog() != null);
        // signInDialog returns the first shown dialog that contains the sign-in button.
        Dialog offer = signInDialog();
        TextView take = offer.findViewById(R.id.tv_sign_in);
        // The button reads received_coins, then "10", then money_unit.
        assertEquals(getString(R.string.received_coins) + "10" + getString(R.string.money_unit), take.getText().toString());
        take.performClick();

        String signed = getString(R.string.sisn_in_success);
        StandIns.waitFor(() -> signed.equals(ShadowToast.getTextOfLatestToast()));
        // The sign-in adds exactly 10 coins, and the dialog closes.
        assertEquals(coins + 10, coins(me));
        assertFalse(offer.isShowing());

        // the sign-in button again: today is taken, a second tap adds nothing
        find(main, HomeFragment.class).iv_sign_in.performClick();
        // Waits until the dialog is shown again and the button text starts with already_received.
        StandIns.waitFor(() -> offer.isShowing() && take.getText().toString().startsWith(getString(R.string.already_received)));
        TextView days = offer.findViewById(R.id.tv_content);
        // The content line is sign_in_1 formatted with "1", "10" and "10".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_in_1, "1", "10", "10"), days.getText().toString());
        take.performClick();
        // Time passes before the balance is checked, so a late reply to the second tap would
        // already show up in it.
        StandIns.settle(500);
        // Still only the first 10 coins: the second tap added nothing.
        assertEquals(coins + 10, coins(me));
    }

    /** Leaving the home while the sign-in is on its way: the answer finds no screen to tell, and nothing breaks. */
    @Test
    public void leavingTheHomeBeforeTheSignInAnswers() {
        // RxJava hands errors it cannot deliver to the plugin error handler; with this handler
        // they are collected in the list.
        List<Throwable> crashes = new ArrayList<>(); // what RxJava would hand to the phone's crash handler
        RxJavaPlugins.setErrorHandler(crashes::add);
        int me = StandIns.signIn("8613800000003", "mei333");
        long coins = coins(me);
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).setString("SignTime", "");
        open(MainActivity.class, null);
        StandIns.waitFor(() -> signInDialog() != null);
        // Code that locks this same state object must wait until the block ends, so if the server
        // does so, the screen is gone before the sign-in is answered.
        synchronized (StandIns.server().state) {
            signInDialog().findViewById(R.id.tv_sign_in).performClick();
            // The first controller is this MainActivity; closeScreens later skips it because it is
            // already destroyed.
            opened.get(0).pause().stop().destroy();
        }
        // The sign-in still reaches the server: the balance grows by 10.
        StandIns.waitFor(() -> coins(me) == coins + 10);
        StandIns.settle(300);
        // The default handler is restored so later tests are not affected.
        RxJavaPlugins.setErrorHandler(null);
        // Comparing with an empty list makes a failure print the errors that were caught.
        assertEquals(new ArrayList<>(), crashes);
    }

    private static Dialog signInDialog() {
        // Only dialogs still showing count, so a dialog that was dismissed earlier is never
        // returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_sign_in) != null) {
                return d;
            }
        }
        return null;
    }


    @Test
    public void followTabShowsFollowedAnchorsLiveAndFollowedUsersVideosIncludingANewlyFollowedOne() {
        int me = StandIns.signIn("8613800000003", "mei333"); // follows Nok (live now) and Somchai
        MainActivity main = open(MainActivity.class, null);
        // Switches the home screen to its follow tab.
        main.findViewById(R.id.tv_home_follow).performClick();
        FollowFragment follow = find(main, FollowFragment.class);
        RecyclerView list = follow.getView().findViewById(R.id.rv_home_follow_list);
        // The wait ends once vid 4 is listed, which means the video part of the list has loaded.
        StandIns.waitFor(() -> shown(list).contains("vid 4"));
        List<String> items = shown(list);
        // The first entry is the live row for anchor 10001.
        assertEquals("live 10001", items.get(0));
        // The follow_video section title is found because shown() turns items other than live rows
        // and videos into their string values.
        assertTrue(items.contains(getString(R.string.follow_video)));
        // vid 7 is not listed before its owner is followed.
        assertFalse(items.contains("vid 7"));

        // follows Ben from his video, then pulls the follow tab down to refresh
        VideoFragment bens = openVideo(7);
        // The focus button on the video follows its owner.
        bens.getView().findViewById(R.id.iv_home_hotspot_focus).performClick();
        // The wait ends when the server holds a follows row from this user to buidx 10004.
        StandIns.waitFor(() -> !StandIns.server().state.where("follows", f -> State.num(f.get("uidx")) == me && State.num(f.get("buidx")) == 10004).isEmpty());
        // onRefresh is called directly instead of a pull gesture; the wait below ends when vid 7
        // is listed.
        follow.onRefresh();
        StandIns.waitFor(() -> shown(list).contains("vid 7"));
    }

    /** What the follow list holds, in order: "live <anchor>", the section titles, "vid <n>". */
    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data list, so items are found even when they are not laid out on
        // screen.
        for (Object item : ((FollowAdapter) list.getAdapter()).getData()) {
            if (item instanceof LiveRoomBean) {
                out.add("live " + ((LiveRoomBean) item).getUserid());
            } else if (item instanceof VideoBean.ResultBean) {
                out.add("vid " + ((VideoBean.ResultBean) item).getVid());
            } else {
                // Items that are neither live rooms nor videos, such as section titles, appear as
                // their string value.
                out.add(String.valueOf(item));
            }
        }
        return out;
    }

    /** Clicks the item with this text in the list of the menu dialog on screen. */
    private static void chooseMenuItem(String text) {
        // Assumes the menu is the latest dialog shown.
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu's list is found by searching the dialog's whole view tree.
        ListView items = findList(menu.getWindow().getDecorView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // equals matches only adapter items that are strings equal to the label.
            if (text.equals(items.getAdapter().getItem(i))) {
                // performItemClick calls the list's item click listener for that position, as a
                // tap on the row would.
                shadowOf(items).performItemClick(i);
                return;
            }
        }
        // Fails the test and names the label that was not found.
        throw new AssertionError("no menu item " + text);
    }

    private static ListView findList(View view) {
        // Depth first: returns the first ListView found in child order, or null when the tree has
        // none.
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

    private static long coins(int user) {
        // The user's balance is the residuemoney value of the first coins row for that user id.
        return State.num(StandIns.server().state.first("coins", "userid", user).get("residuemoney"));
    }

    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        // Each call takes one Intent out of the shadow's queue; the loop ends at null and keeps
        // the last one.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Copy of the activity's fragments; child fragments are appended while the loop runs, so
        // the search goes level by level.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            // The first match at the shallowest level wins: a fragment at the top is found before
            // any child of the same type.
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    private static int reports(int user, int vid) {
        // Counts report rows that match both this user and this video.
        return StandIns.server().state.where("reports", r -> State.num(r.get("uidx")) == user && State.num(r.get("vid")) == vid).size();
    }

    private static Map<String, Object> lastRow(String table) {
        // The table must hold at least one row; with none, rows.size() - 1 is -1 and get throws.
        List<Map<String, Object>> rows = StandIns.server().state.table(table);
        return rows.get(rows.size() - 1);
    }

    /**
     * Lets 200 ms of main-looper time pass: the video engine stand-in's compile (about a second) and the player's
     * loading of a network video are timed on that clock. Always true, to be used inside a waitFor condition.
     */
    private static boolean timePasses() {
        // Runs every main-looper task that falls due in the next 200 ms; a compile of about a
        // second therefore needs about five polls.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return true;
    }

    private static String getString(int id) {
        // Resolves a string resource through the application, so tests compare against the same
        // text the app shows.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
