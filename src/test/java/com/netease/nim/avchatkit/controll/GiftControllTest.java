package com.netease.nim.avchatkit.controll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.bean.GiftDonateEntity;
import com.netease.nim.avchatkit.bean.LuckyWin;
import com.netease.nim.avchatkit.fragment.FloatingWindowFragment;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mutils.rxbus.RxBus;
import com.norsanex.mutils.rxbus.rxbusevent.GiftEvent;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The gift answers of the room server as GiftControll hands them on (send, no coins, not enough for
 * the next minute, refused with a message, lucky wins), its no-coin dialog, and the queue of gifts
 * waiting for a free gift channel.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftControllTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    private final List<String> calls = new ArrayList<>();
    private final GiftControll controll = new GiftControll();

    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    @Before
    public void register() {
        // the bus subscribes on the io scheduler; run that at once so no event is posted before it
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        controll.registGiftListener(new GiftControll.onGiftListener() {
            @Override
            public void showNoMoney(int state) {
                calls.add("no money " + state);
            }

            @Override
            public void startSendGift(GiftEvent giftEvent) {
                calls.add("send " + giftEvent.getGiftId() + " x" + giftEvent.getGiftNum());
            }

            @Override
            public void addLuck(LuckyWin luckyWin) {
                calls.add("luck " + luckyWin.getWinCount());
            }
        }, RuntimeEnvironment.getApplication());
    }

    @After
    public void unregister() {
        controll.unregist();
        // Restores the default io scheduler so other tests see real threading.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    private static void post(Object event) {
        RxBus.getIntanceBus().post(event);
        // Delivery ends on the main thread, so the looper is run before calls are checked.
        ShadowLooper.idleMainLooper();
    }

    private static GiftEvent gift(int state, String message) {
        GiftEvent event = new GiftEvent();
        // States: -1 sends, 0 and 3 ask to charge, any other shows errormsg as a toast.
        event.setStateId(state);
        event.setErrormsg(message);
        // Fixed id 2 and count 9, read back as "send 2 x9".
        event.setGiftId(2);
        event.setGiftNum(9);
        return event;
    }

    @Test
    public void aGiftTheServerTookIsShownAndLuckyWinsAreAdded() {
        post(gift(-1, null));
        LuckyWin win = new LuckyWin();
        win.setWinCount(500);
        post(win);

        assertEquals(List.of("send 2 x9", "luck 500"), calls);
    }

    @Test
    public void noCoinsAndNotEnoughForTheNextMinuteBothAskToCharge() {
        post(gift(0, null));
        post(gift(3, null));

        assertEquals(List.of("no money 0", "no money 3"), calls);
    }

    @Test
    public void anyOtherAnswerOnlyShowsTheServersMessage() {
        post(gift(7, "This gift is sold out"));
        assertEquals("This gift is sold out", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // An empty message shows no toast at all and calls no listener.
        post(gift(8, ""));
        assertNull(ShadowToast.getLatestToast());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void afterUnregisteringNothingIsHandedOn() {
        controll.unregist();
        post(gift(-1, null));
        post(gift(0, null));

        assertTrue(calls.isEmpty());
    }

    @Test
    public void theNoCoinDialogIsBuiltOnceAndItsChargeButtonCharges() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> charged = new ArrayList<>();
        // State 0 for the first show; the second call passes 3 and a different action.
        controll.showNocoinDialog(room, 0, () -> charged.add("charge"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();

        controll.showNocoinDialog(room, 3, () -> charged.add("second"));
        // The same dialog instance is shown again rather than a new one being built.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        // The text follows the latest state: 3 gives the not-enough-for-the-next-minute text.
        assertEquals(room.getString(R.string.no_money_next_min), ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        dialog.findViewById(R.id.tv_accept).performClick();
        // the charge action given first stays on the button
        assertEquals(List.of("charge"), charged);
    }

    private static GiftDonateEntity donation(int giftId, long from, long to) {
        return new GiftDonateEntity.Builder().id(giftId).count(1).name("gift " + giftId).icon("")
                .fromIdx(from).fromName("u" + from).fromHeadPic("").toIdx(to).toName("u" + to).build();
    }

    @Test
    public void waitingGiftsPutTheUsersOwnFirstThenThoseToTheUserAndMergeRepeats() {
        // giftList is static and shared by every instance, so it is emptied before and after this
        // test.
        FloatingWindowFragment.giftList.clear();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FloatingWindowFragment window = FloatingWindowFragment.getInstance();
        // commitNow attaches the fragment at once, so its views exist before gifts are added.
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, window, "gifts").commitNow();
        ShadowLooper.idleMainLooper();

        // the user (set after the start's room login has answered); others' gifts fill every gift channel, the next one waits
        AVChatKit.setAccount("7");
        // Gift ids start at 100 so they cannot clash with 50 and 60 used below.
        int gift = 100;
        // Sender 3 to 4 is neither the user nor to the user; gifts are added until one finds no
        // free channel and waits.
        while (FloatingWindowFragment.giftList.isEmpty()) {
            window.addGift(donation(gift++, 3, 4));
        }
        GiftDonateEntity waitingOther = FloatingWindowFragment.giftList.get(0);
        window.addGift(donation(50, 5, 7));      // to the user
        window.addGift(donation(60, 7, 4));      // from the user
        // Same gift, same sender and receiver: merged into the waiting entry, raising its count
        // from 1 to 2.
        window.addGift(donation(waitingOther.getId(), 3, 4)); // the same gift again

        List<GiftDonateEntity> queue = FloatingWindowFragment.giftList;
        // Three, not four: the repeat merged instead of queuing.
        assertEquals(3, queue.size());
        // The user's own gift (60) goes first, then the one to the user (50), then others'.
        assertEquals(60, queue.get(0).getId());
        assertEquals(50, queue.get(1).getId());
        assertSame(waitingOther, queue.get(2));
        assertEquals(2, waitingOther.getCount());
        FloatingWindowFragment.giftList.clear();
    }
}
