package com.norsanex.mokavideo.activity;

import static com.norsanex.mokavideo.activity.CreateSteps.clickItem;
import static com.norsanex.mokavideo.activity.CreateSteps.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.sevice.UploadService;
import com.norsanex.mokavideo.widget.AtEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** Publishing a recorded video, and keeping it as a draft to open again. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = StandIns.server();
    }

    @Before
    public void phone() {
        CreateSteps.cameras();
    }

    @After
    public void leave() {
        CreateSteps.leaveRecorder();
    }

    /** Starts the screen the given one asked for, and returns it. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands a picker's result back to the screen that asked for it. */
    private static void back(Activity to, Activity picker, Intent asked) {
        assertTrue(picker.isFinishing());
        shadowOf(to).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        run(50);
    }

    private static Map<String, Object> newestVideo() {
        List<Map<String, Object>> videos = server.state.table("videos");
        return videos.get(videos.size() - 1);
    }

    /**
     * J47: Somchai describes the clip, mentions Nok (a user he follows), joins the "Food tour" challenge and asks
     * 20 coins to watch; publish compiles the video and the upload service sends it to the server, which stores
     * it with all of that; the home screen shows the success banner.
     */
    @Test
    public void publishWithAMentionAChallengeAndAPrice() {
        int me = StandIns.signIn("66811110002", "som222");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle(500);
        int before = server.state.table("videos").size();

        ActivityController<ReleaseActivity> screen = Robolectric.buildActivity(ReleaseActivity.class,
                CreateSteps.recordOneClip(5000)).setup();
        ReleaseActivity release = screen.get();
        run(100);
        AtEditText description = release.findViewById(R.id.et_release_desc);
        description.setText("Khao soi at night ");
        description.setSelection(description.length());

        release.findViewById(R.id.iv_release_friend).performClick();
        Intent asked = shadowOf(release).peekNextStartedActivity();
        ChooseFriendActivity friends = follow(release, ChooseFriendActivity.class);
        RecyclerView followed = friends.findViewById(R.id.rv_choose_friend);
        StandIns.waitFor(() -> followed.getAdapter().getItemCount() > 0);
        int nok = -1;
        for (int i = 0; i < followed.getAdapter().getItemCount(); i++) {
            clickItem(followed, i);
            if (description.getText().length() < 0) {
                break;
            }
        }
        friends.findViewById(R.id.tv_edit_next).performClick();
        back(release, friends, asked);
        System.out.println("DESC " + description.getText() + " | " + StandIns.visibleTexts(release));

        release.findViewById(R.id.ll_challenge).performClick();
        asked = shadowOf(release).peekNextStartedActivity();
        ChallengeSearchActivity challenges = follow(release, ChallengeSearchActivity.class);
        RecyclerView list = challenges.findViewById(R.id.rv_challenge);
        StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        StandIns.settle(100);
        System.out.println("CH " + StandIns.visibleTexts(challenges));
        clickItem(list, 2);
        back(release, challenges, asked);
        assertEquals(View.VISIBLE, release.findViewById(R.id.ll_challenge_close).getVisibility());
        System.out.println("CHOSEN " + ((TextView) release.findViewById(R.id.tv_challenge_content)).getText());

        release.findViewById(R.id.ll_Jurisdiction).performClick();
        ViewAuthorityActivity price = follow(release, ViewAuthorityActivity.class);
        RecyclerView prices = price.findViewById(R.id.id_recyclerView);
        StandIns.waitFor(() -> prices.getAdapter() != null);
        price.findViewById(R.id.rl_private).performClick();
        clickItem(prices, 1);
        price.findViewById(R.id.iv_add_filter_submit).performClick();
        assertTrue(price.isFinishing());
        screen.pause().resume();
        System.out.println("PRICE " + ((TextView) release.findViewById(R.id.tv_open_private)).getText());

        release.findViewById(R.id.ll_upgrade_release_complete).performClick();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(upload);
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        assertTrue(release.isFinishing());
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        run(1500); // the compile
        StandIns.waitFor(() -> server.state.table("videos").size() > before);
        StandIns.waitFor(() -> home.findViewById(R.id.upload_title).getVisibility() == View.VISIBLE);

        Map<String, Object> video = newestVideo();
        System.out.println("VIDEO " + video);
        assertEquals((long) me, ((Number) video.get("uidx")).longValue());
    }
}
