/*
 * Drives the signed-in user's "me" tab from start to finish under Robolectric, against one backend
 * server held for the whole class. Each test signs in, builds MainActivity and reaches MyFragment
 * through myPage, which taps the tab and waits until the id label shows the user id. A row tap is
 * checked through the intent it queues on the shadow activity, not by running the target screen.
 * The profile and edit flows are the exception: they build UserInfoActivity and
 * ModifyUserDataActivity from those captured intents. Results are checked on screen and in the
 * server's stored rows through server.state.first, so the tests rely on the seeded users and on
 * the rows their own saves change.
 */
package com.norsanex.mokavideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.activity.AncherstateActivity;
import com.norsanex.mokavideo.activity.GameWebViewActivity;
import com.norsanex.mokavideo.activity.GooglePayActivity;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.activity.ModifyUserDataActivity;
import com.norsanex.mokavideo.activity.SettingActivity;
import com.norsanex.mokavideo.activity.UserInfoActivity;
import com.norsanex.mokavideo.activity.WebviewActivity;
import com.zhihu.matisse.ui.MatisseActivity;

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
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/** The "me" tab: my page with its rows and the anchor's price, and editing my profile. */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobsTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    /**
     * Assigned once in backend() before any test runs. Assertions read its state directly to see
     * what the screens sent.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = StandIns.server();
    }

    /**
     * The assertion fails unless the view has a click listener, because performClick returns true
     * only then. The main looper is then run so that UI changes posted by the click are applied
     * before the caller checks them.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        // The cast is not checked, so the id must name a TextView or a subclass such as EditText
        // under root. A missing id ends in a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the main screen, taps the "me" tab and waits for the page to show the signed-in user. */
    private static MyFragment myPage(MainActivity main, int userId) {
        // The fragment is found by scanning the activity's top-level fragments after the tab tap.
        // If several match, the last MyFragment in the list wins.
        click(main.findViewById(R.id.ll_main_my));
        MyFragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = (MyFragment) f;
            }
        }
        assertNotNull(my);
        View root = my.getView();
        // Waiting on the id label, and not only on the fragment, makes sure the user's data has
        // come from the server. For user 10002 the label must end with "10002".
        StandIns.waitFor(() -> text(root, R.id.tv_id_name).endsWith(String.valueOf(userId)));
        return my;
    }

    /** Taps a row of my page and returns the screen it asks for. */
    private static Intent row(MainActivity main, View root, int id) {
        click(root.findViewById(id));
        // getNextStartedActivity removes the intent from the shadow's queue. So each call returns
        // this tap's intent, as long as earlier taps had theirs read the same way.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("row started nothing", intent);
        return intent;
    }

    @Test
    public void myPageShowsMyInfoWorksAndCoins_andEachRowOpensItsScreen() {
        StandIns.signIn("66811110002", "som222");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = myPage(main, 10002).getView();
        RecyclerView works = root.findViewById(R.id.rv_work);
        // The works list and the coin balance load on their own, so both are awaited before any
        // assertion. The list must hold exactly 2 items.
        StandIns.waitFor(() -> works.getAdapter().getItemCount() == 2);
        StandIns.waitFor(() -> text(root, R.id.tv_money).startsWith("100"));

        assertEquals("Somchai", text(root, R.id.tv_toolbar_title));
        assertEquals("100" + main.getString(R.string.money_unit), text(root, R.id.tv_money));
        assertEquals("Chiang Mai", text(root, R.id.tv_location));
        // The expected age is the current year minus 1995, so the expected text follows the clock
        // and changes each calendar year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1995), text(root, R.id.tv_year));
        // A user who is not an anchor sees the apply-as-anchor row but not the price row. The
        // anchor test below checks that the price row is visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_apply_anchor).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_my_price).getVisibility());

        assertEquals(SettingActivity.class.getName(), row(main, root, R.id.iv_toolbar_next).getComponent().getClassName());
        assertEquals(UserInfoActivity.class.getName(), row(main, root, R.id.rl_user_info).getComponent().getClassName());
        assertEquals(UserInfoActivity.class.getName(), row(main, root, R.id.rl_mywork).getComponent().getClassName());
        Intent charge = row(main, root, R.id.rl_charge);
        assertEquals(GooglePayActivity.class.getName(), charge.getComponent().getClassName());
        // The charge row opens the top-up screen with enter_id 0. The locked-video flow in the
        // feed tests opens it with 1.
        assertEquals(0, charge.getIntExtra("enter_id", -1));
        Intent games = row(main, root, R.id.rl_game_center);
        assertEquals(GameWebViewActivity.class.getName(), games.getComponent().getClassName());
        // The game-centre URL carries the signed-in user id, so it changes with the account.
        assertEquals("http://games.example/gamecenter/gameindex?userid=10002&languetype=3", games.getStringExtra("WEB_URL"));
        // Each web row opens WebviewActivity with a URL extra and a title taken from string
        // resources. assertPage checks both.
        assertPage(row(main, root, R.id.rl_feedback), "https://portal.example/FeedBack/fdLanguage.html", main.getString(R.string.my_fac));
        assertPage(row(main, root, R.id.rl_my_gain), "https://portal.example/mainEnglish.html", main.getString(R.string.self_getmoney_center));
        assertPage(row(main, root, R.id.rl_apply_anchor), "https://portal.example/BeAnchor/beAnchorLanguage.html", main.getString(R.string.apply_anchor));
        assertPage(row(main, root, R.id.rl_generalize), "https://portal.example/spread/spreadLanguage.html", main.getString(R.string.tv_generalize));
    }

    /**
     * Checks one web-row intent: the target class, and the "url" and "webTitle" extras that the
     * row set.
     */
    private static void assertPage(Intent intent, String url, String title) {
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("webTitle"));
    }

    // an anchor's price per minute and online state
    @Test
    public void anchorSetsHerPricePerMinuteFromMyPage() {
        StandIns.signIn("66811110001", "nok111");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment my = myPage(main, 10001);
        View root = my.getView();
        TextView price = root.findViewById(R.id.text_price);
        // User 10001 is an anchor. The price shows the per-minute amount followed by the
        // minute_money suffix, 30 before the change.
        assertEquals("30" + main.getString(R.string.minute_money), price.getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_my_price).getVisibility());
        // For an anchor, the rl_off row opens the online-state screen.
        assertEquals(AncherstateActivity.class.getName(), row(main, root, R.id.rl_off).getComponent().getClassName());

        click(root.findViewById(R.id.rl_my_price));
        // Reads the fragment's popup field directly, so the test needs that field to stay visible
        // from this package.
        PopupWindow popup = my.popwindowprice;
        StandIns.waitFor(popup::isShowing);
        View content = popup.getContentView();
        RecyclerView prices = content.findViewById(R.id.id_recyclerView);
        // Robolectric does not lay out the popup's content on its own. Measuring it at 1080 wide
        // (and up to 1920 high) and then laying it out creates the RecyclerView children that the
        // loop below searches.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        View fifty = null;
        // Only laid-out children are searched, so the 50 entry must fit inside the measured
        // height. If it appears twice, the last match is used.
        for (int i = 0; i < prices.getChildCount(); i++) {
            if (("50" + main.getString(R.string.minute_money)).equals(text(prices.getChildAt(i), R.id.tv_price))) {
                fifty = prices.getChildAt(i).findViewById(R.id.ll);
            }
        }
        assertNotNull("no 50 in the price list", fifty);
        // The order matters: first select the 50 entry, then tap confirm, which sends whichever
        // price is selected.
        click(fifty);
        click(content.findViewById(R.id.ll_sure));
        StandIns.waitFor(() -> !popup.isShowing());
        assertEquals("50" + main.getString(R.string.minute_money), price.getText().toString());
        // The stored ChatPrice is compared as a string, so it matches whether the server kept a
        // number or text.
        assertEquals("50", String.valueOf(server.state.first("users", "userid", 10001).get("ChatPrice")));
    }

    @Test
    public void editMyNicknameAndSignatureFromMyProfile() {
        StandIns.signIn("6591110004", "ben444");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View myRoot = myPage(main, 10004).getView();
        Intent toProfile = row(main, myRoot, R.id.rl_user_info);
        // The profile screen is built from the intent the row produced, so it gets exactly the
        // extras that MyFragment set.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, toProfile).setup().get();
        // laidOut is called again on every poll, so the decor view is measured anew after the
        // loaded data changes the title.
        StandIns.waitFor(() -> "Ben".equals(text(laidOut(profile), R.id.tv_toolbar_title)));

        click(laidOut(profile).findViewById(R.id.iv_edit));
        Intent toEdit = shadowOf(profile).getNextStartedActivity();
        assertEquals(ModifyUserDataActivity.class.getName(), toEdit.getComponent().getClassName());
        ModifyUserDataActivity edit = Robolectric.buildActivity(ModifyUserDataActivity.class, toEdit).setup().get();
        EditText name = edit.findViewById(R.id.et_modify_user_name);
        assertEquals("Ben", name.getText().toString());
        name.setText("Benny");
        ((EditText) edit.findViewById(R.id.et_modify_user_content)).setText("Runner and cook");
        // This button saves. The edit screen finishes itself on success, and the test waits for
        // that before checking the success toast.
        click(edit.findViewById(R.id.tv_toolbar_next));
        StandIns.waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());

        Map<String, Object> stored = server.state.first("users", "userid", 10004);
        assertEquals("Benny", stored.get("nickname"));
        assertEquals("Runner and cook", stored.get("signature"));

        // back on my profile, the page reloads and shows the new name and signature
        shadowOf(profile).receiveResult(toEdit, Activity.RESULT_OK, null);
        // receiveResult hands the profile RESULT_OK as if the edit screen had returned. That is
        // what starts the reload awaited here.
        StandIns.waitFor(() -> "Benny".equals(text(laidOut(profile), R.id.tv_toolbar_title)));
        assertEquals("Runner and cook", text(laidOut(profile), R.id.tv_follow_detail_content));
    }

    /** My profile screen (UserInfoActivity from my page), then its edit button: the edit screen. */
    private static ModifyUserDataActivity editScreen(int userId, String nickname) {
        // Repeats the navigation of the nickname test without its checks. The caller must already
        // be signed in as userId, and nickname must be that user's current name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toProfile = row(main, myPage(main, userId).getView(), R.id.rl_user_info);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, toProfile).setup().get();
        // Waiting for the nickname makes sure the profile data is loaded before the edit button is
        // tapped.
        StandIns.waitFor(() -> nickname.equals(text(laidOut(profile), R.id.tv_toolbar_title)));
        click(laidOut(profile).findViewById(R.id.iv_edit));
        Intent toEdit = shadowOf(profile).getNextStartedActivity();
        return Robolectric.buildActivity(ModifyUserDataActivity.class, toEdit).setup().get();
    }

    // the avatar, picked from the gallery, goes up with the profile as the file part
    @Test
    public void newAvatarIsUploadedWithTheProfile() throws Exception {
        StandIns.signIn("8613800000003", "mei333");
        server.state.first("users", "userid", 10003).put("auditstatus", 0); // no avatar under review
        // Storage and camera are granted up front, so the avatar flow is not stopped by a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        ModifyUserDataActivity edit = editScreen(10003, "Mei Lin");

        click(edit.findViewById(R.id.iv_modify_user_head_update));
        // The head button shows a sheet dialog. Its gallery option is found by its visible text,
        // searching from the dialog's decor view.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(textView(sheet.getWindow().getDecorView(), edit.getString(R.string.dialog_modify_tv_head_title)));
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());

        // A real 64x64 PNG is written to app storage, so the upload carries bytes. The stored
        // file's length is checked at the end.
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // Fakes the picker's answer with the Matisse selection-path extra holding the one path, as
        // a finished pick returns it.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        click(edit.findViewById(R.id.tv_toolbar_next));
        StandIns.waitFor(edit::isFinishing);

        String head = String.valueOf(server.state.first("users", "userid", 10003).get("headimg"));
        // The server stores the upload under a name that starts with files/head_ and the user id.
        // That prefix is stripped to read the stored bytes back.
        assertTrue(head, head.startsWith("files/head_10003_"));
        assertTrue(server.state.file(head.substring("files/".length())).length > 0);
        // the nickname goes with it, its blanks removed as the screen sends names
        assertEquals("MeiLin", server.state.first("users", "userid", 10003).get("nickname"));
    }

    // a nickname of blanks only is refused before anything is sent
    @Test
    public void blankNicknameIsRefused() {
        StandIns.signIn("66811110002", "som222");
        ModifyUserDataActivity edit = editScreen(10002, "Somchai");
        ((EditText) edit.findViewById(R.id.et_modify_user_name)).setText("   ");
        click(edit.findViewById(R.id.tv_toolbar_next));
        assertEquals(edit.getString(R.string.dialog_modify_tv_head_no_name), ShadowToast.getTextOfLatestToast());
        // After the refusal toast, 300 ms are allowed to pass, so any request sent anyway would
        // reach the server before the stored nickname is checked.
        StandIns.settle(300);
        assertTrue(!edit.isFinishing());
        assertEquals("Somchai", server.state.first("users", "userid", 10002).get("nickname"));
    }

    /**
     * Searches the view tree depth first for the first TextView whose text equals text exactly. It
     * returns null if there is none, and the caller's click then throws.
     */
    private static View textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = textView(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Measures and lays out the activity's whole decor view at a fixed 1080x1920. Views that
     * Robolectric builds are not laid out until this is done. The root is returned so callers can
     * search it.
     */
    private static View laidOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }
}
