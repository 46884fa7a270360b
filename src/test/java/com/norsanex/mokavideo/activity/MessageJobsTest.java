/*
 * Robolectric tests drive the message-centre screens and the private chat against the backend
 * server from StandIns and the IM SDK, checking both what each screen shows and which rows the
 * server holds afterwards. Before each test, seedState puts the server's tables back to the seed
 * rows and deletes every chat between the seeded IM accounts, since read marks and chats would
 * otherwise carry into the next test. Each test signs in, builds the activity under test, and
 * polls with StandIns.waitFor until the screen has loaded. Clicks that start another screen only
 * record an Intent: nextStarted takes that Intent and the test builds the next activity from it.
 * The helpers at the end find views by the exact text they show, walking the view tree
 * depth-first.
 */
package com.norsanex.mokavideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.fragment.MsgFragment;
import com.norsanex.mokavideo.session.extension.ShortInformationAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/** Message centre, reading interactions and system notices, private chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    /**
     * Sign-in names, each used with its password in StandIns.signIn. The assertions treat NOK as
     * user and IM account 10001 and SOMCHAI as 10002, so those ids must stay in step with the
     * seed.
     */
    private static final String NOK = "66811110001";
    private static final String SOMCHAI = "66811110002";
    private static final String BEN = "6591110004";

    /**
     * Calls StandIns.server() once before any test, so the backend is running before the first
     * sign-in; the returned server is not kept here.
     */
    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    /**
     * Each test starts from the seed rows, since reading messages marks them read on the server, and with no
     * chats (the IM store lives as long as the test JVM).
     */
    @Before
    public void seedState() {
        // The clear and the refill run under the state's monitor, so any other code that also
        // synchronizes on it sees either the old tables or the full seed, never an empty map.
        BackendServer server = StandIns.server();
        synchronized (server.state) {
            server.state.tables.clear();
            // A fresh State.fromSeed() is taken each time, so rows that the previous test marked
            // read or added do not carry over.
            server.state.tables.putAll(State.fromSeed().tables);
        }
        // history() queries as whichever account is signed in, so each account logs in first. Then
        // its history with all four accounts, itself included, is deleted: 4 × 4 = 16 queries,
        // each settling for 50 ms.
        String[] accounts = {"10001", "10002", "10003", "10004"};
        for (String me : accounts) {
            NIMClient.getService(AuthService.class).login(new LoginInfo(me, "im-" + me));
            for (String other : accounts) {
                for (IMMessage m : history(other)) {
                    NIMClient.getService(MsgService.class).deleteChattingHistory(m);
                }
            }
        }
    }

    /** Lets a click's posted work finish (ButterKnife re-enables clicks by a posted task shared by all tests). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }


    @Test
    public void messageTabShowsUnreadCountsAndTheChatThatCameIn() {
        // Somchai writes to Nok over IM, then Nok signs in on this phone
        StandIns.signIn(SOMCHAI, "som222");
        // The text goes to IM account 10001, which NOK signs into next. settle(100) gives the send
        // time to finish before the account switch.
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "hi Nok, nice song"), false);
        StandIns.settle(100);
        StandIns.signIn(NOK, "nok111");

        // setup() takes the activity through create, start and resume, so the badge load begins
        // here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.iv_main_msg_num);
        // seed: 2 new fans, 3 likes, 1 comment, 1 @ in a video, 3 system notices; plus the chat
        StandIns.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // 2 + 3 + 1 + 1 + 3 = 10 seeded items, plus 1 unread chat, gives 11.
        assertEquals("11", badge.getText().toString());

        View page = openMessageTab(main);
        // The system notice's text is the signal that the page has loaded. The counts below are
        // read only after it appears.
        StandIns.waitFor(() -> "Your video is on the hot list".equals(text(page, R.id.tv_msg_system_content)));
        assertEquals("2", text(page, R.id.tv_msg_fans_num));
        assertEquals("3", text(page, R.id.tv_msg_like_num));
        assertEquals("1", text(page, R.id.tv_msg_at_num));
        assertEquals("1", text(page, R.id.tv_msg_comment_num));
        assertEquals("3", text(page, R.id.tv_msg_system_num));
        // visibleTexts lists the texts in screen order. The test relies on the chat row showing
        // the sender's name before the last message, and its unread count right after it.
        List<String> shown = StandIns.visibleTexts(main);
        int row = shown.indexOf("hi Nok, nice song");
        assertTrue(shown.toString(), row > 0);
        assertEquals("1", shown.get(row + 1)); // the chat's unread count
        assertTrue(shown.toString(), shown.subList(0, row).contains("Somchai")); // the sender by name
    }


    @Test
    public void readingLikesListsWhoLikedAndClearsTheirCount() {
        StandIns.signIn(NOK, "nok111");
        // The controller is kept so the main screen can be paused and resumed around the likes
        // screen, as happens when the user leaves and comes back.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        View page = openMessageTab(main);
        StandIns.waitFor(() -> "3".equals(text(page, R.id.tv_msg_like_num)));

        page.findViewById(R.id.ll_msg_like).performClick();
        // The click only records the start Intent. The likes screen is built from it so that it
        // gets the same extras the tab passed.
        Intent open = nextStarted(main, MessageLikeActivity.class);
        mainController.pause();
        MessageLikeActivity likes = Robolectric.buildActivity(MessageLikeActivity.class, open).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(likes).contains("Ben"));
        assertTrue(StandIns.visibleTexts(likes).containsAll(List.of("Mei Lin", "Somchai")));
        // Opening the likes list must mark every like on videos 1 to 3 read on the server. The
        // wait ends when no row with isread 0 is left for those videos.
        StandIns.waitFor(() -> StandIns.server().state.where("likes", l -> State.num(l.get("isread")) == 0
                && List.of(1L, 2L, 3L).contains(State.num(l.get("vid")))).isEmpty());

        // back on the tab the likes no longer count
        likes.finish();
        // Resuming the main screen is what lets the tab load its counts again. The like count view
        // is then expected to hide rather than show 0.
        mainController.resume();
        StandIns.waitFor(() -> page.findViewById(R.id.tv_msg_like_num).getVisibility() != View.VISIBLE);
        // The fans count is untouched by reading likes and stays at the seed's 2.
        assertEquals("2", text(page, R.id.tv_msg_fans_num));
    }

    @Test
    public void commentMentionAndFanScreensListTheirRowsAndMarkThemRead() {
        StandIns.signIn(NOK, "nok111");
        BackendServer server = StandIns.server();

        // Built with no Intent, so the comment screen runs on its defaults.
        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(comments).contains("Mei Lin"));
        List<String> commentTexts = StandIns.visibleTexts(comments);
        assertTrue(commentTexts.toString(), commentTexts.stream().anyMatch(t -> t.contains("@Somchai agreed")));
        assertTrue(commentTexts.contains("mentioned you")); // Somchai's video naming Nok
        // Every comment addressed to user 10001 must end up read once the list has loaded.
        StandIns.waitFor(() -> server.state.where("comments", c -> State.num(c.get("buidx")) == 10001
                && State.num(c.get("isread")) == 0).isEmpty());

        // @ list: Somchai named Nok in his video 4; a tap opens that video
        Intent atIntent = new Intent(app(), MessageLikeActivity.class).putExtra("type", 2).putExtra("stype", 3);
        MessageLikeActivity mentions = Robolectric.buildActivity(MessageLikeActivity.class, atIntent).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(mentions).contains("Somchai"));
        rowWithText(mentions.findViewById(R.id.rv_message_like_list), "Somchai").performClick();
        Intent video = nextStarted(mentions, VideoActivity.class);
        // The tapped mention row opens the video it names, so the Intent carries that video's id,
        // 4.
        assertEquals(4, video.getIntExtra("vid", 0));
        // The read mark for the @ list is one message_reads row with stype 3, not a flag on each
        // mention.
        StandIns.waitFor(() -> server.state.first("message_reads", "stype", 3L) != null);

        // fans: follow Mei Lin back
        Intent fansIntent = new Intent(app(), MessageFollowActivity.class).putExtra("stype", 0);
        MessageFollowActivity fans = Robolectric.buildActivity(MessageFollowActivity.class, fansIntent).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(fans).contains("Mei Lin"));
        assertTrue(StandIns.visibleTexts(fans).containsAll(List.of("Somchai", "Ben")));
        // Clicks the follow button inside the row for user 10003, not the row itself.
        rowWithText(fans.findViewById(R.id.rv_message_list), "Mei Lin").findViewById(R.id.item_tv_message_follow_is_follow).performClick();
        // A follows row from 10001 to 10003 appears once the follow-back request has gone through.
        StandIns.waitFor(() -> !server.state.where("follows", f -> State.num(f.get("uidx")) == 10001
                && State.num(f.get("buidx")) == 10003).isEmpty());
        // Opening the fan list already marked every follow toward 10001 read, so no unread one is
        // left.
        assertTrue(server.state.where("follows", f -> State.num(f.get("buidx")) == 10001 && State.num(f.get("isread")) == 0).isEmpty());
    }

    @Test
    public void systemNoticesOpenWhatTheyAreAboutAndAreMarkedRead() {
        StandIns.signIn(NOK, "nok111");
        BackendServer server = StandIns.server();
        SysMessageActivity notices = Robolectric.buildActivity(SysMessageActivity.class).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(notices).contains("Your video is on the hot list"));
        View list = notices.findViewById(R.id.rv_msg_list);

        // The notices screen stays in front after each click, so the same list is searched for the
        // next row. Each nextStarted call takes the Intent that the click just before it recorded.
        rowWithText(list, "Your video is on the hot list").performClick();   // stype 7: a video
        assertEquals(1, nextStarted(notices, VideoActivity.class).getIntExtra("vid", 0));
        rowWithText(list, "#Dance challenge").performClick();                // stype 2: a challenge
        assertEquals("1", nextStarted(notices, ChallengeDetailActivity.class).getStringExtra("cid"));
        rowWithText(list, "#Welcome to Moka").performClick();                // stype 0: a web page
        // The web-page notice opens a URL that ends in the bundled rules page, whatever its
        // prefix.
        assertTrue(nextStarted(notices, WebviewActivity.class).getStringExtra("url").endsWith("files/sysmsg_rules.html"));

        // Viewing the notices records one message_reads row with stype 4.
        StandIns.waitFor(() -> server.state.first("message_reads", "stype", 4L) != null);
    }


    @Test
    public void profileMessageButtonOpensAChatWherePaidTextIsSentAndStored() {
        StandIns.signIn(SOMCHAI, "som222");
        BackendServer server = StandIns.server();
        // Signed in as SOMCHAI (10002), the test opens the profile of user 10001.
        Intent profileIntent = new Intent(app(), FollowDetailActivity.class).putExtra("buidx", 10001);
        FollowDetailActivity profile = Robolectric.buildActivity(FollowDetailActivity.class, profileIntent).setup().get();
        StandIns.waitFor(() -> StandIns.visibleTexts(profile).contains("Chat"));
        profile.findViewById(R.id.tvChat).performClick();
        // The chat is built from the Intent the profile's Chat button recorded, so it opens on the
        // session the profile chose.
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class,
                nextStarted(profile, P2PMessageActivity.class)).setup().get();

        // not friends and nothing paid yet: the chat asks to pay first
        StandIns.waitFor(() -> StandIns.visibleTexts(chat).contains("Pay"));
        viewWithText(chat, "Pay").performClick();
        // Paying adds an im_pays row with payer 10002, and the payer's coin balance then reads 90.
        StandIns.waitFor(() -> !server.state.where("im_pays", p -> State.num(p.get("userid")) == 10002).isEmpty());
        assertEquals(90, State.num(server.state.first("coins", "userid", 10002L).get("residuemoney")));
        // The Pay prompt goes away once the payment is recorded, and only then does the chat take
        // text.
        StandIns.waitFor(() -> !StandIns.visibleTexts(chat).contains("Pay"));

        // The message box is the first EditText found under the chat's decor view.
        EditText input = StandIns.firstOf(chat.getWindow().getDecorView(), EditText.class);
        input.setText("Hello Nok, can we talk?");
        viewWithText(chat, "Send").performClick();
        StandIns.waitFor(() -> StandIns.visibleTexts(chat).contains("Hello Nok, can we talk?"));

        // Nok has it in the chat with Somchai, as a received message
        StandIns.signIn(NOK, "nok111");
        // Once signed in as NOK, the history with 10002 holds exactly this one message, marked
        // incoming, so it reached the other account and was not only drawn on screen.
        List<IMMessage> history = history("10002");
        assertEquals(1, history.size());
        assertEquals("Hello Nok, can we talk?", history.get(0).getContent());
        assertEquals(MsgDirectionEnum.In, history.get(0).getDirect());
    }

    @Test
    public void payingToChatWithoutCoinsOpensTheCoinShopAndSendsNothing() {
        // The BEN account starts without a chat payment toward 10001, so the chat opens with its
        // Pay prompt.
        StandIns.signIn(BEN, "ben444");
        P2PMessageActivity chat = openChat("10001", "Nok");
        StandIns.waitFor(() -> StandIns.visibleTexts(chat).contains("Pay"));

        StandIns.firstOf(chat.getWindow().getDecorView(), EditText.class).setText("hello?");
        viewWithText(chat, "Send").performClick();
        // Sending starts the shop only after some asynchronous work, so the test waits for any
        // started activity before taking the one it wants.
        StandIns.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent shop = nextStarted(chat, GooglePayActivity.class);
        assertEquals(2, shop.getIntExtra("enter_id", 0));
        // Nothing was paid and nothing was sent: im_pays stays empty and there is no history with
        // 10001.
        assertTrue(StandIns.server().state.table("im_pays").isEmpty());
        assertTrue(history("10001").isEmpty());
    }

    @Test
    public void theReceiverCollectsTheChatCoinsAndSeesABookingAsItsOwnRow() {
        // Somchai paid to chat with Nok and sent a video chat booking (as the call action sends it)
        StandIns.signIn(SOMCHAI, "som222");
        BackendServer server = StandIns.server();
        // The payment row is put into the server state directly, with received 0, so the receiver
        // has coins still to collect.
        Map<String, Object> pay = new java.util.LinkedHashMap<>();
        pay.put("userid", 10002L);
        pay.put("buserid", 10001L);
        pay.put("coins", 10L);
        pay.put("received", 0L);
        pay.put("cdate", "2024-05-08 10:00:00");
        server.state.insert("im_pays", "id", pay);
        // A custom message with a ShortInformationAttachment of type 1 is built and sent the same
        // way the call action sends a booking.
        IMMessage booking = MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P,
                app().getString(R.string.nim_appointment_video_chat_des), new ShortInformationAttachment(1));
        NIMClient.getService(MsgService.class).sendMessage(booking, false);
        StandIns.settle(100);

        StandIns.signIn(NOK, "nok111");
        // Seen from the NOK account, the message comes back with its attachment type, 1, intact.
        IMMessage received = history("10002").get(0);
        assertTrue(received.getAttachment() instanceof ShortInformationAttachment);
        assertEquals(1, ((ShortInformationAttachment) received.getAttachment()).getShortMessageType());

        P2PMessageActivity chat = openChat("10002", "Somchai");
        StandIns.waitFor(() -> StandIns.visibleTexts(chat).contains("Collect"));
        // The booking shows as its own row with the label text, next to the Collect prompt.
        assertTrue(StandIns.visibleTexts(chat).contains("[Video chat booking]"));
        viewWithText(chat, "Collect").performClick();
        // Polls the inserted map until its received flag reads 1, then checks that the receiver's
        // balance is 510.
        StandIns.waitFor(() -> State.num(pay.get("received")) == 1);
        assertEquals(510, State.num(server.state.first("coins", "userid", 10001L).get("residuemoney")));
        StandIns.waitFor(() -> !StandIns.visibleTexts(chat).contains("Collect"));
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clicks the messages tab and returns the message page's view. */
    private static View openMessageTab(MainActivity main) {
        // Clicking the tab must turn the ViewPager to page 2. The message page's view is then
        // taken from the first MsgFragment that the fragment manager holds.
        main.findViewById(R.id.ll_main_msg).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment) {
                return f.getView();
            }
        }
        // Fails the test when no MsgFragment has been added yet.
        throw new AssertionError("no message page");
    }

    private static P2PMessageActivity openChat(String account, String name) {
        // startP2PSession starts the chat from the application context, so its Intent is read from
        // the application's shadow, not from an activity's.
        NimUIKit.startP2PSession(app(), account, name);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
    }

    /** The signed-in IM account's messages with the other account. */
    private static List<IMMessage> history(String account) {
        List<IMMessage> out = new ArrayList<>();
        // The callback only appends to out. A failure or an exception leaves the list empty, so
        // the caller sees it as no history.
        NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P, 0, 100)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        out.addAll(param);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        // The list is returned after a 50 ms settle, whether or not the callback has run by then.
        StandIns.settle(50);
        return out;
    }

    /** The next activity the screen started that is of the given class (others it started on the way are skipped). */
    private static Intent nextStarted(Activity from, Class<?> target) {
        Intent intent;
        // Each getNextStartedActivity call removes the Intent it returns, so any non-matching
        // Intent passed over here is gone for later calls.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // Intents with no component are skipped, as are those for other classes.
            if (intent.getComponent() != null && target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("did not open " + target.getSimpleName());
    }

    private static String text(View root, int id) {
        // The view with this id must exist under root and be a TextView, or this throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row (a direct child of the list) that shows the text. */
    private static View rowWithText(View list, String text) {
        // Only direct children are checked, so list must be the container whose children are the
        // rows. A RecyclerView holds only its bound rows, so rows scrolled out of view are not
        // found.
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (withText(group.getChildAt(i), text) != null) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View viewWithText(Activity activity, String text) {
        View v = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        return v;
    }

    private static View withText(View view, String text) {
        // The match needs the exact full text, and isShown needs the view and all its parents to
        // be visible, so hidden copies of the text are passed over. Children are searched in order
        // and the first match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
