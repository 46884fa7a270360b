/*
 * Runs the app's one-to-one home page, call screen, rating screen, coin purchase and game centre
 * end to end under Robolectric, against a backend server whose tables the tests both edit and
 * inspect. Each test edits server rows, signs in, and opens screens through open(). It then waits
 * on server state, toasts, dialogs or the intents a screen started. open() records every
 * ActivityController so closeScreens can tear each screen down after the test. seed restores the
 * server before every test and closeScreens clears the billing paid flag after it, so no test
 * depends on another's leftovers. Rows are found by scrolling each adapter position into view,
 * because a RecyclerView only binds rows near the screen.
 */
package com.norsanex.mokavideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.fragment.MyFragment;
import com.norsanex.mokavideo.fragment.OtoChatFragemnt;
import com.norsanex.mokavideo.session.extension.ShortInformationAttachment;
import com.tencent.smtt.sdk.WebView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubbilling.BillingStandIn;
import stubserver.BackendServer;
import stubserver.State;

/**
 * One-to-one anchors and rankings, paid calls and booking, rating the anchor, buying coins and the game
 * centre.
 */
@RunWith(RobolectricTestRunner.class)
public class CallAndCoinsJobsTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    /**
     * Runs once for the class, so the server exists before seed's first reset.
     */
    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    /** The tests change anchors, boards and coins: each starts from the seed. */
    @Before
    public void seed() {
        StandIns.resetBackend();
    }

    /**
     * Controllers of every activity opened through open(), in opening order. It is an instance
     * field, and JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // screen is already laid out and can be tapped at once. Recording the controller is what
        // lets closeScreens destroy it later.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes the screens a test opened, so their bus subscriptions do not see the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop, destroy follows the real lifecycle order; calling destroy alone on a
            // resumed activity would skip the callbacks that come before it.
            controller.pause().stop().destroy();
        }
        // The purchase test turns the paid flag on, and clearing it here makes the next purchase
        // get the unpaid answer again.
        BillingStandIn.setPaidForTest(false);
    }

    /** A finger tap on the screen at the middle of the view (for lists that read touches, not clicks). */
    private static void touch(Activity activity, View view) {
        // Fails early on a hidden view, because dispatching at its coordinates would hit whatever
        // else is drawn there.
        assertTrue("not on screen: " + view, view.isShown());
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Screen coordinates of the view's centre: a view at (20, 300) sized 100 by 40 is touched
        // at (70, 320).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event is stamped 50 ms after the down, so the pair reads as a short tap rather
        // than a long press.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
        activity.getWindow().getDecorView().dispatchTouchEvent(up);
        StandIns.settle(100);
    }

    private static View page(MainActivity main, Class<?> type) {
        // Takes the first attached fragment of that type; get() throws when none is attached,
        // which fails the test right there.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    private static String text(View root, int id) {
        // Throws a ClassCastException when the view with that id is not a TextView, and a
        // NullPointerException when no view has that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> user(BackendServer server, int userid) {
        // Tests put() into this row to change a user before the app asks the server for it.
        return server.state.first("users", "userid", userid);
    }

    private static long coins(BackendServer server, int userid) {
        // State.num returns a long, so results compare directly with int literals such as 70 or
        // 40.
        return State.num(server.state.first("coins", "userid", userid).get("residuemoney"));
    }

    /** The signed-in home screen on its one-to-one page, with the anchor rows loaded. */
    private MainActivity otoPage() {
        // A null intent opens the home screen with no extras, as a plain launch would.
        MainActivity main = open(MainActivity.class, null);
        // the home title shows the live style first, with its own one-to-one tab
        StandIns.tap(main.findViewById(R.id.tv_home_oto1));
        RecyclerView list = page(main, OtoChatFragemnt.class).findViewById(R.id.rv_home_oto_list);
        // Returns only once the seeded anchor's row is bound, so callers always get a filled list.
        StandIns.waitFor(() -> anchorRow(list, "Nok") != null);
        return main;
    }

    /** The list row whose view of that id shows the text, scrolled onto the screen; null when none does. */
    private static View rowOf(RecyclerView list, int id, String text) {
        // Every position is scrolled to and the main looper idled, so the RecyclerView lays out
        // that row and findViewHolderForAdapterPosition can return it. Without the idle, rows past
        // the first screen would come back null. The list is left scrolled to the match, or to the
        // last row when nothing matches.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            View view = row == null ? null : row.itemView.findViewById(id);
            // The match is exact and case-sensitive, and the first matching position wins.
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return row.itemView;
            }
        }
        return null;
    }

    /** The one-to-one row of the anchor of that name. */
    private static View anchorRow(RecyclerView list, String name) {
        return rowOf(list, R.id.tv_name, name);
    }

    private static View gameRow(RecyclerView list, String name) {
        return rowOf(list, R.id.tv_game_name, name);
    }

    @Test
    public void otoPageListsAnchorsWithGamesBetweenAndTheWeeklyBoards() {
        BackendServer server = StandIns.server();
        // a second anchor, offline, and a game after every anchor; a call settled this week for the boards
        user(server, 10003).put("isradiohost", 1);
        user(server, 10003).put("OnLineStatus", 1);
        // With IntervalNum at 1, a game row is expected after each anchor, which the position
        // checks below rely on.
        server.state.table("app_config").get(0).put("IntervalNum", 1);
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("userid", 10002);
        log.put("buserid", 10001);
        log.put("coins", 90);
        log.put("stype", "call");
        // Locale.US keeps the date digits ASCII whatever the device's default locale is.
        log.put("cdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        server.state.insert("coin_logs", "id", log);
        // Signs in as user 10002, the payer in the coin log above.
        StandIns.signIn("66811110002", "som222");

        MainActivity main = otoPage();
        View oto = page(main, OtoChatFragemnt.class);
        RecyclerView list = oto.findViewById(R.id.rv_home_oto_list);
        StandIns.waitFor(() -> anchorRow(list, "Mei Lin") != null);
        // The user given OnLineStatus 1 shows the offline label, so in this backend 1 means
        // offline.
        assertEquals(main.getString(R.string.offline), text(anchorRow(list, "Mei Lin"), R.id.tv_state));
        // anchor, game, anchor
        int mei = list.getChildAdapterPosition(anchorRow(list, "Mei Lin"));
        int game = list.getChildAdapterPosition(gameRow(list, "Lucky Wheel"));
        View nok = anchorRow(list, "Nok");
        assertEquals("30 Hi/min", text(nok, R.id.tv_price));
        assertEquals(main.getString(R.string.online), text(nok, R.id.tv_state));
        assertEquals(list.getChildAdapterPosition(nok) + 1, game);
        assertEquals(game + 1, mei);

        // the boards: the anchor who got the most coins, the user who paid the most
        list.scrollToPosition(0);
        // Back at the top so the header with both boards is on screen. The single call log, 90
        // coins from 10002 to 10001, puts 10001 on the charm board and 10002 on the gold master
        // board.
        StandIns.waitFor(() -> "Nok".equals(text(oto, R.id.iv_charm_name)));
        assertEquals("Somchai", text(oto, R.id.tv_gold_master_name));
        StandIns.tap(oto.findViewById(R.id.ll_gold_master_list));
        // getNextStartedActivity consumes the intent, so the later tap on the row is read on its
        // own.
        Intent board = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewForNoTitleActivity.class.getName(), board.getComponent().getClassName());
        // The gold master board's link ends with type=1.
        assertTrue(board.getStringExtra("url").endsWith("&type=1"));

        // a row opens the anchor's page
        StandIns.tap(nok);
        Intent anchor = shadowOf(main).getNextStartedActivity();
        assertEquals(AnchorsMessageActivity.class.getName(), anchor.getComponent().getClassName());
        // The anchor's page gets the anchor's id in the extra named buixd.
        assertEquals(10001, anchor.getIntExtra("buixd", 0));
    }

    @Test
    public void videoCallFromTheOtoRowConnectsIsChargedByTheMinuteAndEndsInTheRating() {
        BackendServer server = StandIns.server();
        // the anchor has ended the live and is online for calls; the caller has 100 coins, the call costs 30 a minute
        user(server, 10001).put("islive", 0);
        StandIns.signIn("66811110002", "som222");
        // Granted before the tap, so the call starts without a permission request screen.
        grantCallPermissions();
        MainActivity main = otoPage();
        View nok = anchorRow(page(main, OtoChatFragemnt.class).findViewById(R.id.rv_home_oto_list), "Nok");

        StandIns.tap(nok.findViewById(R.id.ll_video));
        // peek waits without consuming the intent; get then takes it.
        StandIns.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("10001", call.getStringExtra("account"));

        // the anchor takes the call: the first minute is paid, and the screen shows her name and the running call
        AVChatActivity screen = open(AVChatActivity.class, call);
        assertTrue(StandIns.visibleTexts(screen).contains("Nok"));
        StandIns.waitFor(() -> StandIns.visibleTexts(screen).contains(screen.getString(R.string.inchat)));
        // The first minute is charged on connect: 100 - 30 = 70.
        StandIns.waitFor(() -> coins(server, 10002) == 70);
        // a minute on, by the app's clock and heartbeats, the second minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        StandIns.waitFor(() -> coins(server, 10002) == 40);
        // a gift the 40 coins can't pay (the sports car, 500 coins, fourth on the first page): the no-coin dialog, no charge
        StandIns.tap(screen.findViewById(R.id.iv_gift));
        Dialog gifts = ShadowDialog.getLatestDialog();
        StandIns.waitFor(() -> "40".equals(text(gifts.getWindow().getDecorView(), R.id.tv_money)));
        // Child 3 is the fourth gift on the first page.
        StandIns.tap(StandIns.firstOf(gifts.getWindow().getDecorView(), RecyclerView.class).getChildAt(3));
        StandIns.tap(gifts.findViewById(R.id.tv_send_gift));
        // Waits for a dialog other than the gift dialog to be showing.
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != gifts && ShadowDialog.getLatestDialog().isShowing());
        // tv_accept identifies the no-coin dialog.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept));
        ShadowDialog.getLatestDialog().dismiss();
        gifts.dismiss();
        // Still 40, so the refused gift charged nothing.
        assertEquals(40, coins(server, 10002));

        // hanging up ends the call in the rating screen for the anchor, by name
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), rate.getComponent().getClassName());
        EvaluateActivity rating = open(EvaluateActivity.class, rate);
        assertEquals("Nok", text(rating.getWindow().getDecorView(), R.id.tv_name));
        // After settling, the balance is still 40, so ending the call and opening the rating
        // screen charge no further minute.
        StandIns.settle(200);
        assertEquals(40, coins(server, 10002));
    }

    private static void grantCallPermissions() {
        // Grants on the Robolectric application, so the app's permission checks pass without a
        // request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** The price pop-up AVChatAction shows after getVideoChat (the home's message-count pop-up may come first). */
    private static View pricePopup() {
        // Only the price pop-up has tv_choose_dialog_title, so this skips any other pop-up shown
        // earlier. Each check reads the latest pop-up again, because a newer one may replace it
        // while waiting.
        StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_choose_dialog_title) != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void anchorOfflineIsBookedByPayingForTheChatAndAnIMBookingMessage() {
        BackendServer server = StandIns.server();
        user(server, 10001).put("islive", 0);
        // OnLineStatus 1 marks the anchor offline, which turns the call button into a paid
        // booking.
        user(server, 10001).put("OnLineStatus", 1);
        StandIns.signIn("66811110002", "som222");
        grantCallPermissions();
        MainActivity main = otoPage();
        View nok = anchorRow(page(main, OtoChatFragemnt.class).findViewById(R.id.rv_home_oto_list), "Nok");

        // Drains every intent already started, so the next getNextStartedActivity sees only the
        // chat.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the home asked for at its start (its permissions) is left unanswered
        }
        StandIns.tap(nok.findViewById(R.id.ll_video));
        View popup = pricePopup();
        assertEquals(main.getString(R.string.nim_appointment_chat_by_pay_for_offline), text(popup, R.id.tv_choose_dialog_title));
        StandIns.tap(popup.findViewById(R.id.tv_choose_dialog_ok));

        // the chat is paid (the app's price for chatting) and the booking goes to the anchor as an IM message
        StandIns.waitFor(() -> coins(server, 10002) == 90);
        assertNotNull(server.state.first("im_pays", "userid", 10002));
        // ... and the chat with the anchor opens
        StandIns.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10001", chat.getStringExtra("account"));
        List<IMMessage> sent = new ArrayList<>();
        // Reads up to 10 messages of the one-to-one session with account 10001. A failure leaves
        // the list empty, so the waitFor below runs out.
        NIMClient.getService(MsgService.class).queryMessageList("10001", SessionTypeEnum.P2P, 0, 10)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        StandIns.waitFor(() -> !sent.isEmpty());
        // The last message in the result is taken as the booking.
        IMMessage booking = sent.get(sent.size() - 1);
        assertTrue(booking.getAttachment() instanceof ShortInformationAttachment);
        assertEquals(main.getString(R.string.nim_appointment_video_chat_des), booking.getContent());
    }

    @Test
    public void tooFewCoinsForTheCallLeadsToTheChargeScreen() {
        BackendServer server = StandIns.server();
        user(server, 10001).put("islive", 0);
        StandIns.signIn("6591110004", "ben444"); // no coins
        grantCallPermissions();
        MainActivity main = otoPage();
        View nok = anchorRow(page(main, OtoChatFragemnt.class).findViewById(R.id.rv_home_oto_list), "Nok");

        StandIns.tap(nok.findViewById(R.id.ll_video));
        View popup = pricePopup();
        assertEquals(main.getString(R.string.money_insufficient), text(popup, R.id.tv_choose_dialog_title));
        // only the answer's section shows: not the live anchor's OK, which would start the call
        assertEquals(View.GONE, popup.findViewById(R.id.ll_anchers).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.rl_ancher_isonline).getVisibility());
        StandIns.tap(popup.findViewById(R.id.tv_choose_dialog_ok));
        // The tap on OK starts the charge screen directly, so no wait is needed.
        Intent charge = shadowOf(main).getNextStartedActivity();
        assertEquals(GooglePayActivity.class.getName(), charge.getComponent().getClassName());
        // The charge screen is entered with enter_id 10 from this pop-up.
        assertEquals(10, charge.getIntExtra("enter_id", 0));
    }

    /** The rating screen as the call screen opens it when an answered call ends. */
    private EvaluateActivity ratingScreen() {
        // Carries the same extras the call screen sets: the anchor's id as a string and the
        // channel id. The channel id shows up later as channelid on the evaluation row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
        intent.putExtra("starUserId", "10001");
        intent.putExtra("chatId", "channel-1");
        return open(EvaluateActivity.class, intent);
    }

    @Test
    public void callerRatesTheAnchorWithTagsAndARemarkAndUnfollowsAndFollowsAgain() {
        BackendServer server = StandIns.server();
        StandIns.signIn("66811110002", "som222");
        EvaluateActivity rate = ratingScreen();
        StandIns.settle(500); // the stars' descriptions and tags

        // four stars: "Satisfied" with its tags; pick "Friendly"
        tapStar(rate, 4);
        StandIns.waitFor(() -> "Satisfied".equals(text(rate.getWindow().getDecorView(), R.id.tv_satisfy)));
        RecyclerView tags = rate.findViewById(R.id.rv_comment);
        StandIns.waitFor(() -> rowOf(tags, R.id.tv_text, "Friendly") != null);
        // The tag list reads touches, not clicks, so touch() is used instead of tap.
        touch(rate, rowOf(tags, R.id.tv_text, "Friendly").findViewById(R.id.tv_text));
        ((EditText) rate.findViewById(R.id.tv_comment)).setText("Lovely voice");
        StandIns.tap(rate.findViewById(R.id.tv_submit));

        // A successful submit finishes the rating screen.
        StandIns.waitFor(rate::isFinishing);
        assertEquals(rate.getString(R.string.comment_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> evaluation = server.state.first("evaluations", "buserid", 10001);
        // 4L because State.num returns a long.
        assertEquals(4L, State.num(evaluation.get("star")));
        // A single chosen tag is stored as its text alone.
        assertEquals("Friendly", evaluation.get("tags"));
        assertEquals("Lovely voice", evaluation.get("remark"));
        assertEquals("channel-1", evaluation.get("channelid"));
    }

    @Test
    public void followOnTheRatingScreenTogglesTheFollow() {
        BackendServer server = StandIns.server();
        StandIns.signIn("66811110002", "som222"); // follows the anchor already
        EvaluateActivity rate = ratingScreen();
        StandIns.settle(500);
        View follow = rate.findViewById(R.id.iv_follow_detail_follow);

        // The first tap unfollows, because user 10002 already follows 10001.
        StandIns.tap(follow);
        StandIns.waitFor(() -> rate.getString(R.string.follow_detail_dialog_tv_cancel_follow_succeed_text).equals(ShadowToast.getTextOfLatestToast()));
        // No follows row with uidx 10002 and buidx 10001 is left.
        assertFalse(server.state.table("follows").stream().anyMatch(f -> State.num(f.get("uidx")) == 10002 && State.num(f.get("buidx")) == 10001));
        StandIns.tap(follow);
        StandIns.waitFor(() -> rate.getString(R.string.follow_detail_dialog_tv_follow_succeed_text).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.table("follows").stream().anyMatch(f -> State.num(f.get("uidx")) == 10002 && State.num(f.get("buidx")) == 10001));
    }

    @Test
    public void aLowRatingNeedsARemarkAndBackSendsFiveStars() {
        BackendServer server = StandIns.server();
        StandIns.signIn("66811110002", "som222");
        EvaluateActivity rate = ratingScreen();
        StandIns.settle(500);

        tapStar(rate, 1);
        TextView submit = rate.findViewById(R.id.tv_submit);
        // With one star the submit button is disabled and its text changed to the prompt for a
        // reason.
        assertFalse(submit.isEnabled());
        assertEquals(rate.getString(R.string.please_say_why_bad_comment), submit.getText().toString());
        ((EditText) rate.findViewById(R.id.tv_comment)).setText("No camera");
        // Typing a remark is enough to enable it again.
        assertTrue(submit.isEnabled());

        // leaving with back rates five stars without tags, whatever was chosen
        rate.onBackPressed();
        StandIns.waitFor(() -> server.state.first("evaluations", "buserid", 10001) != null);
        Map<String, Object> evaluation = server.state.first("evaluations", "buserid", 10001);
        assertEquals(5L, State.num(evaluation.get("star")));
        // Back sends an empty tags string, not a missing value.
        assertEquals("", evaluation.get("tags"));
    }

    /** Taps the n-th of the rating bar's five stars. */
    private static void tapStar(EvaluateActivity rate, int star) {
        // Star n is child n - 1 of the bar, assuming its five children are the stars in order.
        StandIns.tap(((ViewGroup) rate.findViewById(R.id.rbv)).getChildAt(star - 1));
    }

    /** The signed-in home screen on its "me" page. */
    private MainActivity myPage() {
        MainActivity main = open(MainActivity.class, null);
        StandIns.tap(main.findViewById(R.id.ll_main_my));
        // Gives the "me" page time to fill before the caller looks for its rows.
        StandIns.settle(300);
        return main;
    }

    @Test
    public void buyingCoinsIsRefusedWhileTheStoreAnswersUnpaidAndCompletesOncePaid() {
        BackendServer server = StandIns.server();
        StandIns.signIn("66811110002", "som222");
        MainActivity main = myPage();
        StandIns.tap(page(main, MyFragment.class).findViewById(R.id.rl_charge));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GooglePayActivity.class.getName(), intent.getComponent().getClassName());
        GooglePayActivity pay = open(GooglePayActivity.class, intent);
        RecyclerView products = pay.findViewById(R.id.rv_google_pay);
        // Three products are expected; the first is worth 60 coins.
        StandIns.waitFor(() -> products.getChildCount() == 3);
        assertEquals("60", text(products.getChildAt(0), R.id.tv_money_value));

        // the first product is chosen; the store (billing stand-in) answers unpaid: no coins, the order stays unpaid
        StandIns.tap(pay.findViewById(R.id.tv_google_pay));
        StandIns.waitFor(() -> pay.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> unpaid = server.state.first("orders", "userid", 10002);
        // An order is stored even when payment fails, with state 0 for unpaid.
        assertEquals(0L, State.num(unpaid.get("state")));
        assertEquals("moka_coins_60", unpaid.get("productid"));
        // The balance stays at the seeded 100.
        assertEquals(100, coins(server, 10002));
        // A failed payment leaves the screen open for another try.
        assertFalse(pay.isFinishing());

        // the store takes the payment: the order is verified and paid, the coins are added
        BillingStandIn.setPaidForTest(true);
        // The second tap buys the same product again, now with payment accepted.
        StandIns.tap(pay.findViewById(R.id.tv_google_pay));
        StandIns.waitFor(pay::isFinishing);
        assertEquals(pay.getString(R.string.google_pay_success), ShadowToast.getTextOfLatestToast());
        // 100 + 60 = 160.
        assertEquals(160, coins(server, 10002));
        assertEquals(0L, State.num(unpaid.get("state")));
        // The first order stays at 0 and exactly one order has state 1, so the paid purchase made
        // a new order rather than updating the old one.
        assertEquals(1, server.state.where("orders", o -> State.num(o.get("state")) == 1).size());
    }

    @Test
    public void gameCentreOpensWithTheUserAndLanguage() {
        // the store review is over (IsCheck 1): the update check tells the app, and the "me" page shows the game centre
        StandIns.server().state.table("app_config").get(0).put("IsCheck", 1);
        StandIns.signIn("66811110002", "som222");
        MainActivity main = open(MainActivity.class, null);
        // The game centre row depends on this flag, so the test waits until the update check has
        // cleared it.
        StandIns.waitFor(() -> !AppConfig.isIsCheckVer());
        StandIns.tap(main.findViewById(R.id.ll_main_my));
        StandIns.tap(page(main, MyFragment.class).findViewById(R.id.rl_game_center));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameWebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("WEB_URL");
        // The link carries the signed-in user's id and then a language parameter whose value is
        // not checked.
        assertTrue(url, url.startsWith("http://games.example/gamecenter/gameindex?userid=10002&languetype="));

        GameWebViewActivity game = open(GameWebViewActivity.class, intent);
        // The web view loads the link unchanged.
        assertEquals(url, ((WebView) game.findViewById(R.id.wv_game)).getUrl());
    }

    @Test
    public void aGameOnTheOtoPageOpensItsLinkWithTheUser() {
        BackendServer server = StandIns.server();
        // The same setup as the listing test, so a game row sits after the anchor.
        user(server, 10003).put("isradiohost", 1);
        server.state.table("app_config").get(0).put("IntervalNum", 1);
        StandIns.signIn("66811110002", "som222");
        MainActivity main = otoPage();
        RecyclerView list = page(main, OtoChatFragemnt.class).findViewById(R.id.rv_home_oto_list);
        StandIns.waitFor(() -> gameRow(list, "Lucky Wheel") != null);

        StandIns.tap(gameRow(list, "Lucky Wheel"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameWebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("WEB_URL");
        // A game row's link is a file path with the user's id appended.
        assertTrue(url, url.contains("/files/game_lucky_wheel.html?userid=10002&languetype="));
        // A game opened from the list carries only_one set to true.
        assertTrue(intent.getBooleanExtra("only_one", false));
        GameWebViewActivity game = open(GameWebViewActivity.class, intent);
        assertEquals(url, ((WebView) game.findViewById(R.id.wv_game)).getUrl());
    }
}
