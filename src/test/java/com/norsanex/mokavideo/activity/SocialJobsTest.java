/*
 * Robolectric tests that drive the app's discover, search, challenge, same-sound, profile and
 * sharing screens against a backend started once for the class, then check both the screens and
 * the backend's in-memory State tables. Each test builds a real activity, clicks or taps its
 * views, then polls with StandIns.waitFor, because answers come back from background work rather
 * than at once. The tables are shared by every test, so tests first put the rows they rely on into
 * a known form (setFollow, removing collections, clearing the search history) before acting. The
 * private helpers walk view trees to find shown texts, list rows, pages and menus, and read each
 * list adapter's bound beans to get video ids in order.
 */
package com.norsanex.mokavideo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.bean.daobean.SearchRecord;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.dao.daohelper.SearchRecordManager;
import com.norsanex.mokavideo.fragment.SearchFragment;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mutils.Contact;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.State;

/**
 * Discover and social jobs: the discover page, searching users, challenge and same-sound
 * pages, shooting with another video's sound, finding, following, viewing, reporting, blocking and
 * sharing users. Seed users: 10001 Nok (anchor), 10002 Somchai, 10003 Mei Lin, 10004 Ben.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * Applied around every test method in this class.
     */
    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    /**
     * Granted before a shoot or join tap, so the screen goes straight to the recorder instead of
     * requesting permissions; it covers storage, audio and location as well as the camera.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @BeforeClass
    public static void backend() {
        // Runs once before any test; state() later reaches the same backend through
        // StandIns.server() to read and arrange its tables.
        StandIns.server();
    }

    /** Runs what the last clicks posted (ButterKnife re-enables its clicks by a posted runnable). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static State state() {
        // The backend's tables; tests both write rows into them to arrange a case and read them
        // back to confirm what a screen sent.
        return StandIns.server().state;
    }


    @Test
    public void refreshingTheTagsBeforeTheyArriveLeavesTheDiscoverTabWorking() {
        MainActivity main;
        // Holding the lock keeps the tag request from being answered, so the refresh click happens
        // while the first load is still outstanding.
        synchronized (state()) { // the backend answers nothing until this block ends
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.ll_main_follow).performClick();
            ShadowLooper.idleMainLooper();
            main.findViewById(R.id.tv_refresh_tag).performClick();
        }
        // Once the lock is released both requests can finish; the test passes if a hot tag still
        // appears.
        StandIns.waitFor(() -> StandIns.visibleTexts(main).contains("Pets"));
    }

    @Test
    public void discoverTabShowsBannersChallengesAndTags_aTagOpensItsVideos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The discover tab is reached through the main bottom bar's ll_main_follow entry.
        main.findViewById(R.id.ll_main_follow).performClick();
        // Waits for both a challenge name and a tag, since the two lists load separately.
        StandIns.waitFor(() -> StandIns.visibleTexts(main).contains("Food tour")
                && StandIns.visibleTexts(main).contains("Pets"));
        SearchFragment discover = null;
        // If several SearchFragment instances were attached, the last one listed is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) {
                discover = (SearchFragment) f;
            }
        }
        assertNotNull(discover);
        List<String> texts = StandIns.visibleTexts(main);
        // the six hot tags, then the hot challenges (both have public videos) under them
        for (String tag : new String[]{"Dance", "Food", "Singing", "Travel", "Pets", "Funny"}) {
            assertTrue(tag, texts.contains(tag));
        }
        RecyclerView challenges = discover.getView().findViewById(R.id.rv_search_list);
        // Scrolling to the last position makes the RecyclerView bind its final row, so the lower
        // challenge's title becomes visible; the scroll back to 0 then puts the banner header on
        // screen again for the shown() lookups.
        challenges.scrollToPosition(challenges.getAdapter().getItemCount() - 1);
        StandIns.waitFor(() -> StandIns.visibleTexts(main).contains("Dance challenge"));
        challenges.scrollToPosition(0);
        ShadowLooper.idleMainLooper();

        // the banner strip shows the discover banners (location 0): three pages
        View banners = discover.getView().findViewById(R.id.rollPagerView_banner);
        assertEquals(View.VISIBLE, discover.getView().findViewById(R.id.rl_banner).getVisibility());
        // RollPagerView wraps a ViewPager whose adapter is a LoopPagerAdapter.
        android.support.v4.view.ViewPager pager = ((com.jude.rollviewpager.RollPagerView) banners).getViewPager();
        // getRealCount is the number of distinct banners, not the pager's looped item count.
        assertEquals(3, ((com.jude.rollviewpager.adapter.LoopPagerAdapter) pager.getAdapter()).getRealCount());

        // the carousel starts on the first banner, a web page: a tap counts the click and opens the page
        assertEquals(0, pager.getCurrentItem() % 3);
        // Read before the tap so the test can wait for exactly one more click to reach the
        // backend.
        long clicks = State.num(state().first("banners", "id", 1).get("clicknum"));
        // shown() picks the img that is actually on screen, because several pager pages share that
        // id.
        shown(pager, R.id.img).performClick();
        StandIns.waitFor(() -> State.num(state().first("banners", "id", 1).get("clicknum")) == clicks + 1);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/files/banner_event.html"));
        assertEquals("Weekend dance challenge", web.getStringExtra("webTitle"));

        // a hot tag opens the tag's video list
        tap(withText(discover.getView(), "Dance"));
        Intent tagIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull(tagIntent);
        assertEquals(VideoListByTagActivity.class.getName(), tagIntent.getComponent().getClassName());
        assertEquals("Dance", tagIntent.getStringExtra(VideoListByTagActivity.ParameterName));

        // The tag page is started from the very intent the discover tab produced.
        VideoListByTagActivity tagPage = Robolectric.buildActivity(VideoListByTagActivity.class, tagIntent).setup().get();
        RecyclerView list = tagPage.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> vids(list).size() == 2);
        // Videos 4 and 1, in that order, are the tag's videos as the page lists them.
        assertEquals(asList(4, 1), vids(list));
    }


    @Test
    public void searchUsersFindsByNameKeepsTheHistoryAndFollowsFromTheResults() {
        // Signs in as user 10004, the follower in the follow checks below.
        StandIns.signIn("6591110004", "ben444");
        // The follow row and the local history are reset so that the follow button starts
        // unselected and exactly one history record is expected.
        setFollow(10004, 10003, false);
        SearchRecordManager.getInstance().clearRecord();
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search_user_search);
        box.requestFocus();
        // Focus is set on the view and on the shadow activity, so code that reads the activity's
        // current focus finds the box.
        shadowOf(search).setCurrentFocus(box);
        box.setText("mei");
        // The search is started by the Enter key on the box, not by a button.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        StandIns.waitFor(() -> StandIns.visibleTexts(search).contains("Mei Lin"));
        // ll_hint, which holds the history and tags, is hidden while results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.ll_hint).getVisibility());
        assertTrue(StandIns.visibleTexts(search).contains("Travel and food"));

        // the query is kept in the greenDAO history as a user search (type 0)
        List<SearchRecord> history = SearchRecordManager.getInstance().getHistoryList();
        assertEquals(1, history.size());
        assertEquals("mei", history.get(0).getName());
        assertEquals(0, history.get(0).getType());

        // follow Mei from her result row
        View follow = row(withText(search.getWindow().getDecorView(), "Mei Lin")).findViewById(R.id.item_tv_search_user_is_follow);
        assertFalse(follow.isSelected());
        follow.performClick();
        // First the backend must have the follow row, then the row's button must turn selected.
        StandIns.waitFor(() -> follows(10004, 10003));
        // The row is looked up again on each poll, because the list may bind new row views after
        // the follow.
        StandIns.waitFor(() -> row(withText(search.getWindow().getDecorView(), "Mei Lin"))
                .findViewById(R.id.item_tv_search_user_is_follow).isSelected());

        // a new visit shows the history chip; tapping it searches again
        SearchUserActivity again = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(again).contains("mei"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_title).getVisibility());
        // Focus is set as in the first search before the chip's tap starts a new one.
        shadowOf(again).setCurrentFocus(again.findViewById(R.id.et_search_user_search));
        tap(withText(again.findViewById(R.id.rv_search_history_list), "mei"));
        StandIns.waitFor(() -> StandIns.visibleTexts(again).contains("Mei Lin"));
    }

    @Test
    public void aSearchWithoutMatchesShowsTheNoDataText_andABlankQueryIsNeitherSentNorKept() {
        StandIns.signIn("6591110004", "ben444");
        SearchRecordManager.getInstance().clearRecord();
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search_user_search);
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        // A query that matches no user name.
        box.setText("nobody-like-this");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        StandIns.waitFor(() -> search.findViewById(R.id.tv_search_user_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.rv_search_user_list).getVisibility());
        // A query is kept in the history even when it finds no one.
        assertEquals(1, SearchRecordManager.getInstance().getHistoryList().size());

        // emptying the box brings the history and tags back; a blank query is not kept
        box.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_hint).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_search_user_no_data).getVisibility());
        // A query made only of spaces, which the app treats as blank.
        box.setText("   ");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A fixed wait instead of waitFor, since nothing should change; it gives any request time
        // to come back.
        StandIns.settle(300);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_hint).getVisibility());
        // Still one record: the blank query was not saved.
        assertEquals(1, SearchRecordManager.getInstance().getHistoryList().size());
    }


    @Test
    public void challengePageShowsItsSponsorAndVideos_followsTheSponsor_andJoiningOpensTheRecorder() {
        StandIns.signIn("6591110004", "ben444");
        // Makes sure user 10004 does not follow 10003, so the sponsor's follow button is shown.
        setFollow(10004, 10003, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeDetailActivity.class)
                .putExtra("cid", "2").putExtra("challengeName", "Food tour");
        ChallengeDetailActivity page = Robolectric.buildActivity(ChallengeDetailActivity.class, intent).setup().get();
        // The sponsor appears as "@" plus the name; the list must hold two videos before the order
        // is checked.
        StandIns.waitFor(() -> StandIns.visibleTexts(page).contains("@Mei Lin") && vids(page.findViewById(R.id.rv_challenge_detail_list)).size() == 2);
        assertTrue(StandIns.visibleTexts(page).contains("The best dish of your city"));
        assertEquals(asList(7, 6), vids(page.findViewById(R.id.rv_challenge_detail_list)));

        // the challenge is sponsored and Ben does not follow Mei yet: the follow button shows
        View follow = page.findViewById(R.id.iv_challenge_detail_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // After a follow the button is hidden, and the backend row confirms it.
        StandIns.waitFor(() -> follow.getVisibility() == View.GONE);
        assertTrue(follows(10004, 10003));

        // joining: with the permissions granted the recorder opens for this challenge
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        page.findViewById(R.id.iv_challenge_detail_part).performClick();
        // peek waits without taking the intent; getNextStartedActivity on the next line then takes
        // it.
        StandIns.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent record = shadowOf(page).getNextStartedActivity();
        assertNotNull(record);
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        // The recorder receives the challenge id and name it was opened with.
        assertEquals("2", record.getStringExtra("cid"));
        assertEquals("Food tour", record.getStringExtra("challengeName"));
    }

    @Test
    public void joiningAChallengeSignedOutAsksForTheLogin() {
        // Signed out, the join tap goes to login at once with no backend call, so no waiting is
        // needed.
        AppConfig.logoutSucceed(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeDetailActivity.class)
                .putExtra("cid", "1").putExtra("challengeName", "Dance challenge");
        ChallengeDetailActivity page = Robolectric.buildActivity(ChallengeDetailActivity.class, intent).setup().get();
        page.findViewById(R.id.iv_challenge_detail_part).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }


    @Test
    public void sameSoundPageListsTheSoundsVideos_andCollectsAndUncollectsTheSound() {
        // signIn returns the user id (10003 here), which heelIntent needs for the video lookup.
        int me = StandIns.signIn("8613800000003", "mei333");
        // Removes user 10003's saved sounds, so the first toolbar click collects and the second
        // removes.
        state().table("audio_collections").removeIf(c -> State.num(c.get("userId")) == 10003);
        // Builds the page from video 1's bean as the backend returns it.
        HeelVideoActivity page = Robolectric.buildActivity(HeelVideoActivity.class, heelIntent(me, 1)).setup().get();
        await(page, () -> StandIns.visibleTexts(page).contains("Original sound - Nok")
                && vids(page.findViewById(R.id.heel_video_list)).size() == 2);
        // The assertion message lists every visible text, to show what the page shows on failure.
        assertTrue(StandIns.visibleTexts(page).toString(), StandIns.visibleTexts(page).contains("2 作品跟拍"));
        assertEquals(asList(4, 1), vids(page.findViewById(R.id.heel_video_list)));

        assertNull(collection(10003, 1));
        // ll_toolbar_next toggles the saved state of the sound: the first click adds the
        // collection row, the second removes it.
        page.findViewById(R.id.ll_toolbar_next).performClick();
        StandIns.waitFor(() -> collection(10003, 1) != null);
        StandIns.waitFor(() -> page.getString(R.string.record_music_tv_collection_succeed_text).equals(ShadowToast.getTextOfLatestToast()));
        // Closes any dialog the collect left open before the second click.
        dismissDialogs();

        page.findViewById(R.id.ll_toolbar_next).performClick();
        StandIns.waitFor(() -> collection(10003, 1) == null);
    }


    @Test
    public void shootingWithTheSoundDownloadsItAndGivesItToTheRecorder() throws Exception {
        int me = StandIns.signIn("8613800000003", "mei333");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        HeelVideoActivity page = Robolectric.buildActivity(HeelVideoActivity.class,
                heelIntent(me, 4).putExtra("isHasClickJump", false)).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(page).contains("Original sound - Nok"));
        page.findViewById(R.id.iv_heelvideo).performClick();
        StandIns.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent record = shadowOf(page).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        assertTrue(record.getBooleanExtra("hasAudio", false));
        // The path points into the music download folder under the sound's file name.
        File song = new File(record.getStringExtra("audioPath"));
        assertEquals(Contact.DOWNLOAD_MUSIC + "audio_1.m4a", song.getPath());
        // The downloaded bytes equal the backend's file, so the whole sound was written before the
        // recorder opened.
        assertArrayEquals(state().file("audio_1.m4a"), Files.readAllBytes(song.toPath()));
        assertEquals("1", record.getStringExtra("cid"));
    }

    @Test
    public void afterRefusingThePermissionsTheNextShootTapStillOpensTheRecorder() {
        int me = StandIns.signIn("8613800000003", "mei333");
        HeelVideoActivity page = Robolectric.buildActivity(HeelVideoActivity.class,
                heelIntent(me, 4).putExtra("isHasClickJump", false)).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(page).contains("Original sound - Nok"));
        page.findViewById(R.id.iv_heelvideo).performClick();
        // Robolectric records requestPermissions as a started activity; the names asked for are
        // read from it so that each of them is refused.
        Intent asked = shadowOf(page).getNextStartedActivity(); // the system's permission dialog
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] refused = new int[names.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Delivers the result with every permission denied, as if the user refused all of them.
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, refused));
        // A refusal must start nothing, neither the recorder nor the download.
        assertNull("a refusal opens nothing", shadowOf(page).peekNextStartedActivity());
        dismissDialogs(); // the "permissions needed" notice; also runs ButterKnife's posted re-enable

        // Granting now shows that the shoot button still works after a refusal.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        page.findViewById(R.id.iv_heelvideo).performClick();
        await(page, () -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(RecordActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shootingWithTheSoundOfAVideoWithoutALibrarySound_extractsItFromTheVideo() throws Exception {
        StandIns.signIn("6591110004", "ben444");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // Deletes the expected sound file, so the test sees a file written by this run, not a
        // leftover.
        new File(Contact.DOWNLOAD_MUSIC + "100036.m4a").delete();
        // from the Food tour challenge, open its first video (Ben's 7), then swipe up to Mei's video 6 (no library
        // sound, aid 0): on this second page the floating banner's picture is cached and must leave the controls room
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeDetailActivity.class)
                .putExtra("cid", "2").putExtra("challengeName", "Food tour");
        ChallengeDetailActivity challenge = Robolectric.buildActivity(ChallengeDetailActivity.class, intent).setup().get();
        RecyclerView list = challenge.findViewById(R.id.rv_challenge_detail_list);
        // The list must hold both videos before itemRow can compute row positions.
        await(challenge, () -> vids(list).size() == 2);
        // itemRow skips the list's header rows to find the row bound to video 7.
        itemRow(list, 7).performClick();
        // Video 7 opens the player, which is then built from that intent.
        Intent play = shadowOf(challenge).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());

        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        // Waits for float_view to be on screen before paging.
        await(player, () -> shown(player.getWindow().getDecorView(), R.id.float_view) != null);
        ((android.support.v4.view.ViewPager) player.findViewById(R.id.vertical_viewpager)).setCurrentItem(1, false);
        // Fixed wait for the new page to bind its views.
        StandIns.settle(500);
        // The follow-shoot button must be on screen, not only laid out, before the tap.
        await(player, () -> shown(player.getWindow().getDecorView(), R.id.iv_hotspot_follow) != null);
        shown(player.getWindow().getDecorView(), R.id.iv_hotspot_follow).performClick();
        await(player, () -> shadowOf(player).peekNextStartedActivity() != null);
        Intent record = shadowOf(player).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        // hasAudio is false because video 6 has no library sound, so the sound is taken from the
        // video.
        assertFalse(record.getBooleanExtra("hasAudio", true));
        // oldVid and oldUserId name the source video and its owner, 10003.
        assertEquals(6, record.getIntExtra("oldVid", 0));
        assertEquals(10003, record.getIntExtra("oldUserId", 0));
        assertEquals("2", record.getStringExtra("cid"));
        // the converter stand-in hands the recorder the sound track cut from the downloaded video
        File sound = new File(record.getStringExtra("audioPath"));
        assertEquals(Contact.DOWNLOAD_MUSIC + "100036.m4a", sound.getPath());
        // Compared with the backend's video_6.mp4 bytes.
        assertArrayEquals(state().file("video_6.mp4"), Files.readAllBytes(sound.toPath()));
    }


    @Test
    public void findFriendsSuggestsUsersToFollow_andInvitesBySms() {
        StandIns.signIn("6591110004", "ben444");
        // Arranges user 10004 to follow 10001 only, so 10002 and 10003 are suggested and 10001 is
        // not.
        setFollow(10004, 10002, false);
        setFollow(10004, 10003, false);
        setFollow(10004, 10001, true);
        FollowFindActivity page = Robolectric.buildActivity(FollowFindActivity.class).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(page).contains("Somchai") && StandIns.visibleTexts(page).contains("Mei Lin"));
        // Ben follows Nok already, so she is not suggested
        assertFalse(StandIns.visibleTexts(page).contains("Nok"));

        TextView follow = row(withText(page.getWindow().getDecorView(), "Somchai")).findViewById(R.id.item_tv_find_is_follow);
        // Before following, the row's label is find_tv_no_follow_text; after, find_tv_follow_text.
        assertEquals(page.getString(R.string.find_tv_no_follow_text), follow.getText().toString());
        follow.performClick();
        StandIns.waitFor(() -> follows(10004, 10002));
        StandIns.waitFor(() -> page.getString(R.string.find_tv_follow_text).equals(
                ((TextView) row(withText(page.getWindow().getDecorView(), "Somchai")).findViewById(R.id.item_tv_find_is_follow)).getText().toString()));

        // The SMS invite uses ACTION_SENDTO with an empty "smsto:" recipient.
        page.findViewById(R.id.ll_find_phone).performClick();
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        // The body ends with the share link carrying the inviter's id, 10004.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").endsWith(" >" + Contact.SHARE_ENGLISH + "uidx=10004"));
    }


    @Test
    public void followAUserFromTheirProfileHeader() {
        // Signs in as user 10002, who is then made not to follow 10004.
        StandIns.signIn("66811110002", "som222");
        setFollow(10002, 10004, false);
        FollowDetailActivity profile = profile(10004);
        StandIns.waitFor(() -> StandIns.visibleTexts(profile).contains("Ben"));
        profile.findViewById(R.id.iv_follow_detail_follow).performClick();
        StandIns.waitFor(() -> follows(10002, 10004));
        // The success toast is shown only after the backend has answered.
        StandIns.waitFor(() -> profile.getString(R.string.follow_detail_dialog_tv_follow_succeed_text).equals(ShadowToast.getTextOfLatestToast()));
    }


    @Test
    public void profileShowsTheUserCountsWorksAndLikes_andOpensTheFollowAndFanLists() {
        StandIns.signIn("6591110004", "ben444");
        FollowDetailActivity profile = profile(10002);
        StandIns.waitFor(() -> StandIns.visibleTexts(profile).contains("Somchai"));
        // R.id.rl is the profile header, which holds the counts, the name and the more button.
        View header = profile.findViewById(R.id.rl);
        // Expected counts come from the follows table: following counts rows whose uidx is the
        // user.
        assertEquals(String.valueOf(following(10002)), text(header, R.id.tv_follow_detail_follow_count));
        // The tv_follow_detail_like_count view shows the fan count, that is the rows whose buidx
        // is the user.
        assertEquals(String.valueOf(fans(10002)), text(header, R.id.tv_follow_detail_like_count));
        assertTrue(text(header, R.id.tv_id_name).endsWith("10002"));

        RecyclerView grid = profile.findViewById(R.id.rv_follow_list);
        // The grid starts on the user's own works, which include video 4.
        StandIns.waitFor(() -> !vids(grid).isEmpty());
        assertTrue(vids(grid).toString(), vids(grid).contains(4));
        // rl_follow_words_link switches the grid; it then holds videos 1 and 2, possibly among
        // others.
        header.findViewById(R.id.rl_follow_words_link).performClick();
        StandIns.waitFor(() -> vids(grid).containsAll(asList(1, 2)));

        header.findViewById(R.id.rl_follow_detail_follow).performClick();
        Intent followList = shadowOf(profile).getNextStartedActivity();
        assertEquals(FollowUserActivity.class.getName(), followList.getComponent().getClassName());
        // type 0 opens the follow list and type 1 the fan list; buidx is the profile's user.
        assertEquals(0, followList.getIntExtra("type", -1));
        assertEquals(10002, followList.getIntExtra("buidx", 0));
        FollowUserActivity follows = Robolectric.buildActivity(FollowUserActivity.class, followList).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(follows).containsAll(asList("Nok", "Mei Lin")));
        // The toolbar title tells which of the two lists is shown.
        assertEquals(follows.getString(R.string.follow_user_tv_follow_title_text), text(follows, R.id.tv_toolbar_title));

        header.findViewById(R.id.rl_follow_detail_like_).performClick();
        Intent fanList = shadowOf(profile).getNextStartedActivity();
        assertEquals(1, fanList.getIntExtra("type", -1));
        FollowUserActivity fans = Robolectric.buildActivity(FollowUserActivity.class, fanList).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(fans).containsAll(asList("Nok", "Mei Lin")));
        assertEquals(fans.getString(R.string.follow_user_tv_fans_title_text), text(fans, R.id.tv_toolbar_title));
    }


    @Test
    public void reportAndBlockAUserFromTheProfileMenu() {
        StandIns.signIn("8613800000003", "mei333");
        FollowDetailActivity profile = profile(10004);
        StandIns.waitFor(() -> StandIns.visibleTexts(profile).contains("Ben"));

        // Reports user 10004 as user 10003; the backend stores uidx as the reporter and buidx as
        // the reported user.
        menuItem(profile, R.string.follow_detail_dialog_tv_repor_text);
        StandIns.waitFor(() -> !state().where("reports", r -> State.num(r.get("uidx")) == 10003
                && State.num(r.get("buidx")) == 10004).isEmpty());

        menuItem(profile, R.string.follow_detail_dialog_tv_black_text);
        // Blocking first asks for confirmation in an AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.other_black_text), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // In the blacklist table userid is the blocker (10003) and uidx the blocked user (10004).
        StandIns.waitFor(() -> !state().where("blacklist", b -> State.num(b.get("userid")) == 10003
                && State.num(b.get("uidx")) == 10004).isEmpty());
        StandIns.waitFor(() -> profile.getString(R.string.follow_detail_dialog_tv_black_succeed_text).equals(ShadowToast.getTextOfLatestToast()));
    }


    @Test
    public void shareAProfileToLineAndFacebook_withTheProfileLink() throws Exception {
        StandIns.signIn("8613800000003", "mei333");
        FollowDetailActivity profile = profile(10002);
        StandIns.waitFor(() -> StandIns.visibleTexts(profile).contains("Somchai"));

        // without LINE installed the share is refused
        menuItem(profile, R.string.follow_detail_dialog_tv_share_text);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_share_line).performClick();
        // Without the app installed, the entry only shows a toast and starts nothing.
        assertEquals(profile.getString(R.string.video_detail_tv_not_installed_text), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());

        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        // Registering the package name lets the app's installed check find it.
        shadowOf(profile.getPackageManager()).installPackage(line);
        menuItem(profile, R.string.follow_detail_dialog_tv_share_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_line).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String text = URLDecoder.decode(intent.getDataString().substring("line://msg/text/".length()), "UTF-8");
        assertEquals("Somchai " + Contact.SHARE_ENGLISH + "uidx=10002", text);

        // Facebook: the SDK is started by its manifest provider and the app holds INTERNET, as when installed;
        // without the Facebook app the SDK's web feed dialog gets the profile link
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        menuItem(profile, R.string.follow_detail_dialog_tv_share_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_facebook).performClick();
        Intent facebook = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        // The SDK passes its dialog arguments in a nested "params" Bundle.
        android.os.Bundle params = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertEquals(Contact.SHARE_ENGLISH + "uidx=10002", params.getString("link"));
        // The link is the profile link and the quote is the profile's name.
        assertEquals("Somchai", params.getString("quote"));
    }

    // ---- helpers ----

    /** StandIns.waitFor, telling what the screen shows when it times out. */
    private static void await(Activity screen, java.util.function.BooleanSupplier condition) {
        // Same wait as StandIns.waitFor; on timeout the AssertionError is rethrown with the
        // screen's texts, and the original error is kept as the cause.
        try {
            StandIns.waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; the screen shows " + StandIns.visibleTexts(screen), e);
        }
    }

    private static FollowDetailActivity profile(int buidx) {
        // buidx names the user whose profile is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowDetailActivity.class).putExtra("buidx", buidx);
        return Robolectric.buildActivity(FollowDetailActivity.class, intent).setup().get();
    }

    /** Opens the profile's more menu and taps the entry with the given text. */
    private static void menuItem(FollowDetailActivity profile, int textId) {
        // iv_more in the header opens the menu dialog; idling lets it show before its list is
        // searched.
        profile.findViewById(R.id.rl).findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        // The menu is the first ListView found in the latest dialog's window.
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        String label = profile.getString(textId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // An entry matches only if the adapter's item equals the label String.
            if (label.equals(list.getAdapter().getItem(i))) {
                // performItemClick with no view, the position as the id, as a row click would.
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /**
     * Depth-first search that returns the first ListView at or below the view, or null if there is
     * none.
     */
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

    /** The same-sound page's intent for a video, as VideoFragment builds it (the video bean as "data"). */
    private static Intent heelIntent(int me, int vid) {
        // Fetches the video bean from the backend synchronously with blockingFirst, so the server
        // must be up and the user id valid; the first result is used.
        VideoBean.ResultBean video = RetrofitFactory.getInstance().getVideoInfoByVid(me, vid).blockingFirst().getResult().get(0);
        return new Intent(RuntimeEnvironment.getApplication(), HeelVideoActivity.class).putExtra("data", video);
    }

    private static boolean follows(int uidx, int buidx) {
        // True if any follows row links the two users in that direction.
        return !state().where("follows", f -> State.num(f.get("uidx")) == uidx && State.num(f.get("buidx")) == buidx).isEmpty();
    }

    private static long fans(int userid) {
        // Counts follows rows whose buidx is the user; a repeated row would be counted twice.
        return state().where("follows", f -> State.num(f.get("buidx")) == userid).size();
    }

    private static Map<String, Object> collection(int user, int aid) {
        // The first saved-sound row for the user and sound, or null if there is none.
        List<Map<String, Object>> rows = state().where("audio_collections",
                c -> State.num(c.get("userId")) == user && State.num(c.get("aid")) == aid);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Arranges the backend: makes uidx follow buidx or not. */
    private static void setFollow(int uidx, int buidx, boolean on) {
        // Removing first keeps at most one row for the pair, whether the follow is then added or
        // left off.
        state().table("follows").removeIf(f -> State.num(f.get("uidx")) == uidx && State.num(f.get("buidx")) == buidx);
        if (on) {
            // The new row is marked as already read.
            Map<String, Object> row = new java.util.LinkedHashMap<>();
            row.put("uidx", uidx);
            row.put("buidx", buidx);
            row.put("cdate", "2024-05-01 10:00:00");
            row.put("isread", 1);
            state().table("follows").add(row);
        }
    }

    private static long following(int userid) {
        // Counts follows rows whose uidx is the user.
        return state().where("follows", f -> State.num(f.get("uidx")) == userid).size();
    }

    private static void dismissDialogs() {
        // getShownDialogs may list dialogs that are already closed, so only open ones are
        // dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The video ids a list's adapter holds, in order (read through the rows' bound beans). */
    private static List<Integer> vids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        Object inner = adapter;
        try {
            // Some list adapters wrap the real one in a field named mAdapter; getDeclaredField
            // sees only fields declared on the adapter's own class.
            java.lang.reflect.Field f = adapter.getClass().getDeclaredField("mAdapter");
            f.setAccessible(true);
            // When there is no such field, inner stays the adapter itself.
            inner = f.get(adapter);
        } catch (ReflectiveOperationException ignored) {
            // not a wrapping adapter
        }
        List<?> data = null;
        // Three adapter types are recognised; any other gives an empty list.
        if (inner instanceof com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter) {
            data = ((com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter<?>) inner).getList();
        } else if (inner instanceof com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter) {
            data = ((com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter<?, ?>) inner).getData();
        } else if (inner instanceof com.norsanex.mokavideo.adapter.WorkAdapter) {
            data = ((com.norsanex.mokavideo.adapter.WorkAdapter) inner).getmDatas();
        }
        if (data != null) {
            for (Object o : data) {
                // Every item must be a VideoBean.ResultBean, or the cast fails.
                ids.add(((VideoBean.ResultBean) o).getVid());
            }
        }
        return ids;
    }

    private static List<Integer> asList(Integer... ids) {
        // Typed as List<Integer> so it compares equal to the list that vids returns.
        return java.util.Arrays.asList(ids);
    }

    private static List<String> asList(String... s) {
        return java.util.Arrays.asList(s);
    }

    /** The shown TextView under root whose text is exactly the given one. */
    private static TextView withText(View root, String text) {
        // Unlike find, throws when nothing shown has exactly that text.
        TextView found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    private static TextView find(View view, String text) {
        // isShown is false if the view or any ancestor is not visible, so hidden copies of a text
        // never match.
        if (!view.isShown()) {
            return null;
        }
        // Only an exact match of the whole text counts; the search is depth-first and the first
        // match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a video list that shows the video (the list's header rows come first). */
    private static View itemRow(RecyclerView list, int vid) {
        // Header rows are the adapter's items beyond the video data; for example 3 items and 2
        // videos give 1 header, so video 7 at index 0 is at adapter position 1.
        int headers = list.getAdapter().getItemCount() - vids(list).size();
        return list.findViewHolderForAdapterPosition(headers + vids(list).indexOf(vid)).itemView;
    }

    /** The view with the id that is on screen under root, or null. */
    private static View shown(View root, int id) {
        // A view must be VISIBLE and have part of it on screen; pages of a pager scrolled out of
        // view fail the second check.
        if (root.getVisibility() != View.VISIBLE || !root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        // The whole tree is searched and the first on-screen view with the id is returned.
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row a view sits in. */
    private static View row(View inRow) {
        View v = inRow;
        // Climbs until the parent is a RecyclerView, so the result is the row's item view.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A finger tap on the view's centre, sent through its window (list item touch listeners see it). */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The tap is aimed at the centre of the view in screen coordinates.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Events go to the root view, so parents and list touch listeners on the way down see them
        // as in a real touch.
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up comes 50 ms after the down at the same point, so it counts as a tap and not a
        // drag.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Runs the click handlers that the touch posted to the main looper.
        ShadowLooper.idleMainLooper();
    }
}
