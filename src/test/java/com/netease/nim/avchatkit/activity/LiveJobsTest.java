package com.netease.nim.avchatkit.activity;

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
import android.widget.TextView;

import com.example.deliver.RTMPDeliver;
import com.jude.rollviewpager.RollPagerView;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.bean.EnterRoomEvent;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.activity.CreateSteps;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.dialog.ArBeautyDialog;
import com.norsanex.mokavideo.dialog.BroadCastDialog;
import com.norsanex.mokavideo.dialog.PersonInfoCardDialog;
import com.norsanex.mokavideo.fragment.LiveRoomListFragment;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.rxbus.RxBus;
import com.norsanex.stubnative.WtSdkStub;

import org.junit.After;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import stubserver.BackendServer;
import stubserver.State;

/** Live jobs: browsing the live rooms, watching one and hosting one. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    /** The screens a test opened; closed after it, so their bus subscriptions do not see the next test's events. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private static View pageView(MainActivity main, Class<?> page) {
        // HomeFragment's pager adds its pages to the activity's fragment manager
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().get().getView();
    }

    /** Opens the home screen, waits for the live list and taps its first room; returns the room screen's intent. */
    private Intent tapFirstLiveRoom() {
        MainActivity main = open(MainActivity.class, null);
        View page = pageView(main, LiveRoomListFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // the header (banners) and the one live room of the seed: anchor 10001
        StandIns.waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);
        View room = list.getChildAt(1);
        assertEquals("Night songs with Nok", ((TextView) room.findViewById(R.id.tvLiveRoomName)).getText().toString());
        RollPagerView banner = page.findViewById(R.id.rollPagerView_banner);
        StandIns.waitFor(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.head_root).getVisibility());
        StandIns.tap(room);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void liveListShowsTheLiveAnchorsRoomAndOpensIt() {
        Intent started = tapFirstLiveRoom();
        assertNotNull(started);
        assertEquals(PrepareLiveBroadCastActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(10001, started.getIntExtra("roomId", 0));
        assertEquals(10001, started.getIntExtra("starId", 0));
        assertEquals(1, started.getIntExtra("serverId", 0));
        assertTrue(started.getStringExtra("rtmpUrl").startsWith("rtmp://"));
    }

    /** What the room's chat panel lists, row by row. */
    private static List<String> chatRows(PrepareLiveBroadCastActivity room) {
        RecyclerView chat = room.findViewById(R.id.fl_bottom).findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < chat.getChildCount(); i++) {
            rows.add(String.join(" ", textsOf(chat.getChildAt(i))));
        }
        return rows;
    }

    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void audienceWatchesChatsGivesAGiftFollowsOpensACardAndLeaves() {
        BackendServer server = StandIns.server();
        StandIns.signIn("66811110002", "som222");
        StandIns.waitFor(() -> "10002".equals(AVChatKit.getAccount()));
        // a viewer who does not follow the anchor yet, with 600 coins
        server.state.table("follows").removeIf(f -> State.num(f.get("uidx")) == 10002 && State.num(f.get("buidx")) == 10001);
        Map<String, Object> wallet = server.state.first("coins", "userid", 10002);
        wallet.put("residuemoney", 600L);
        PrepareLiveBroadCastActivity room = open(PrepareLiveBroadCastActivity.class, tapFirstLiveRoom());

        // entered: the room's user list arrives (the entry tip in the panel is not waited for: the app's RxBus
        // subscribes on an IO thread, so an event posted before that subscription is live can be lost)
        TextView count = room.findViewById(R.id.tv_star_id);
        StandIns.waitFor(() -> "2".equals(count.getText().toString())); // the anchor and this viewer
        assertEquals("Nok", ((TextView) room.findViewById(R.id.tv_star_name)).getText().toString());
        assertFalse(room.findViewById(R.id.iv_beauty).isShown());

        // chat: the text goes to the room and comes back in the panel
        StandIns.tap(room.findViewById(R.id.tv_say_hi));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("hello Nok");
        StandIns.tap(input.findViewById(R.id.tv_send));
        StandIns.waitFor(() -> chatRows(room).stream().anyMatch(r -> r.contains("hello Nok")));
        input.dismiss();

        // gift: the first gift (one rose, 1 coin) is paid, sent to the anchor and shown on the gift channel by name
        StandIns.tap(room.findViewById(R.id.iv_bottom_gift));
        Dialog gifts = ShadowDialog.getLatestDialog();
        TextView money = gifts.findViewById(R.id.tv_money);
        StandIns.waitFor(() -> money.getText().toString().equals("600"));
        StandIns.tap(gifts.findViewById(R.id.tv_send_gift));
        StandIns.waitFor(() -> textsOf(room.findViewById(R.id.giftControlLayout)).containsAll(Arrays.asList("Somchai", "Nok")));
        StandIns.waitFor(() -> money.getText().toString().equals("599"));
        // a big gift (the sports car, 500 coins, fourth on the first page) goes to the SVGA player and is told in the chat
        RecyclerView firstPage = StandIns.firstOf(gifts.getWindow().getDecorView(), RecyclerView.class);
        StandIns.tap(firstPage.getChildAt(3));
        StandIns.tap(gifts.findViewById(R.id.tv_send_gift));
        StandIns.waitFor(() -> chatRows(room).stream().anyMatch(r -> r.contains("Somchai sent Nok 1 × Sports car")));
        StandIns.waitFor(() -> money.getText().toString().equals("99"));
        // a second one is more than the coins left: refused, with the no-coin dialog, and nothing is paid
        StandIns.tap(gifts.findViewById(R.id.tv_send_gift));
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != gifts && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept));
        assertEquals(99L, State.num(wallet.get("residuemoney")));
        ShadowDialog.getLatestDialog().dismiss();
        gifts.dismiss();

        // follow: the backend stores it and the follow icon goes away
        View follow = room.findViewById(R.id.iv_star_focus);
        StandIns.waitFor(() -> follow.getVisibility() == View.VISIBLE);
        StandIns.tap(follow);
        StandIns.waitFor(() -> follow.getVisibility() == View.GONE);
        assertTrue(server.state.table("follows").stream().anyMatch(f -> State.num(f.get("uidx")) == 10002 && State.num(f.get("buidx")) == 10001));
        assertEquals(room.getString(R.string.follow_succeed_text), ShadowToast.getTextOfLatestToast());

        // user card: tapping the anchor's head opens the anchor's card with the profile from the backend
        StandIns.tap(room.findViewById(R.id.iv_star_headimg));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof PersonInfoCardDialog);
        StandIns.waitFor(() -> "Nok".equals(((TextView) card.findViewById(R.id.tvName)).getText().toString()));
        card.dismiss();

        // leave with the room's close button
        StandIns.tap(room.findViewById(R.id.iv_finish));
        assertTrue(room.isFinishing());
        assertEquals(0, AVChatKit.getCurrentInroomId());
    }

    private final List<Disposable> closing = new ArrayList<>();

    /** Counts the room entries the room server answers from now on. */
    private List<EnterRoomEvent> roomEntries() {
        List<EnterRoomEvent> entries = new ArrayList<>();
        Disposable counting = RxBus.getIntanceBus().doSubscribe(EnterRoomEvent.class, entries::add);
        StandIns.settle(100); // the bus subscribes on an IO thread
        closing.add(counting);
        return entries;
    }

    @After
    public void stopCounting() {
        closing.forEach(Disposable::dispose);
    }

    /** A touch on the view, as a finger gives it: a view turned off takes no click from it. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Nok signs in, the home's camera button offers going live, and the preparing screen opens. */
    private ActivityController<PrepareLiveBroadCastActivity> anchorPreview() {
        StandIns.signIn("66811110001", "nok111");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // the home screen's start logs in to the room server again (after the app start's guest login, whose answer
        // may come after the sign-in's): wait for that answer, the user base with Nok's broadcast right ...
        AVChatKit.setAccount("0");
        MainActivity main = open(MainActivity.class, null);
        StandIns.waitFor(() -> "10001".equals(AVChatKit.getAccount()));
        assertTrue(AVChatKit.getCanLive());
        // ... so the camera button offers going live
        StandIns.tap(main.findViewById(R.id.iv_main_camera));
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BroadCastDialog && ShadowDialog.getLatestDialog().isShowing());
        StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_broadcast));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertFalse(started.getBooleanExtra("audienceComing", true));
        ActivityController<PrepareLiveBroadCastActivity> controller = Robolectric.buildActivity(PrepareLiveBroadCastActivity.class, started).setup();
        opened.add(controller);
        return controller;
    }

    @Test
    public void anchorPreviewsCountsDownGoesLiveAndEndsWithASummary() {
        PrepareLiveBroadCastActivity room = anchorPreview().get();
        List<EnterRoomEvent> entries = roomEntries();

        // preview: the camera preview and the title field; then the 3-2-1 countdown, which a second touch on
        // the start button does not start again
        assertTrue(room.findViewById(R.id.largeSizePreviewLayout).isShown());
        ((EditText) room.findViewById(R.id.tv_title)).setText("Evening songs");
        StandIns.tap(room.findViewById(R.id.bt_begin_broadcast));
        TextView countDown = room.findViewById(R.id.tv_count_down);
        assertEquals("3", countDown.getText().toString());
        assertTrue(room.findViewById(R.id.bt_begin_broadcast).isShown());
        touch(room.findViewById(R.id.bt_begin_broadcast));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        StandIns.settle(200);
        assertEquals("the room is entered once", 1, entries.size());

        // live: in the anchor's room, the push goes to the address the room server gave plus the push key
        assertEquals(View.GONE, countDown.getVisibility());
        assertEquals("ID:10001", ((TextView) room.findViewById(R.id.tv_room)).getText().toString());
        assertEquals("rtmp://localhost/live/" + AVChatKit.getLivePushKey(), RTMPDeliver.mRtmpUrl);
        assertEquals("Nok", ((TextView) room.findViewById(R.id.tv_star_name)).getText().toString());

        // beauty while live, from the host's menu: big eyes raised to 70 reaches the beauty engine, and Save keeps it
        // as "my style"; the preparing screen's beauty button and X are gone on air
        assertFalse(room.findViewById(R.id.iv_beauty).isShown());
        assertFalse(room.findViewById(R.id.iv_close).isShown());
        StandIns.tap(room.findViewById(R.id.iv_star_beau));
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        StandIns.tap(menu.getChildAt(0));
        Dialog beauty = ShadowDialog.getLatestDialog();
        assertTrue(beauty instanceof ArBeautyDialog);
        CreateSteps.clickItem(beauty.findViewById(R.id.rv_beauty), 4);
        CreateSteps.slide(beauty.findViewById(R.id.sb_beauty_level), 70);
        assertEquals("0.7", WtSdkStub.textureFile(2, 200));
        StandIns.tap(beauty.findViewById(R.id.iv_save));
        StandIns.settle(100);
        assertTrue(SPUtil.getInstance(room).getString("my_beauty_style").contains("\"beautyLevel\":70"));
        beauty.dismiss();

        // end: confirm, then the summary with the live's duration
        StandIns.tap(room.findViewById(R.id.iv_finish));
        Dialog quit = ShadowDialog.getLatestDialog();
        StandIns.tap(quit.findViewById(R.id.tv_choose_dialog_ok));
        StandIns.waitFor(() -> room.findViewById(R.id.tv_broadcast_time).isShown());
        assertTrue(((TextView) room.findViewById(R.id.tv_broadcast_time)).getText().toString().contains("0:0:"));
        assertEquals("0", ((TextView) room.findViewById(R.id.tv_audience_num)).getText().toString());
        assertFalse(room.isFinishing());
    }

    /** Closing the preparing screen during the countdown: no room is entered after it. */
    @Test
    public void closingDuringTheCountdownEntersNoRoom() {
        ActivityController<PrepareLiveBroadCastActivity> preview = anchorPreview();
        List<EnterRoomEvent> entries = roomEntries();
        StandIns.tap(preview.get().findViewById(R.id.bt_begin_broadcast));
        StandIns.tap(preview.get().findViewById(R.id.iv_close));
        opened.remove(preview);
        preview.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        StandIns.settle(300);
        assertEquals(0, entries.size());
    }

    /** A live notification's screen closed before the anchor's profile comes: it joins no room. */
    @Test
    public void aLiveNotificationClosedBeforeTheProfileComesJoinsNoRoom() {
        StandIns.signIn("66811110002", "som222");
        PrepareLiveBroadCastActivity.startActivity(RuntimeEnvironment.getApplication(), 10001);
        Intent pushed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<EnterRoomEvent> entries = roomEntries();
        synchronized (StandIns.server().state) {
            Robolectric.buildActivity(PrepareLiveBroadCastActivity.class, pushed).setup().pause().stop().destroy();
        }
        StandIns.settle(500);
        assertEquals(0, entries.size());
        assertEquals(0, AVChatKit.getCurrentInroomId());
    }
}
