package com.netease.nim.avchatkit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.netease.nim.avchatkit.AVChatKit;
import com.norsanex.mokavideo.dialog.PersonInfoCardDialog;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.fragment.LiveRoomListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;
import stubserver.State;

/** Live jobs: browsing the live rooms (J49), watching one (J50) and hosting one (J51). */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    private static View pageView(MainActivity main, Class<?> page) {
        // HomeFragment's pager adds its pages to the activity's fragment manager
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().get().getView();
    }

    /** Opens the home screen, waits for the live list and taps its first room; returns the room screen's intent. */
    private static Intent tapFirstLiveRoom() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = pageView(main, LiveRoomListFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // the header (banners) and the one live room of the seed: anchor 10001
        StandIns.waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);
        View room = list.getChildAt(1);
        assertEquals("Night songs with Nok", ((TextView) room.findViewById(R.id.tvLiveRoomName)).getText().toString());
        RollPagerView banner = page.findViewById(R.id.rollPagerView_banner);
        StandIns.waitFor(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.head_root).getVisibility());
        room.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void j49_liveListShowsTheLiveAnchorsRoomAndOpensIt() {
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
    public void j50_audienceWatchesChatsGivesAGiftFollowsOpensACardAndLeaves() {
        BackendServer server = StandIns.server();
        StandIns.signIn("66811110002", "som222");
        StandIns.waitFor(() -> "10002".equals(AVChatKit.getAccount()));
        // a viewer who does not follow the anchor yet
        server.state.table("follows").removeIf(f -> State.num(f.get("uidx")) == 10002 && State.num(f.get("buidx")) == 10001);
        PrepareLiveBroadCastActivity room = Robolectric.buildActivity(PrepareLiveBroadCastActivity.class, tapFirstLiveRoom()).setup().get();

        // entered: the room's user list arrives and the panel shows the entry tip
        TextView count = room.findViewById(R.id.tv_star_id);
        StandIns.waitFor(() -> !"0".equals(count.getText().toString()));
        assertEquals("Nok", ((TextView) room.findViewById(R.id.tv_star_name)).getText().toString());
        StandIns.waitFor(() -> chatRows(room).stream().anyMatch(r -> r.contains(room.getString(R.string.enter_the_room))));

        // chat: the text goes to the room and comes back in the panel
        room.findViewById(R.id.tv_say_hi).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("hello Nok");
        input.findViewById(R.id.tv_send).performClick();
        StandIns.waitFor(() -> chatRows(room).stream().anyMatch(r -> r.contains("hello Nok")));
        input.dismiss();

        // gift: the first gift (one rose) is sent to the anchor and shown on the gift channel
        room.findViewById(R.id.iv_bottom_gift).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        StandIns.waitFor(() -> ((TextView) gifts.findViewById(R.id.tv_money)).getText().toString().equals("100"));
        gifts.findViewById(R.id.tv_send_gift).performClick();
        // the gift channel names sender and receiver (the room stand-in's nick names are the user ids)
        StandIns.waitFor(() -> textsOf(room.findViewById(R.id.giftControlLayout)).containsAll(Arrays.asList("10002", "10001")));

        // follow: the backend stores it and the follow icon goes away
        View follow = room.findViewById(R.id.iv_star_focus);
        StandIns.waitFor(() -> follow.getVisibility() == View.VISIBLE);
        follow.performClick();
        StandIns.waitFor(() -> follow.getVisibility() == View.GONE);
        assertTrue(server.state.table("follows").stream().anyMatch(f -> State.num(f.get("uidx")) == 10002 && State.num(f.get("buidx")) == 10001));
        assertEquals(room.getString(R.string.follow_succeed_text), ShadowToast.getTextOfLatestToast());

        // user card: tapping a viewer in the audience row opens the card
        RecyclerView audience = room.findViewById(R.id.rv_audience);
        StandIns.waitFor(() -> audience.getChildCount() > 0);
        audience.getChildAt(0).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof PersonInfoCardDialog);
        assertTrue(card.isShowing());
        card.dismiss();

        // leave
        room.findViewById(R.id.iv_finish).performClick();
        assertTrue(room.isFinishing());
        assertEquals(0, AVChatKit.getCurrentInroomId());
    }
}
