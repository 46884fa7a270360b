/*
 * Drives the app's video feed under Robolectric against a backend server whose in-memory tables
 * the tests query and edit directly, checking playback, watch counting, likes, dislikes, comments,
 * translation and sharing. Each test signs in, then opens MainActivity or VideoActivity through
 * open, which records the controller so closeScreens can tear the screens down afterwards. The
 * feed fragment HotspotFragmentThid, its pager pages and its player fields are reached by search
 * and by reflection, and the tests wait on them with StandIns.waitFor, because the feed binds
 * videos asynchronously. Several helpers and the seed edits lock server.state while they touch it.
 */
package com.norsanex.mokavideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.activity.ChallengeDetailActivity;
import com.norsanex.mokavideo.activity.ChooseFriendActivity;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.dialog.CommentDialog;
import com.norsanex.mokavideo.dialog.CommonDialog;
import com.norsanex.mokavideo.dialog.IosBottomDialog;
import com.norsanex.mokavideo.dialog.VideoCommentDialog;
import com.norsanex.mokavideo.dialog.VideoShareDialog;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.sevice.WatchTimeService;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/**
 * Watching the video feed and what a viewer does with a video: like, dislike, comment, translate, share.
 * The tests that change the server use each their own user / video pair of the seed, so they do not depend on
 * one another's changes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    /**
     * Static and set once for the class, so rows a test adds or changes stay in the tables for
     * every later test of this class.
     */
    private static BackendServer server;

    /**
     * Controllers of the screens opened in the current test, in opening order; JUnit makes a new
     * instance per test, so the list starts empty each time.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        // Called once before the first test, so all tests talk to the same server object.
        server = StandIns.server();
    }

    /** The device is on Wi-Fi unless a test says otherwise (on mobile data the feed asks first, see below). */
    @Before
    public void onWifi() {
        // Runs before each test; a test that wants mobile data calls network again after this, and
        // the later call replaces the active network.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void closeScreens() {
        // Walks backwards so a screen opened on top of another, such as the friend chooser over
        // the video screen, is torn down before the one beneath it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            // Steps the controller back through the lifecycle that setup moved forward (create,
            // start, resume), ending in destroy.
            screens.get(i).pause().stop().destroy();
        }
    }

    // ---- watch the feed ----

    @Test
    public void homeHotTabPlaysTheFeedAndReportsWatchTime() {
        // The returned user id is what the server's rows carry, so the tables below are filtered
        // with it.
        int ben = StandIns.signIn("6591110004", "ben444");
        // Watch rows already present for this video and user, taken before the feed opens, so the
        // later wait only succeeds on a row this test caused.
        int watched = watches(6, ben);
        // Registers a 3000 ms duration for video_1 through video_8, keyed by the same URL the feed
        // builds from the moka.server system property and the files path.
        for (int vid = 1; vid <= 8; vid++) { // the clips are 3 s long, as the device's media reader tells the player
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(System.getProperty("moka.server")
                    + "files/video_" + vid + ".mp4", new HashMap<String, String>()), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        }
        // An empty Intent is enough: open fills in the component before building the activity.
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_home_hot));
        // Blocks until a HotspotFragmentThid with a view exists somewhere in the fragment tree of
        // the main screen.
        HotspotFragmentThid hot = hotspot(main);
        // Returns only once the page of vid 6 is resumed, holds the player view and the feed's
        // media source points at video_6.
        VideoFragment page = waitForPlaying(hot, 6);

        // the seed's feed, hot videos first, then newest: no private (5) or deleted (8) video
        assertEquals(List.of(6, 1, 7, 4, 3, 2), feedVids(hot));
        assertEquals("@Mei Lin", text(page, R.id.tv_home_hotspot_name));
        assertEquals("今天吃什么 #Food", text(page, R.id.tv_home_hotspot_content));
        // The URL check is by suffix, so the server host and port taken from the system property
        // do not matter.
        assertTrue(playerUrl(hot).endsWith("/files/video_6.mp4"));
        assertTrue(player(hot).getPlayWhenReady());
        // The server counts a watch on its own thread, so the check polls rather than reading the
        // table once.
        StandIns.waitFor(() -> watches(6, ben) > watched); // addWatchNum

        // the floating banner of the video page (seed banner 5: the "Food tour" challenge)
        View banner = page.getView().findViewById(R.id.float_view);
        // The banner shows only after its data arrives from the server, so it is awaited before
        // the tap.
        StandIns.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        tap(banner);
        Intent challenge = shadowOf(main).getNextStartedActivity();
        assertEquals(ChallengeDetailActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("2", challenge.getStringExtra("cid"));
        // num returns -1 while the banner row is missing, so the wait keeps polling instead of
        // failing; clicknum 1 means this tap was the only click counted.
        StandIns.waitFor(() -> num(server.state.first("banners", "id", 5), "clicknum") == 1);

        // watch 8 s (the 3 s clip loops), then swipe up: the time watched goes to WatchTimeService
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // Moving to the next page without animation is what makes the feed report the time spent
        // on vid 6.
        pager(hot).setCurrentItem(1, false);
        // Robolectric only records startService, so the recorded intent is fetched here and the
        // service is built by hand below.
        Intent watch = nextService(WatchTimeService.class);
        assertEquals(6, watch.getIntExtra("vid", 0));
        assertEquals(ben, watch.getIntExtra("uidx", 0));
        // Creating the service and delivering the recorded start command runs it as the system
        // would.
        WatchTimeService service = Robolectric.buildService(WatchTimeService.class, watch).create().startCommand(0, 1).get();
        // its foreground notice names a channel the phone has
        NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel lookup returns null when no channel with that id was created, so this checks
        // the service made its channel before posting.
        assertNotNull(notices.getNotificationChannel(shadowOf(service).getLastForegroundNotification().getChannelId()));
        // The service sends the time to the server asynchronously; the row appears some time after
        // the start command.
        StandIns.waitFor(() -> !watchTimes(6, ben).isEmpty());
        Map<String, Object> time = watchTimes(6, ben).get(0);
        // maxmumtime records the clip length of 3 s, with a tolerance of a thousandth of a second
        // for the parsed decimal.
        assertEquals(3.0, Double.parseDouble(String.valueOf(time.get("maxmumtime"))), 0.001);
        // The stored values may come back as numbers or strings, so both are read through
        // String.valueOf and parsed.
        double total = Double.parseDouble(String.valueOf(time.get("totaltime")));
        // more than one full loop, and no more than the 8 s watched (the player's clock runs with the machine's)
        assertTrue(String.valueOf(total), total >= 5.0 && total <= 8.5);
    }

    @Test
    public void theFeedStaysOnEachVideoSwipedTo() {
        // Uses the same user and video 6 as the first test, but changes no tables, so the order of
        // the two does not matter.
        StandIns.signIn("6591110004", "ben444");
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_home_hot));
        HotspotFragmentThid hot = hotspot(main);
        waitForPlaying(hot, 6);

        // five videos before the end the next block is asked for: the stream goes on from its start (videos the
        // feed holds already are not added again), and the viewer stays on each video swiped to
        pager(hot).setCurrentItem(1, false);
        waitForPlaying(hot, 1);
        // Gives the next-block response time to arrive and be merged before the position is
        // checked.
        StandIns.settle(1000);
        // Had the merge rebuilt the pager and reset its position, the current item would be back
        // at 0 here.
        assertEquals(1, pager(hot).getCurrentItem());
        pager(hot).setCurrentItem(2, false);
        waitForPlaying(hot, 7);
        StandIns.settle(1000);
        assertEquals(2, pager(hot).getCurrentItem());
        // The same six vids in the same order show the stream restarted from its start without
        // duplicates being appended.
        assertEquals(List.of(6, 1, 7, 4, 3, 2), feedVids(hot));
    }

    @Test
    public void onMobileDataTheFeedAsksBeforePlaying() {
        StandIns.signIn("6591110004", "ben444");
        // Replaces the Wi-Fi network set before the test, so the feed sees a mobile connection
        // when it opens.
        network(ConnectivityManager.TYPE_MOBILE);
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_home_hot));
        HotspotFragmentThid hot = hotspot(main);
        // waitForPage, not waitForPlaying: on mobile data the feed binds the page but holds the
        // player until the viewer agrees.
        waitForPage(hot, 6);

        // shown picks the newest showing CommonDialog, which matters if another dialog of the app
        // appears at the same time.
        Dialog ask = shown(CommonDialog.class);
        assertTrue(texts(ask.getWindow().getDecorView()).contains(main.getString(R.string.no_wifi_title)));
        // The player exists but has not been told to play while the question is open.
        assertFalse(player(hot).getPlayWhenReady());

        // Confirming the dialog is what starts playback; the flag checked after it is the app-wide
        // switch that stops the feed asking again.
        tap(ask.findViewById(R.id.confirm));
        StandIns.waitFor(() -> player(hot).getPlayWhenReady());
        assertFalse(AppConfig.needHintNetState);
    }

    @Test
    public void videoOpenedFromALikesListStartsAtTheTappedVideo() {
        int som = StandIns.signIn("66811110002", "som222");
        // what LikesFragment hands the player: its list in RecordUtil, the type and the tapped position
        List<VideoBean.ResultBean> liked = RetrofitFactory.getInstance().getPraiseVideoByUidx(som, 1, 20, 0).blockingFirst().getResult();
        // The list is newest first: vid 2 at position 0, vid 1 at position 1, which is the
        // position tapped below.
        assertEquals(2, liked.get(0).getVid());
        assertEquals(1, liked.get(1).getVid());
        // VideoActivity reads its list from RecordUtil rather than from the Intent, so the list is
        // placed there first.
        RecordUtil.instance().setVideoList(liked);
        Intent intent = new Intent().putExtra("type", HotspotFragmentThid.MYLIEK_TYPE).putExtra("position", 1)
                .putExtra("buidx", liked.get(1).getUidx());
        VideoActivity video = open(VideoActivity.class, intent);
        HotspotFragmentThid hot = hotspot(video);

        waitForPlaying(hot, 1);
        // Position 1 of the handed list, so the pager opened on the second page instead of the
        // first.
        assertEquals(1, pager(hot).getCurrentItem());
        assertTrue(playerUrl(hot).endsWith("/files/video_1.mp4"));
        assertEquals("Evening #Dance practice", text(waitForPage(hot, 1), R.id.tv_home_hotspot_content));
    }

    @Test
    public void aLikesListHoldingOnlyAnotherUsersPrivateVideoOpensAnEmptyPlayer() {
        int mei = StandIns.signIn("8613800000003", "mei333");
        // the Likes tab's list holds only Somchai's private video 5; the tab opens the player with its type (2)
        List<VideoBean.ResultBean> liked = RetrofitFactory.getInstance().getVideoInfoByVid(mei, 5).blockingFirst().getResult();
        // Privacy 0 is the private value, as the publishing tests store it.
        assertEquals(0, liked.get(0).getPrivacy());
        RecordUtil.instance().setVideoList(liked);
        Intent intent = new Intent().putExtra("type", HotspotFragmentThid.MY_TYPE).putExtra("position", 0)
                .putExtra("buidx", liked.get(0).getUidx());
        VideoActivity video = open(VideoActivity.class, intent);
        HotspotFragmentThid hot = hotspot(video);
        // Nothing is awaited here, because an empty feed binds no page; a fixed half second lets
        // the loading finish.
        StandIns.settle(500);

        // the private video is left out, and the player stays open on an empty pager
        assertFalse(video.isFinishing());
        // The private video was filtered out of the adapter's data, leaving it empty rather than
        // closing the screen.
        assertTrue(feedVids(hot).isEmpty());
        assertEquals(0, pager(hot).getAdapter().getCount());
    }

    // ---- like ----

    @Test
    public void likeButtonCountsTheLikeAndTheVideoIsInTheLikedList() {
        int mei = StandIns.signIn("8613800000003", "mei333");
        // Opening by vid goes through VideoActivity as a notification would, fetching the single
        // video from the server.
        VideoActivity video = openVideo(4);
        VideoFragment page = waitForPlaying(hotspot(video), 4);
        TextView count = page.getView().findViewById(R.id.tv_home_hotspot_like_count);
        // The seed gives video 4 one like before the tap; the server count is checked against 2
        // below.
        assertEquals("1", count.getText().toString());

        tap(page.getView().findViewById(R.id.iv_home_hotspot_like));
        // currentVideo is the page's bound bean; its like flag flips once the server has answered.
        StandIns.waitFor(() -> page.currentVideo.getIsPraiseByuidx() == 1);
        assertEquals("2", count.getText().toString());
        assertEquals(2, num(server.state.first("videos", "vid", 4), "goodNum"));
        // The liked list, newest first, now begins with video 4, so the like was recorded for this
        // user on the server.
        List<VideoBean.ResultBean> liked = RetrofitFactory.getInstance().getPraiseVideoByUidx(mei, 1, 20, 0).blockingFirst().getResult();
        assertEquals(4, liked.get(0).getVid());
    }

    @Test
    public void doubleTapOnlyAddsALikeAndTheButtonTakesItBack() {
        int ben = StandIns.signIn("6591110004", "ben444");
        VideoActivity video = openVideo(6);
        VideoFragment page = waitForPlaying(hotspot(video), 6);
        TextView count = page.getView().findViewById(R.id.tv_home_hotspot_like_count);
        View background = page.getView().findViewById(R.id.rl_video_fragment_bg);

        // Advancing the clock a second before each pair keeps that pair apart in time from the
        // taps that came before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two taps with only main-looper idles between them arrive in quick succession, as a
        // double tap on the video background.
        tap(background);
        tap(background);
        StandIns.waitFor(() -> page.currentVideo.getIsPraiseByuidx() == 1);
        assertEquals("1", count.getText().toString());
        // Exactly one like row for this user and video, so the double tap added a single like.
        assertEquals(1, server.state.where("likes", l -> num(l, "userid") == ben && num(l, "vid") == 6).size());

        // a second double tap leaves the like as it is
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(background);
        tap(background);
        // No state change is expected, so a fixed wait stands in for a condition to poll.
        StandIns.settle(300);
        assertEquals("1", count.getText().toString());
        // Still one row: a second double tap on a liked video adds nothing and removes nothing.
        assertEquals(1, server.state.where("likes", l -> num(l, "userid") == ben && num(l, "vid") == 6).size());

        // the heart button takes it back
        tap(page.getView().findViewById(R.id.iv_home_hotspot_like));
        // Unlike the background, the heart button toggles, so this tap removes the like.
        StandIns.waitFor(() -> page.currentVideo.getIsPraiseByuidx() == 0);
        assertEquals("0", count.getText().toString());
        assertTrue(server.state.where("likes", l -> num(l, "userid") == ben && num(l, "vid") == 6).isEmpty());
    }

    @Test
    public void likeIsRefusedWhenLoggedOutOrTheVideoIsDeleted() {
        // Clears the signed-in user, so the like tap is handled as a logged-out viewer's.
        AppConfig.logoutSucceed(RuntimeEnvironment.getApplication());
        VideoActivity video = openVideo(7);
        VideoFragment page = waitForPlaying(hotspot(video), 7);
        tap(page.getView().findViewById(R.id.iv_home_hotspot_like));
        // The logged-out tap sends the viewer to the login screen instead of calling the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());

        StandIns.signIn("6591110004", "ben444");
        VideoActivity deleted = openVideo(8);
        // waitForPage, since the deleted video 8 is not expected to reach the player.
        VideoFragment gone = waitForPage(hotspot(deleted), 8);
        tap(gone.getView().findViewById(R.id.iv_home_hotspot_like));
        assertEquals(deleted.getString(R.string.video_detail_not_exist_text), ShadowToast.getTextOfLatestToast());
        // No like row for video 8 from any user, so the refusal happened before a request was
        // stored.
        assertTrue(server.state.where("likes", l -> num(l, "vid") == 8).isEmpty());
    }

    // ---- dislike ----

    @Test
    public void stepOnCountsADislikeAndASecondTapTakesItBack() {
        int som = StandIns.signIn("66811110002", "som222");
        // Adds an unlock row directly to the server, so video 3 is treated as bought by this user
        // when the page loads.
        unlock(som, 3); // Som bought Nok's paid video; the dislike button shows on paid videos
        VideoActivity video = openVideo(3);
        VideoFragment page = waitForPlaying(hotspot(video), 3);
        View stepOn = page.getView().findViewById(R.id.ll_nolike);
        TextView count = page.getView().findViewById(R.id.tv_nolike);
        // The dislike control shows on this paid video because it was unlocked above.
        assertEquals(View.VISIBLE, stepOn.getVisibility());
        assertEquals("0", count.getText().toString());

        tap(stepOn);
        StandIns.waitFor(() -> page.currentVideo.getIsStamp() == 1);
        assertEquals("1", count.getText().toString());
        assertEquals(1, server.state.where("stamps", s -> num(s, "userid") == som && num(s, "vid") == 3).size());
        // The video's own dislike counter on the server rises with the stored row.
        assertEquals(1, num(server.state.first("videos", "vid", 3), "stampnums"));

        // A second tap on the same control removes the dislike rather than adding another.
        tap(stepOn);
        StandIns.waitFor(() -> page.currentVideo.getIsStamp() == 0);
        assertEquals("0", count.getText().toString());
        assertTrue(server.state.where("stamps", s -> num(s, "userid") == som && num(s, "vid") == 3).isEmpty());
    }

    @Test
    public void onALockedPaidVideoStepOnOpensThePayOfferInstead() {
        StandIns.signIn("8613800000003", "mei333");
        VideoActivity video = openVideo(3);
        HotspotFragmentThid hot = hotspot(video);
        VideoFragment page = waitForPage(hot, 3);
        // With the video locked the feed prepares no media source, so the URL is null.
        assertNull(playerUrl(hot)); // nothing to play until it is bought

        tap(page.getView().findViewById(R.id.ll_nolike));
        // popwindow is the feed's pay offer window; its showing proves the tap was redirected.
        StandIns.waitFor(() -> hot.popwindow.isShowing());
        // No dislike row for video 3 from any user, so the locked tap stored nothing.
        assertTrue(server.state.where("stamps", s -> num(s, "vid") == 3).isEmpty());
    }

    // ---- comment ----

    @Test
    public void replyWithAMentionAppearsAndADeletedCommentGoes() {
        int som = StandIns.signIn("66811110002", "som222");
        VideoActivity video = openVideo(1);
        VideoFragment page = waitForPlaying(hotspot(video), 1);

        tap(page.getView().findViewById(R.id.iv_home_hotspot_comment));
        Dialog list = shown(VideoCommentDialog.class);
        // The comment list loads asynchronously; three rows is the full seed for video 1.
        StandIns.waitFor(() -> comments(list).size() == 3);
        // comments reads only the content views, top to bottom, so a reply's quoted text is not
        // part of this list.
        assertEquals(List.of("ขอบคุณมาก", "@Somchai agreed", "Great moves!"), comments(list)); // newest first

        // reply to Mei's comment, mentioning Nok picked in ChooseFriendActivity
        tap(comment(list, "@Somchai agreed"));
        // Tapping another user's comment opens the reply input dialog rather than the action menu.
        Dialog reply = shown(CommentDialog.class);
        tap(reply.findViewById(R.id.iv_aite));
        // The chooser is started for a result, so both its Intent and request code are recorded on
        // the video screen.
        ShadowActivity.IntentForResult pick = shadowOf(video).getNextStartedActivityForResult();
        assertEquals(ChooseFriendActivity.class.getName(), pick.intent.getComponent().getClassName());
        ChooseFriendActivity chooser = open(ChooseFriendActivity.class, pick.intent);
        StandIns.waitFor(() -> StandIns.visibleTexts(chooser).contains("Nok"));
        // The name is a TextView inside the row; clickAncestor climbs to the row layout whose
        // click selects the friend.
        clickAncestor(find(chooser.getWindow().getDecorView(), "Nok"), R.id.rl);
        tap(chooser.findViewById(R.id.tv_edit_next));
        // Hands the chooser's result back to the video screen, which passes it on to the open
        // reply dialog.
        shadowOf(video).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        EditText input = reply.findViewById(R.id.et_comment);
        StandIns.waitFor(() -> input.getText().toString().contains("Nok")); // the mention, coloured
        // Appends to the mention already inserted, so the mention keeps its styling and its
        // position at the start.
        input.append(" Thanks for the tip");
        tap(reply.findViewById(R.id.tv_comment_send));

        // The stored reply is found by author and by the id of the comment being answered.
        StandIns.waitFor(() -> !server.state.where("comments", c -> num(c, "uidx") == som && num(c, "replycid") == 2).isEmpty());
        Map<String, Object> stored = server.state.where("comments", c -> num(c, "uidx") == som && num(c, "replycid") == 2).get(0);
        assertEquals(1, num(stored, "identify"));
        assertEquals(10003, num(stored, "buidx"));
        // The check uses contains, so other mentions in that field would not fail it; the message
        // shows the actual value.
        assertTrue(String.valueOf(stored.get("atUidxNickName")), String.valueOf(stored.get("atUidxNickName")).contains("10001-Nok"));
        assertEquals("Nok Thanks for the tip", stored.get("comment"));
        // The new reply is added at the top of the list, matching the newest-first order.
        StandIns.waitFor(() -> comments(list).indexOf("Nok Thanks for the tip") == 0);
        // The dialog title is the comment count followed by the title string: four after the
        // reply.
        assertEquals("4" + video.getString(R.string.video_dialog_title_text), text(list, R.id.tv_dialog_video_comment_title));

        // delete Som's own comment, at the bottom of the list
        scrollTo(list, 3);
        tap(comment(list, "Great moves!"));
        // On this user's own comment the tap opens the bottom action menu with the delete item.
        Dialog menu = shown(IosBottomDialog.class);
        clickText(menu.getWindow().getDecorView(), video.getString(R.string.video_detail_more_tv_delete_text));
        // Deletion is soft: the server row stays and its isDelete flag is set to 1.
        StandIns.waitFor(() -> num(server.state.first("comments", "cid", 1), "isDelete") == 1);
        StandIns.waitFor(() -> text(list, R.id.tv_dialog_video_comment_title).equals("3" + video.getString(R.string.video_dialog_title_text)));
        scrollTo(list, 0);
        // Scrolling back to the top lets the three remaining comments be read from the laid-out
        // rows.
        StandIns.waitFor(() -> comments(list).equals(List.of("Nok Thanks for the tip", "ขอบคุณมาก", "@Somchai agreed")));
        assertEquals(video.getString(R.string.video_dialog_delete_success_text), ShadowToast.getTextOfLatestToast());
    }

    // ---- translate ----

    @Test
    public void descriptionAndCommentAreTranslated() {
        StandIns.signIn("6591110004", "ben444");
        VideoActivity video = openVideo(6);
        VideoFragment page = waitForPlaying(hotspot(video), 6);
        TextView description = page.getView().findViewById(R.id.tv_home_hotspot_content);
        assertEquals("今天吃什么 #Food", description.getText().toString());

        tap(page.getView().findViewById(R.id.tv_translate));
        // The translation arrives from the server asynchronously, so the text is polled until it
        // carries the language prefix.
        StandIns.waitFor(() -> description.getText().toString().equals("[en] 今天吃什么 #Food"));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tv_source).getVisibility());
        // Tapping the source link restores the original description at once, with no server round
        // trip.
        tap(page.getView().findViewById(R.id.tv_source));
        assertEquals("今天吃什么 #Food", description.getText().toString());

        // a comment: long press, then Translate
        tap(page.getView().findViewById(R.id.iv_home_hotspot_comment));
        Dialog list = shown(VideoCommentDialog.class);
        StandIns.waitFor(() -> comments(list).contains("Looks tasty"));
        // A long press on the comment text opens the action list that holds the translate item.
        comment(list, "Looks tasty").performLongClick();
        clickText(shown(CustomAlertDialog.class).getWindow().getDecorView(), video.getString(R.string.im_translate));
        // The translated comment is looked for among every visible text of the dialog, not only
        // the comment content views.
        StandIns.waitFor(() -> texts(list.getWindow().getDecorView()).contains("[en] Looks tasty"));
    }

    @Test
    public void aRejectedKeyIsFetchedAgainOnce() {
        // No sign-in: translation works for any viewer, and this test changes only the translation
        // key.
        VideoActivity first = openVideo(2);
        VideoFragment page = waitForPlaying(hotspot(first), 2);
        // The first translation makes the app fetch and keep the service key for later calls.
        tap(page.getView().findViewById(R.id.tv_translate)); // the app now holds the key
        TextView description = page.getView().findViewById(R.id.tv_home_hotspot_content);
        StandIns.waitFor(() -> description.getText().toString().equals("[en] เพลงใหม่ของฉัน #Singing"));

        // The server's key row is edited in place, so the map changed here is the one the server
        // reads.
        Map<String, Object> key = server.state.table("translate_keys").get(0);
        Object seedKey = key.get("key");
        try {
            // The server thread reads this table while it serves requests, so the edit holds the
            // same lock.
            synchronized (server.state) {
                key.put("key", "rotated-key"); // the service's key changed: the held one is refused (400)
            }
            VideoActivity second = openVideo(7);
            // A second video, so the app reuses its kept key for a new request instead of showing
            // a cached result.
            VideoFragment other = waitForPlaying(hotspot(second), 7);
            tap(other.getView().findViewById(R.id.tv_translate));
            TextView text = other.getView().findViewById(R.id.tv_home_hotspot_content);
            // The translated text appearing means the refused request led to a new key fetch and a
            // successful retry.
            StandIns.waitFor(() -> text.getText().toString().equals("[en] Street #Food in Singapore"));
        } finally {
            synchronized (server.state) {
                key.put("key", seedKey);
            }
        }
    }

    // ---- share ----

    @Test
    public void shareAsLinkOrThroughTheSystemSheetIsCounted() {
        int ben = StandIns.signIn("6591110004", "ben444");
        // Grants the permissions the share dialog may ask for, so no permission request interrupts
        // the taps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_home_hot));
        VideoFragment page = waitForPlaying(hotspot(main), 6);
        // The share dialog reads values from the app config, so the test waits until that config
        // has loaded.
        StandIns.waitFor(AppConfig::getHasConfigInfo);

        // copy the link
        VideoShareDialog share = openShare(page);
        // The share-for-lottery line shows shares made today out of five; zero before this test
        // shares.
        StandIns.waitFor(() -> texts(share.getWindow().getDecorView()).contains(main.getString(R.string.share_video) + "（0/5）"));
        tap(share.findViewById(R.id.ll_share_link));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the clipboard the dialog wrote to.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("今天吃什么 #Food" + main.getString(R.string.share_from) + "@Mei Lin"));
        assertTrue(copied, copied.endsWith("vid=6"));
        assertEquals(main.getString(R.string.video_detail_share_text_link_succeed), ShadowToast.getTextOfLatestToast());

        // the system share sheet
        tap(openShare(page).findViewById(R.id.ll_share_more));
        // The system sheet is started as a chooser Intent wrapping the actual send Intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("vid=6"));
        TextView shares = page.getView().findViewById(R.id.tv_home_hotspot_share_count);
        StandIns.waitFor(() -> "1".equals(shares.getText().toString()));
        // One share row for this user and video with share type 12, the type the system sheet
        // reports.
        assertEquals(1, server.state.where("shares", s -> num(s, "uidx") == ben && num(s, "vid") == 6 && num(s, "stype") == 12).size());

        // the share-for-lottery line counts today's share
        VideoShareDialog again = openShare(page);
        // A freshly opened dialog reads the count again, now one share out of five.
        StandIns.waitFor(() -> texts(again.getWindow().getDecorView()).contains(main.getString(R.string.share_video) + "（1/5）"));
    }

    @Test
    public void lineShareNeedsLineInstalled() {
        StandIns.signIn("8613800000003", "mei333");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        VideoActivity video = openVideo(1);
        VideoFragment page = waitForPlaying(hotspot(video), 1);

        tap(openShare(page).findViewById(R.id.ll_share_line));
        // No package of that name is installed yet, so the app shows a toast and starts nothing.
        assertEquals(video.getString(R.string.video_detail_tv_not_installed_text), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(video).getNextStartedActivity());

        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        // Installs a bare package entry so the package manager lookup finds the app on the next
        // tap.
        shadowOf(video.getPackageManager()).installPackage(line);
        tap(openShare(page).findViewById(R.id.ll_share_line));
        ShadowActivity.IntentForResult sent = shadowOf(video).getNextStartedActivityForResult();
        // The share is started for a result with this request code.
        assertEquals(1212, sent.requestCode);
        assertTrue(sent.intent.getDataString(), sent.intent.getDataString().startsWith("line://msg/text/"));
        // The share link sits URL-encoded inside the message, so vid=1&stype=1 appears as its
        // percent-encoded form.
        assertTrue(sent.intent.getDataString(), sent.intent.getDataString().contains("vid%3D1%26stype%3D1"));
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Setting the component lets the activity read its own class from the Intent, as one
        // started by the system would.
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), screen));
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Kept so closeScreens can destroy the screen after the test.
        screens.add(controller);
        return controller.get();
    }

    /** VideoActivity as a notification or a banner opens it: by vid. */
    private VideoActivity openVideo(int vid) {
        // Only the vid extra is passed; the screen fetches the video itself.
        return open(VideoActivity.class, new Intent().putExtra("vid", vid));
    }

    private VideoShareDialog openShare(VideoFragment page) {
        // Each call taps the share icon again and returns the newest showing share dialog.
        tap(page.getView().findViewById(R.id.iv_home_hotspot_share));
        return shown(VideoShareDialog.class);
    }

    /** A tap as the user makes it: the app's click handlers ignore a second click before the main loop turns. */
    private static void tap(View view) {
        // Idling before the click lets any pending re-arm of a click guard run, so this click is
        // not ignored.
        ShadowLooper.idleMainLooper();
        // performClick returns false when the view has no click listener, so the assertion catches
        // a tap on the wrong view.
        assertTrue(view.performClick());
        // Idling after the click runs what the handler posted, such as starting a dialog or a
        // request.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** The newest dialog of that kind that is showing (another dialog, e.g. the daily sign-in, may come later). */
    private static <T extends Dialog> T shown(Class<T> kind) {
        // Polls until a showing dialog of that kind exists, then looks it up again to return it.
        StandIns.waitFor(() -> last(kind) != null);
        return last(kind);
    }

    private static <T extends Dialog> T last(Class<T> kind) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scans from the newest shown dialog backwards, skipping dialogs that have since been
        // dismissed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (kind.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return kind.cast(dialogs.get(i));
            }
        }
        return null;
    }

    private void unlock(int userid, int vid) {
        // A LinkedHashMap keeps the column order, matching how rows read from the seed are stored.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userid", userid);
        row.put("vid", vid);
        row.put("paymoney", 20);
        row.put("phonemodel", "test");
        row.put("cdate", "2024-05-10 10:00:00");
        // The server thread may read the unlocks table concurrently, so the insert holds the
        // state's lock.
        synchronized (server.state) {
            server.state.table("unlocks").add(row);
        }
    }

    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds a connected NetworkInfo of the given type, subtype 0 and available, and makes it
        // the active network.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    private static HotspotFragmentThid hotspot(FragmentActivity activity) {
        // The fragment may be nested in child fragment managers, so the search is recursive.
        StandIns.waitFor(() -> find(activity.getSupportFragmentManager().getFragments()) != null);
        return find(activity.getSupportFragmentManager().getFragments());
    }

    private static HotspotFragmentThid find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            // Only a fragment with a view counts, so a fragment that is added but not yet laid out
            // is passed over.
            if (f instanceof HotspotFragmentThid && f.getView() != null) {
                return (HotspotFragmentThid) f;
            }
            // Child fragment managers are only asked for on attached fragments, since
            // getChildFragmentManager throws on a detached one.
            if (f.getHost() != null) {
                HotspotFragmentThid inner = find(f.getChildFragmentManager().getFragments());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static ViewPager pager(HotspotFragmentThid hot) {
        // The vertical pager lives in the feed fragment's view, so this needs a fragment that has
        // one.
        return hot.getView().findViewById(R.id.vertical_viewpager);
    }

    private static List<Integer> feedVids(HotspotFragmentThid hot) {
        List<Integer> vids = new ArrayList<>();
        // Reads the pager adapter's data list by reflection, giving the vids in feed order.
        for (VideoBean.ResultBean bean : ReflectionHelpers.<com.norsanex.mokavideo.adapter.VideoFragmentAdapter>getField(hot, "videoPagerAdapter").getDatas()) {
            vids.add(bean.getVid());
        }
        return vids;
    }

    /** The page of the pager that shows the video, once the player pipeline has bound it. */
    private static VideoFragment waitForPage(HotspotFragmentThid hot, int vid) {
        // Polls until the page is bound, then looks it up again to return it.
        StandIns.waitFor(() -> page(hot, vid) != null);
        return page(hot, vid);
    }

    /** As waitForPage, and the player has been given that video. */
    private static VideoFragment waitForPlaying(HotspotFragmentThid hot, int vid) {
        // Also checks the media source's URL, so a player still holding the previous video does
        // not satisfy the wait.
        StandIns.waitFor(() -> page(hot, vid) != null && hasPlayer(page(hot, vid)) && playerUrl(hot) != null
                && playerUrl(hot).endsWith("/files/video_" + vid + ".mp4"));
        return page(hot, vid);
    }

    private static VideoFragment page(HotspotFragmentThid hot, int vid) {
        for (Fragment f : hot.getChildFragmentManager().getFragments()) {
            // Only a resumed fragment with a view and a bound video is returned, so pages being
            // torn down are ignored.
            if (f instanceof VideoFragment && f.isResumed() && f.getView() != null
                    && ((VideoFragment) f).currentVideo != null && ((VideoFragment) f).currentVideo.getVid() == vid) {
                return (VideoFragment) f;
            }
        }
        return null;
    }

    private static boolean hasPlayer(VideoFragment page) {
        // The player view is added as the page's first child when the feed moves it onto that
        // page.
        return ((ViewGroup) page.getView()).getChildAt(0) instanceof SimpleExoPlayerView;
    }

    private static SimpleExoPlayer player(HotspotFragmentThid hot) {
        // exoPlayer is a private field of the feed, read by name through reflection.
        return ReflectionHelpers.getField(hot, "exoPlayer");
    }

    /** The URL of the media source the feed prepared for the current video, or null. */
    private static String playerUrl(HotspotFragmentThid hot) {
        ExtractorMediaSource source = ReflectionHelpers.getField(hot, "videoSource");
        // Null until the feed prepares a source, as on a locked paid video.
        return source == null ? null : source.getUri().toString();
    }

    private static Intent nextService(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Each call removes an intent from Robolectric's queue, so services started before the
        // match are dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Intents without a component are skipped, since they cannot be matched by class name.
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + service.getSimpleName());
    }

    private static List<Map<String, Object>> watchTimes(int vid, int uidx) {
        // The server thread writes these rows, so the query holds the same lock.
        synchronized (server.state) {
            return server.state.where("watch_times", w -> num(w, "vid") == vid && num(w, "uidx") == uidx);
        }
    }

    private static int watches(int vid, int uidx) {
        synchronized (server.state) {
            return server.state.where("watches", w -> num(w, "vid") == vid && num(w, "uidx") == uidx).size();
        }
    }

    private static long num(Map<String, Object> row, String key) {
        // A missing row gives -1, so waits on a row that has not been written keep polling;
        // num(null, "clicknum") is -1, not 1.
        return row == null ? -1 : ((Number) row.get(key)).longValue();
    }

    /** Texts of the shown TextViews under root (a dialog's window has no size under Robolectric, so no area test). */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out so the list holds only texts a user could read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static TextView find(View view, String text) {
        // Invisible subtrees are skipped, so a hidden copy of the text is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first in child order, returning the first match found.
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The comment texts the comment list shows (not the quoted comment of a reply), top to bottom. */
    private static List<String> comments(Dialog list) {
        // Lets the list lay out its rows before they are read; without it rows bound in the last
        // step would be missing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the list lays out its rows
        List<String> texts = new ArrayList<>();
        for (TextView view : contents(list.getWindow().getDecorView(), new ArrayList<>())) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** Scrolls the comment list as the user does, so that row (0 the newest) is in view. */
    private static void scrollTo(Dialog list, int row) {
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.rv_dialog_video_comment_list);
        // Row 3 is adapter position 4: position 0 is the refresh header.
        rows.scrollToPosition(row + 1); // after the list's pull-to-refresh header
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static TextView comment(Dialog list, String text) {
        // Returns the first visible content view with exactly that text.
        for (TextView view : contents(list.getWindow().getDecorView(), new ArrayList<>())) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        // The failure message lists the comments currently shown.
        throw new AssertionError("no comment " + text + " in " + comments(list));
    }

    private static List<TextView> contents(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Matches by view id, so only comment content views are collected, not names, dates or
        // quoted text.
        if (view.getId() == R.id.item_tv_comment_content) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                contents(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String text(Dialog dialog, int id) {
        // Looks the view up in the dialog's own window.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void clickText(View root, String text) {
        TextView view = find(root, text);
        // The failure message lists every visible text under the root.
        assertNotNull("no \"" + text + "\" in " + texts(root), view);
        tap(view);
    }

    private static void clickAncestor(View view, int id) {
        View v = view;
        // Climbs the parent chain until a view with the id is met; the walk ends at a parent that
        // is not a View.
        while (v != null && v.getId() != id) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // Fails the test when no ancestor carries the id, rather than tapping nothing.
        assertNotNull(v);
        tap(v);
    }
}
