/*
 * Drives the settings screens against a shared BackendServer, checking both what the UI shows and
 * what lands in server.state tables. The helpers click a view and then idle the main looper so any
 * posted work runs, open the activity a screen just started using its own intent, and walk view
 * trees, fragment trees and laid-out RecyclerViews to find what to check. Rows from
 * server.state.first are the server's own maps: tests put() values into them to set up a case, and
 * read them again after acting to see what the backend wrote. State.num turns a stored number into
 * a long for comparison.
 */
package com.norsanex.mokavideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.fragment.MyFragment;
import com.norsanex.mutils.Contact;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/** Settings: privacy and notification switches, other settings, the blacklist and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    /**
     * Shared by every test, so rows changed in one test remain for later ones.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = StandIns.server();
    }

    private static void click(View view) {
        // performClick returns true only when a click listener is attached, so this catches a view
        // that is not wired up yet; idling the looper then runs whatever the click posted.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    private static Map<String, Object> user(int id) {
        // Looked up again on each call, so the returned map reflects the latest writes to the
        // users table.
        return server.state.first("users", "userid", id);
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Opens the screen the given activity started last, as the system would. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Takes the start from the shadow's queue, so each started screen is opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void privacySwitchHidesMyFollowsAndIsStoredOnTheServer() {
        StandIns.signIn("8613800000003", "mei333");
        user(10003).put("check_fans", 1); // fans already hidden: the screen shows it off
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.rl_setting_privacy));
        PrivacyActivity privacy = opened(settings, PrivacyActivity.class);
        View follow = privacy.findViewById(R.id.iv_privacy_follow);
        View fans = privacy.findViewById(R.id.iv_privacy_fans);
        // The switches load asynchronously; the test waits until follow shows selected, and fans
        // stays unselected because check_fans was set to 1.
        StandIns.waitFor(follow::isSelected);
        assertFalse(fans.isSelected());

        click(follow);
        StandIns.waitFor(() -> !follow.isSelected());
        // A selected switch stands for 0 and an unselected one for 1. Here follow went from
        // selected to unselected, so check_focus becomes 1, while check_fans stays 1 and
        // check_love stays 0.
        assertEquals(1L, State.num(user(10003).get("check_focus")));
        assertEquals(1L, State.num(user(10003).get("check_fans")));
        assertEquals(0L, State.num(user(10003).get("check_love")));
    }

    @Test
    public void notificationSwitchesAreSavedWhenLeavingTheScreen() {
        StandIns.signIn("8613800000003", "mei333");
        Map<String, Object> row = server.state.first("notice_settings", "userid", 10003);
        row.put("fans", 1); // new-fan notices off on the server
        NotificationSettingActivity screen = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        View newFans = screen.findViewById(R.id.iv_new_fans);
        // Clicks made before the switches load could be overwritten by the loaded state, so the
        // test first waits for fans=1 to show as unselected.
        StandIns.waitFor(() -> !newFans.isSelected());

        click(screen.findViewById(R.id.iv_like));
        click(screen.findViewById(R.id.iv_at_me));
        click(screen.findViewById(R.id.iv_toolbar_back));
        assertTrue(screen.isFinishing());
        // The settings are sent only when the screen is left. Like and at-me were on (0), so each
        // click turns it to 1; fans keeps its 1, and comment and focus stay 0.
        StandIns.waitFor(() -> State.num(row.get("praise")) == 1);
        assertEquals(1L, State.num(row.get("at")));
        assertEquals(1L, State.num(row.get("fans")));
        assertEquals(0L, State.num(row.get("comment")));
        assertEquals(0L, State.num(row.get("focus")));
    }

    @Test
    public void leavingBeforeTheSwitchesLoadKeepsTheServersSettings() {
        StandIns.signIn("8613800000003", "mei333");
        Map<String, Object> row = server.state.first("notice_settings", "userid", 10003);
        row.put("fans", 1);
        synchronized (server.state) { // the backend answers nothing until this block ends
            NotificationSettingActivity screen = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
            click(screen.findViewById(R.id.iv_toolbar_back));
            assertTrue(screen.isFinishing());
        }
        // Gives any request the screen sent time to reach the backend once the lock is released;
        // fans still being 1 shows that no default values were written over it.
        StandIns.settle(500);
        assertEquals(1L, State.num(row.get("fans")));
    }

    // the download switch
    @Test
    public void downloadSwitchLetsOthersSaveMyVideos() {
        StandIns.signIn("6591110004", "ben444");
        SettingActivity settings = settings();
        View sw = settings.findViewById(R.id.tv_setting_download_switch);
        assertFalse(sw.isSelected());
        click(sw);
        StandIns.waitFor(sw::isSelected);
        // Selecting the switch stores isDownload as 1 for this user.
        assertEquals(1L, State.num(user(10004).get("isDownload")));
    }

    // clearing the cache
    @Test
    public void clearCacheEmptiesTheCacheAfterConfirming() throws Exception {
        StandIns.signIn("6591110004", "ben444");
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // 5 × 1024 = 5120 bytes, which the screen shows as "5.00KB" and, after clearing, as "0K".
        Files.write(junk.toPath(), new byte[5 * 1024]);
        SettingActivity settings = settings();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertEquals("5.00KB", size.getText().toString());

        click(settings.findViewById(R.id.ll_setting_cache));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(junk.exists());
        assertEquals("0K", size.getText().toString());
        assertEquals(settings.getString(R.string.setting_text_clear_succeed), ShadowToast.getTextOfLatestToast());
    }

    // uploading the call log
    @Test
    public void callLogIsUploadedToTheServer() throws Exception {
        StandIns.signIn("6591110004", "ben444");
        File log = new File(Contact.AGORA_LOG_FILE);
        // The parent folders are created so the write below can succeed on a fresh filesystem.
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "call log line\n".getBytes(StandardCharsets.UTF_8));
        SettingActivity settings = settings();
        int before = server.state.table("live_logs").size();

        click(settings.findViewById(R.id.rl_setting_uploaderror_data));
        // The upload runs in the background; waiting for the success toast means the row has been
        // added.
        StandIns.waitFor(() -> settings.getString(R.string.uploadfielsuccess).equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> logs = server.state.table("live_logs");
        assertEquals(before + 1, logs.size());
        Map<String, Object> row = logs.get(logs.size() - 1);
        assertEquals(10004L, State.num(row.get("userid")));
        // The stored name follows "files/", and the bytes on the server must equal the log's
        // contents exactly.
        String name = String.valueOf(row.get("file")).substring("files/".length());
        assertEquals("call log line\n", new String(server.state.file(name), StandardCharsets.UTF_8));

        // without a log file nothing is sent
        assertTrue(log.delete());
        click(settings.findViewById(R.id.rl_setting_uploaderror_data));
        assertEquals(settings.getString(R.string.filenotexits), ShadowToast.getTextOfLatestToast());
        // The refusal shows the file-not-found toast, and the table size stays at before + 1.
        assertEquals(before + 1, server.state.table("live_logs").size());
    }

    @Test
    public void userBlockedFromAProfileIsListedAndCanBeRemoved() {
        StandIns.signIn("66811110002", "som222");
        // block Mei Lin (10003) from her profile's more menu
        Intent toProfile = new Intent(RuntimeEnvironment.getApplication(), FollowDetailActivity.class).putExtra("buidx", 10003);
        FollowDetailActivity profile = Robolectric.buildActivity(FollowDetailActivity.class, toProfile).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(profile).contains("Mei Lin"));
        click(profile.findViewById(R.id.iv_more));
        // The more menu is a dialog, and its ListView is found by searching the dialog's decor
        // view.
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Holds the index of the menu entry whose text is the block label; if several match, the
        // last one is kept.
        int block = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (profile.getString(R.string.follow_detail_dialog_tv_black_text).equals(menu.getAdapter().getItem(i))) {
                block = i;
            }
        }
        // A null view is passed because the click listener here works from the position and id.
        menu.performItemClick(null, block, block);
        ShadowLooper.idleMainLooper();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until the server has a blacklist row pairing the signed-in user (10002) with the
        // blocked user (10003).
        StandIns.waitFor(() -> !server.state.where("blacklist", b -> State.num(b.get("userid")) == 10002
                && State.num(b.get("uidx")) == 10003).isEmpty());

        // Settings > manage blacklist lists her (newest first) and Ben from the seed
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.ll_setting_manage));
        BlackListActivity list = opened(settings, BlackListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_black_list);
        // names() lays the list out first; without that pass the RecyclerView has no child rows to
        // read.
        StandIns.waitFor(() -> names(rv).size() == 2);
        // The newest entry comes first, so the user just blocked precedes the seeded one.
        assertEquals(List.of("Mei Lin", "Ben"), names(rv));

        // remove Ben
        View benRow = rowWithName(rv, "Ben");
        click(benRow.findViewById(R.id.item_black_list_delete));
        StandIns.waitFor(() -> names(rv).size() == 1);
        assertEquals(List.of("Mei Lin"), names(rv));
        // Removing the row must also delete the pairing 10002 → 10004 on the server.
        assertTrue(server.state.where("blacklist", b -> State.num(b.get("userid")) == 10002
                && State.num(b.get("uidx")) == 10004).isEmpty());
        assertEquals(list.getString(R.string.black_list_remove_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyAndUserAgreementRowsOpenTheirPages() {
        StandIns.signIn("6591110004", "ben444");
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.rl_setting_privacy_agreement));
        WebviewActivity page = opened(settings, WebviewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // Checks both the URL the screen loaded and the title taken from resources.
        assertEquals("https://portal.example/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(page.getString(R.string.privacy_policy),
                ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());

        // the phone login screen's user agreement
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        click(login.findViewById(R.id.tv_loginphone_agreement));
        WebviewActivity agreement = opened(login, WebviewActivity.class);
        assertEquals("https://portal.example/agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(agreement.getString(R.string.loginphone_tv_agreement),
                ((TextView) agreement.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    // the rank boards (a page without title bar) and the game centre, whose isopennew=1 links open a new game page
    @Test
    public void rankBoardAndGameLinksOpenTheirPages() {
        StandIns.signIn("6591110004", "ben444");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_home_oto));
        // The board's row exists only after a layout pass attaches the list headers and a listener
        // is set, so both are polled.
        StandIns.waitFor(() -> {
            View board = laidOut(main).findViewById(R.id.ll_charm_list);
            return board != null && board.hasOnClickListeners();
        });
        click(main.findViewById(R.id.ll_charm_list));
        WebViewForNoTitleActivity rank = opened(main, WebViewForNoTitleActivity.class);
        assertEquals("https://rank.example/rank/ranklanguage.html?userid=10004&languetype=3&type=0",
                shadowOf((WebView) rank.findViewById(R.id.webview)).getLastLoadedUrl());

        MyFragment my = fragment(main, MyFragment.class);
        click(my.getView().findViewById(R.id.rl_game_center));
        GameWebViewActivity games = opened(main, GameWebViewActivity.class);
        // The game screen's view wraps a platform WebView; getView() returns it, and the shadow is
        // taken on that inner view.
        WebView inner = (WebView) ((com.tencent.smtt.sdk.WebView) games.findViewById(R.id.wv_game)).getView();
        assertEquals("http://games.example/gamecenter/gameindex?userid=10004&languetype=3", shadowOf(inner).getLastLoadedUrl());

        String link = "https://games.example/play/7?isopennew=1&ishavemenu=1&screenmode=2";
        // Returning true means the page does not load the link in place; a new game screen is
        // started with the link, and its query parameters set the orientation and full-screen
        // extras checked below.
        assertTrue(shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, link));
        Intent next = shadowOf(games).getNextStartedActivity();
        assertEquals(GameWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("WEB_URL"));
        assertTrue(next.getBooleanExtra("web_orientation", false));
        assertFalse(next.getBooleanExtra("web_full", true));
        GameWebViewActivity game = Robolectric.buildActivity(GameWebViewActivity.class, next).setup().get();
        assertEquals(link, shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) game.findViewById(R.id.wv_game)).getView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, game.findViewById(R.id.rl_game_title).getVisibility());

        // a link without isopennew loads in place
        assertFalse(shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "https://games.example/help"));
        // Empties the queue of started activities and requires that none names a component, so no
        // screen was opened.
        for (Intent started; (started = shadowOf(games).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in pre-order: the view itself is tested before its children, and the first
        // match found is returned, or null when there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen's views after a layout pass, so the lists' header rows are attached. */
    private static View laidOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures exactly 1080 by 1920 and lays out at that size so lists attach their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** A fragment of the main screen's pages (searched through the child fragments too). */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Copied so that appending to the list never changes the manager's own list. The index
        // loop reads the size on every pass, so child fragments added at the end are visited
        // later, breadth-first.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // Reached only when no fragment in the whole tree is of the type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> names(RecyclerView rv) {
        // Lays the list out before reading, because only attached children can be inspected.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.item_black_list_name);
            // Rows without a name view are skipped, so only entry rows are counted.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View rowWithName(RecyclerView rv, String name) {
        // Searches only the children attached by the last layout, so call it after names() has
        // laid the list out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.item_black_list_name);
            if (t != null && name.equals(t.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
