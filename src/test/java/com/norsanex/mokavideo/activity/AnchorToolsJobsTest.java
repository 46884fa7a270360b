package com.norsanex.mokavideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.State;

/**
 * Anchor tools: Nok (10001) is the seed anchor. Her page from the My tab, editing her anchor
 * profile and cover pictures, and switching her online state.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorToolsJobsTest {

    /**
     * Built by StandIns and applied around every test in this class.
     */
    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    @After
    public void idle() {
        // Runs main-looper tasks left from the last click so they do not spill into the next test.
        ShadowLooper.idleMainLooper();
    }

    private static State state() {
        return StandIns.server().state;
    }

    @Test
    public void anchorEditsHerProfileAndCovers_fromHerAnchorPage() throws Exception {
        // Signing in before MainActivity is built means it starts with the anchor's session.
        StandIns.signIn("66811110001", "nok111");
        MainActivity main = myTab();
        main.findViewById(R.id.rl_user_info).performClick();
        // The intent is taken from main's own queue; a wrong screen fails on the class-name check.
        Intent pageIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AnchorsActivity.class.getName(), pageIntent.getComponent().getClassName());

        AnchorsActivity page = Robolectric.buildActivity(AnchorsActivity.class, pageIntent).setup().get();
        await(page, () -> "Nok".equals(text(page, R.id.tv_nickname)));
        page.findViewById(R.id.iv_edit).performClick();
        Intent editIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(AnchorsUserActivity.class.getName(), editIntent.getComponent().getClassName());

        // the editor starts from her profile and her two stored covers (plus the add tile)
        AnchorsUserActivity edit = Robolectric.buildActivity(AnchorsUserActivity.class, editIntent).setup().get();
        RecyclerView covers = edit.findViewById(R.id.rv_anchor_cover);
        // Three items are the two stored covers plus the add tile at the end.
        await(edit, () -> covers.getAdapter().getItemCount() == 3);
        assertEquals("Nok", ((EditText) edit.findViewById(R.id.et_anchor_name)).getText().toString());
        assertEquals("Singing every night", ((EditText) edit.findViewById(R.id.et_anchor_signature)).getText().toString());

        // the add tile opens the picker; the picked photo is uploaded and added as a third cover
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // The add tile is position 2, after the two covers. tap sends real touch events because
        // the list's items listen for touches.
        tap(covers.findViewHolderForAdapterPosition(2).itemView);
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertNotNull(picker);
        // On a mismatch the message prints the whole intent; a missing component compares as the
        // text "null".
        assertEquals(picker.toString(), MatisseActivity.class.getName(), String.valueOf(picker.getComponent() == null ? null : picker.getComponent().getClassName()));
        File photo = File.createTempFile("photo", ".png");
        // The picked photo is a copy of an image the server already stores, so the upload has real
        // image bytes.
        Files.write(photo.toPath(), state().file("radio_cover_10001_2.png"));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The result is delivered in the picker's own form, a list of paths under
        // EXTRA_RESULT_SELECTION_PATH.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, picked));
        // Four items now: three covers plus the tile. The server already holds three cover rows,
        // so the upload happens on pick, before saving.
        await(edit, () -> covers.getAdapter().getItemCount() == 4);
        assertEquals(3, coverRows(10001).size());

        // saving sends the name (blanks taken out), signature and the covers in their order
        ((EditText) edit.findViewById(R.id.et_anchor_name)).setText("Nok Sings");
        ((EditText) edit.findViewById(R.id.et_anchor_signature)).setText("Songs at nine");
        edit.findViewById(R.id.tv_toolbar_next).performClick();
        await(edit, edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Map<String, Object> nok = state().first("users", "userid", 10001);
        // "Nok Sings" is stored as "NokSings" because blanks are removed from the name.
        assertEquals("NokSings", nok.get("nickname"));
        assertEquals("Songs at nine", nok.get("signature"));
        List<Map<String, Object>> rows = coverRows(10001);
        assertEquals(3, rows.size());
        // Rows come back in stored order; the two existing covers stay first and second.
        assertEquals("files/radio_cover_10001_1.png", rows.get(0).get("url"));
        assertEquals("files/radio_cover_10001_2.png", rows.get(1).get("url"));
        // The stored third cover equals the app's ImageUtil.compressImageSize output for the
        // photo. The "files/" prefix is cut from the url to get the key for state().file.
        assertArrayEquals(Files.readAllBytes(new File(com.norsanex.mokavideo.utils.ImageUtil.compressImageSize(edit, photo.getPath())).toPath()),
                state().file(((String) rows.get(2).get("url")).substring("files/".length())));

        // back on her page, the new name shows
        shadowOf(page).receiveResult(editIntent, Activity.RESULT_OK, null);
        await(page, () -> "NokSings".equals(text(page, R.id.tv_nickname)));
    }

    @Test
    public void anchorGoesOfflineAndOnline_fromTheMyTab() {
        StandIns.signIn("66811110001", "nok111");
        // OnLineStatus 0 shows as online and 1 as offline, so setting 0 makes the state label read
        // R.string.online.
        state().first("users", "userid", 10001).put("OnLineStatus", 0);
        MainActivity main = myTab();
        assertEquals(main.getString(R.string.online), text(main, R.id.tv_ancher_state));
        main.findViewById(R.id.rl_off).performClick();
        Intent stateIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AncherstateActivity.class.getName(), stateIntent.getComponent().getClassName());

        AncherstateActivity screen = Robolectric.buildActivity(AncherstateActivity.class, stateIntent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_state_online).getVisibility());
        // The "Online today: " details arrive from the server after the screen opens.
        await(screen, () -> text(screen, R.id.tv_online_details).startsWith("Online today: "));

        screen.findViewById(R.id.rl_state_offline).performClick();
        await(screen, () -> screen.findViewById(R.id.iv_state_offline).getVisibility() == View.VISIBLE);
        // Choosing offline writes 1 to the server row and sets the result extra off_online to "1".
        assertEquals(1L, State.num(state().first("users", "userid", 10001).get("OnLineStatus")));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("1", result.getStringExtra("off_online"));

        // the My tab shows the state the screen returned
        shadowOf(main).receiveResult(stateIntent, Activity.RESULT_OK, result);
        assertEquals(main.getString(R.string.offline), text(main, R.id.tv_ancher_state));

        // and back online: the server starts counting her online time again
        AncherstateActivity again = Robolectric.buildActivity(AncherstateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AncherstateActivity.class).putExtra(AncherstateActivity.ParamState, 1))
                .setup().get();
        again.findViewById(R.id.rl_state_online).performClick();
        await(again, () -> again.findViewById(R.id.iv_state_online).getVisibility() == View.VISIBLE);
        assertEquals(0L, State.num(state().first("users", "userid", 10001).get("OnLineStatus")));
        // Going online writes 0 and leaves exactly one online_times row for 10001 with seconds -1.
        assertTrue(state().where("online_times", o -> State.num(o.get("userid")) == 10001
                && State.num(o.get("seconds")) == -1).size() == 1);
    }

    /** The main screen on the My tab, with the signed-in anchor's data loaded. */
    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_my).performClick();
        // isShown also needs every ancestor to be visible, so this waits until the tab is really
        // on screen with the anchor's data loaded.
        await(main, () -> main.findViewById(R.id.rl_off).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.rl_off).isShown());
        return main;
    }

    private static List<Map<String, Object>> coverRows(int userid) {
        // where keeps every row of the table that the predicate accepts, in stored order.
        return state().where("radio_covers", c -> State.num(c.get("userid")) == userid);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertArrayEquals(byte[] expected, byte[] actual) {
        // A missing file fails here first, before the byte comparison.
        assertNotNull(actual);
        org.junit.Assert.assertArrayEquals(expected, actual);
    }

    /** StandIns.waitFor, telling what the screen shows when it times out. */
    private static void await(Activity screen, java.util.function.BooleanSupplier condition) {
        try {
            StandIns.waitFor(condition);
        } catch (AssertionError e) {
            // The original timeout stays as the cause; the new message adds the screen's visible
            // texts.
            throw new AssertionError("timed out; the screen shows " + StandIns.visibleTexts(screen), e);
        }
    }

    /** A finger tap on the view's centre, sent through its window (list item touch listeners see it). */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The centre in screen coordinates. Sending the events to the root view makes them go
        // through hit-testing down to the view, as a real touch does.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down at the same point, so it reads as a short tap.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.getRootView().dispatchTouchEvent(down);
        view.getRootView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Runs the work the touch handlers posted, for example starting the picker.
        ShadowLooper.idleMainLooper();
    }
}
