package com.norsanex.mokavideo.activity;

import static com.norsanex.mokavideo.activity.CreateSteps.clickItem;
import static com.norsanex.mokavideo.activity.CreateSteps.clickRow;
import static com.norsanex.mokavideo.activity.CreateSteps.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meicam.sdk.NvsStreamingContext;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.dao.daohelper.EntityManager;
import com.norsanex.mokavideo.dao.gen.DraftDataBeanDao;
import com.norsanex.mokavideo.sevice.DownLoadGiftService;
import com.norsanex.mokavideo.sevice.UploadService;
import com.norsanex.mokavideo.widget.AtEditText;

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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** Publishing a recorded video, and keeping it as a draft to open again. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = StandIns.server();
    }

    @Before
    public void phone() {
        CreateSteps.cameras();
    }

    @After
    public void leave() {
        run(10); // what the last taps left posted: ButterKnife re-arms its click guard there
        CreateSteps.leaveRecorder();
    }

    /** Starts the screen the given one asked for, and returns it. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands a picker's result back to the screen that asked for it. */
    private static void back(Activity to, Activity picker, Intent asked) {
        assertTrue(picker.isFinishing());
        shadowOf(to).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        run(50);
    }

    /** The latest start of a service of the class (other services started meanwhile are passed over). */
    private static Intent startedService(Class<?> service) {
        Intent found = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (service.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        assertNotNull(service.getSimpleName() + " started", found);
        return found;
    }

    private static Map<String, Object> newestVideo() {
        List<Map<String, Object>> videos = server.state.table("videos");
        return videos.get(videos.size() - 1);
    }

    /**
     * Somchai describes the clip, mentions Nok (a user he follows), joins the "Food tour" challenge and asks
     * the first price (10 coins) to watch; publish compiles the video and the upload service sends it to the server, which stores
     * it with all of that; the home screen shows the success banner.
     */
    @Test
    public void publishWithAMentionAChallengeAndAPrice() {
        int me = StandIns.signIn("66811110002", "som222");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle(500);
        int before = server.state.table("videos").size();

        ActivityController<ReleaseActivity> screen = Robolectric.buildActivity(ReleaseActivity.class,
                CreateSteps.recordOneClip(5000)).setup();
        ReleaseActivity release = screen.get();
        run(100);
        AtEditText description = release.findViewById(R.id.et_release_desc);
        description.setText("Khao soi at night ");
        description.setSelection(description.length());

        release.findViewById(R.id.iv_release_friend).performClick();
        Intent asked = shadowOf(release).peekNextStartedActivity();
        ChooseFriendActivity friends = follow(release, ChooseFriendActivity.class);
        RecyclerView followed = friends.findViewById(R.id.rv_choose_friend);
        StandIns.waitFor(() -> followed.getAdapter().getItemCount() > 0);
        clickRow(followed, "Nok", R.id.rl);
        friends.findViewById(R.id.tv_edit_next).performClick();
        back(release, friends, asked);
        assertEquals("Khao soi at night Nok", description.getText().toString());

        release.findViewById(R.id.ll_challenge).performClick();
        asked = shadowOf(release).peekNextStartedActivity();
        ChallengeSearchActivity challenges = follow(release, ChallengeSearchActivity.class);
        RecyclerView list = challenges.findViewById(R.id.rv_challenge);
        StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        StandIns.settle(100);
        clickRow(list, "Food tour", 0);
        back(release, challenges, asked);
        assertEquals(View.VISIBLE, release.findViewById(R.id.ll_challenge_close).getVisibility());
        assertEquals("Food tour", ((TextView) release.findViewById(R.id.tv_challenge_content)).getText().toString());

        release.findViewById(R.id.ll_Jurisdiction).performClick();
        ViewAuthorityActivity price = follow(release, ViewAuthorityActivity.class);
        RecyclerView prices = price.findViewById(R.id.id_recyclerView);
        StandIns.waitFor(() -> prices.getAdapter() != null);
        price.findViewById(R.id.rl_private).performClick();
        price.findViewById(R.id.iv_add_filter_submit).performClick();
        assertTrue(price.isFinishing());
        screen.pause().resume();
        assertTrue(((TextView) release.findViewById(R.id.tv_open_private)).getText().toString().endsWith("(10Hi)"));

        release.findViewById(R.id.ll_upgrade_release_complete).performClick();
        Intent upload = startedService(UploadService.class);
        assertTrue(release.isFinishing());
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        run(1500); // the compile
        StandIns.waitFor(() -> server.state.table("videos").size() > before);
        StandIns.waitFor(() -> home.findViewById(R.id.upload_title).getVisibility() == View.VISIBLE);

        Map<String, Object> video = newestVideo();
        assertEquals((long) me, ((Number) video.get("uidx")).longValue());
        assertEquals("Khao soi at night Nok", video.get("descriptions"));
        assertEquals("10001", video.get("informUidx"));
        assertEquals("10001-Nok", video.get("atUidxNickName"));
        assertEquals(2L, ((Number) video.get("cid")).longValue());
        assertEquals(2L, ((Number) video.get("privacy")).longValue());
        assertEquals(10L, ((Number) video.get("paymoney")).longValue());
        assertEquals("5000", String.valueOf(video.get("ms")));
        String stored = String.valueOf(video.get("videoUrl")).substring("files/".length());
        assertNotNull("the video file is on the server", server.state.file(stored));
        assertTrue("the draft kept for the upload is gone", EntityManager.getInstance().getmDraftDataBeanDao().queryBuilder()
                .where(DraftDataBeanDao.Properties.VideoUserid.eq(me)).list().isEmpty());
    }

    /** Scrolling to the end of a one-page search for a friend keeps the found row; no "no result" toast. */
    @Test
    public void searchingAFriendAndScrollingToTheEndKeepsTheFoundRow() {
        StandIns.signIn("66811110002", "som222");
        Intent asked = new Intent(RuntimeEnvironment.getApplication(), ChooseFriendActivity.class)
                .putExtra("isMoreSelect", true).putExtra("max_count", 5); // as the release screen's @ button
        ChooseFriendActivity friends = Robolectric.buildActivity(ChooseFriendActivity.class, asked).setup().get();
        XRecyclerView followed = friends.findViewById(R.id.rv_choose_friend);
        StandIns.waitFor(() -> followed.getAdapter().getItemCount() > 1);
        EditText search = friends.findViewById(R.id.et_choose_friend);
        search.requestFocus();
        shadowOf(friends).setCurrentFocus(search);
        search.setText("Nok");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        StandIns.waitFor(() -> followed.getAdapter().getItemCount() == 2); // the refresh row and Nok
        run(50);

        followed.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // at the end: the next page is asked for
        StandIns.settle(500);
        assertEquals("the refresh row and Nok's row stay", 2, followed.getAdapter().getItemCount());
        assertNotEquals(friends.getString(R.string.search_result_null), ShadowToast.getTextOfLatestToast());
    }

    /** With "Private video" on, the published clip is stored private (0), as "Make private" leaves a posted one. */
    @Test
    public void aPrivatePostIsStoredPrivate() {
        StandIns.signIn("66811110002", "som222");
        int before = server.state.table("videos").size();
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, CreateSteps.recordOneClip(5000)).setup().get();
        run(100);
        release.findViewById(R.id.ll_privacy).performClick();
        run(10);
        release.findViewById(R.id.ll_upgrade_release_complete).performClick();
        UploadService upload = Robolectric.buildService(UploadService.class, startedService(UploadService.class)).create().startCommand(0, 1).get();
        // the service's foreground notice names a channel the phone has
        NotificationManager notices = (NotificationManager) upload.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notices.getNotificationChannel(shadowOf(upload).getLastForegroundNotification().getChannelId()));
        run(1500); // the compile
        StandIns.waitFor(() -> server.state.table("videos").size() > before);
        assertEquals(0L, ((Number) newestVideo().get("privacy")).longValue());
    }

    /** A compile the engine gives up shows the upload as failed, keeps the draft and stops the upload service. */
    @Test
    public void aFailedCompileKeepsTheDraftAndEndsTheUpload() {
        int me = StandIns.signIn("6591110004", "ben444"); // the kept draft is his: the other tests count Somchai's
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, CreateSteps.recordOneClip(5000)).setup().get();
        run(100);
        release.findViewById(R.id.ll_upgrade_release_complete).performClick();
        UploadService upload = Robolectric.buildService(UploadService.class, startedService(UploadService.class)).create().startCommand(0, 1).get();
        NvsStreamingContext.getInstance().stop();
        run(500);
        assertTrue(shadowOf(upload).isStoppedBySelf());
        StandIns.waitFor(() -> home.findViewById(R.id.upload_title_fail).getVisibility() == View.VISIBLE);
        assertEquals(1, EntityManager.getInstance().getmDraftDataBeanDao().queryBuilder()
                .where(DraftDataBeanDao.Properties.VideoUserid.eq(me), DraftDataBeanDao.Properties.IsShow.eq(true)).list().size());
        StandIns.settle(3000); // the home starts its gift download 3 s in: taken here, not by the next test
        startedService(DownLoadGiftService.class);
    }

    /** Without a network, publishing is refused on the spot: nothing is compiled or sent and the screen stays. */
    @Test
    public void publishingWithoutANetworkIsRefused() {
        StandIns.signIn("66811110002", "som222");
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, CreateSteps.recordOneClip(5000)).setup().get();
        run(100);
        ConnectivityManager network = (ConnectivityManager) release.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);

        View publish = release.findViewById(R.id.ll_upgrade_release_complete);
        publish.performClick();
        assertEquals(release.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
        assertTrue("it can be tried again", publish.isEnabled());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }

    /**
     * A clip recorded to the sound of Nok's video 1 is described and saved as a draft; the draft list shows
     * it, opens it on the publish screen with its description, and "edit again" reopens the recorder on the
     * draft (its clip kept) and on video 1's sound, so the next finish still carries the original video.
     */
    @Test
    public void saveADraftThenOpenItAndRecordMore() {
        int me = StandIns.signIn("66811110002", "som222");
        Intent sameSound = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class)
                .putExtra("hasAudio", false).putExtra("oldVid", 1).putExtra("oldUserId", 10001);
        Intent toRelease = CreateSteps.recordOneClip(sameSound, 5000);
        assertEquals(1, toRelease.getIntExtra("audioOldVid", -1));
        String clip = toRelease.getStringArrayListExtra("clipsPath").get(0);

        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, toRelease).setup().get();
        run(100);
        AtEditText description = release.findViewById(R.id.et_release_desc);
        description.setText("Night market");
        release.findViewById(R.id.ll_upgrade_release_save_local).performClick();
        assertEquals(release.getString(R.string.release_save_local_text), ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        List<DraftDataBean> saved = EntityManager.getInstance().getmDraftDataBeanDao().queryBuilder()
                .where(DraftDataBeanDao.Properties.VideoUserid.eq(me), DraftDataBeanDao.Properties.IsShow.eq(true)).list();
        assertEquals(1, saved.size());
        DraftDataBean draft = saved.get(0);
        assertEquals("Night market", draft.getVideoDesc());
        assertEquals(1, draft.getOldVid());
        assertTrue(new File(draft.getCoverPicPath()).exists());

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        run(100);
        RecyclerView list = drafts.findViewById(R.id.rv_draft_list);
        assertEquals(1, list.getAdapter().getItemCount());
        clickItem(list, 0);
        ReleaseActivity reopened = follow(drafts, ReleaseActivity.class);
        run(100);
        assertEquals("Night market", ((AtEditText) reopened.findViewById(R.id.et_release_desc)).getText().toString());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.tv_edit_again).getVisibility());

        reopened.findViewById(R.id.tv_edit_again).performClick();
        Intent again = shadowOf(reopened).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), again.getComponent().getClassName());
        assertEquals((long) draft.getDraftId(), again.getLongExtra("draftId", -1));
        assertEquals("the original video goes with the recorder", 1, again.getIntExtra("oldVid", -1));
        assertEquals(10001, again.getIntExtra("oldUserId", -1));

        StandIns.settle(1100); // a clip's file is named after the wall-clock second it starts in
        // the phone's media framework knows the length of the recorded clip
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        Intent next = CreateSteps.recordOneClip(again, 4000);
        ArrayList<String> clips = next.getStringArrayListExtra("clipsPath");
        assertEquals(2, clips.size());
        assertEquals("the draft's clip comes first", clip, clips.get(0));
        assertEquals(1, next.getIntExtra("audioOldVid", -1));
        assertEquals(10001, next.getIntExtra("audioOldUserId", -1));
        assertEquals((long) draft.getDraftId(), next.getLongExtra("oldDraftId", -1));
        assertTrue(next.getBooleanExtra("is_need_show_again_edit", false));
    }
}
