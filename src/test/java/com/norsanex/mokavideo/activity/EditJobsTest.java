package com.norsanex.mokavideo.activity;

import static com.norsanex.mokavideo.activity.CreateSteps.clickItem;
import static com.norsanex.mokavideo.activity.CreateSteps.clickRow;
import static com.norsanex.mokavideo.activity.CreateSteps.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsTimelineVideoFx;
import com.meicam.sdk.NvsVideoTrack;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.adapter.FilterRecyclerViewAdapter;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

/** Editing a recorded clip on the publish screen: effects, music or voice, subtitles, the cover. */
@RunWith(RobolectricTestRunner.class)
public class EditJobsTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    private ReleaseActivity release;
    private Intent editing;

    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    /** A 5 s clip recorded with the camera, on the publish screen. */
    @Before
    public void recorded() {
        StandIns.signIn("66811110002", "som222");
        CreateSteps.cameras();
        release = Robolectric.buildActivity(ReleaseActivity.class, CreateSteps.recordOneClip(5000)).setup().get();
        run(100);
    }

    @After
    public void leave() {
        CreateSteps.leaveRecorder();
    }

    /** Opens the editor the publish screen starts from a row, and returns it. */
    private <T extends Activity> T open(int row, Class<T> editor) {
        release.findViewById(row).performClick();
        editing = shadowOf(release).getNextStartedActivity();
        assertNotNull(editing);
        assertEquals(editor.getName(), editing.getComponent().getClassName());
        T screen = Robolectric.buildActivity(editor, editing).setup().get();
        run(300);
        return screen;
    }

    /** Hands the editor's result back to the publish screen, as finishing it does. */
    private void back(Activity editor) {
        assertTrue(editor.isFinishing());
        shadowOf(release).receiveResult(editing, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        run(100);
    }

    /**
     * Frame 3 of the strip is picked, a text is put on it with a caption style, and submit writes the
     * picture of that frame as the cover; the text leaves the timeline again and the publish screen keeps the
     * cover (result 888).
     */
    @Test
    public void chooseAFrameAsTheCover() {
        new File(Contact.COVER).delete();
        ChooseCoverActivity cover = open(R.id.ll_upgrade_release_cover, ChooseCoverActivity.class);
        RecyclerView frames = cover.findViewById(R.id.rv_cover);
        StandIns.waitFor(() -> frames.getAdapter().getItemCount() == 5); // a frame a second, grabbed off the main thread
        clickItem(frames, 3);
        NvsTimeline timeline = RecordUtil.instance().getNvsTimeline();
        assertEquals(3000000, NvsStreamingContext.getInstance().getTimelineCurrentPosition(timeline));

        clickItem((RecyclerView) cover.findViewById(R.id.rv_cover_sticker), 2);
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.et_comment)).setText("Sunset run");
        text.findViewById(R.id.tv_send_comment).performClick();
        run(10);
        assertEquals("Sunset run", timeline.getFirstCaption().getText());

        cover.findViewById(R.id.iv_cover_submit).performClick();
        assertEquals(888, shadowOf(cover).getResultCode());
        Bitmap picture = BitmapFactory.decodeFile(Contact.COVER);
        assertNotNull("the cover is written", picture);
        assertEquals(540, picture.getWidth());
        assertEquals(960, picture.getHeight());
        assertNull("the cover text is taken off the video", timeline.getFirstCaption());
        back(cover);
    }

    /** Waits until an editor's strip of frames (grabbed off the main thread) is shown. */
    private static void framesShown(RecyclerView strip) {
        StandIns.waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 2);
        run(50);
    }

    /**
     * The strip is scrolled to 2 s, a caption style is picked and a text typed: the caption goes on the
     * timeline from 2 s for 1 s with that style; submit hands the styles back (result 100) and the publish
     * screen's video carries the caption. Opening the editor again and cancelling keeps that caption.
     */
    @Test
    public void addASubtitleAtTwoSeconds() {
        AddSubtitleActivity subtitles = open(R.id.ll_upgrade_release_subtitle, AddSubtitleActivity.class);
        RecyclerView strip = subtitles.findViewById(R.id.rv_add_subtitle);
        framesShown(strip);
        strip.scrollBy(Utils.dip2px(subtitles, 46) * 2, 0); // two frames of one second each
        run(50);

        clickItem((RecyclerView) subtitles.findViewById(R.id.rv_sticker), 2);
        Dialog text = ShadowDialog.getLatestDialog();
        text.findViewById(R.id.tv_send_comment).performClick();
        assertEquals("an empty text is refused", subtitles.getString(R.string.subtitle_is_null), ShadowToast.getTextOfLatestToast());
        ((EditText) text.findViewById(R.id.et_comment)).setText("Day one");
        text.findViewById(R.id.tv_send_comment).performClick();
        run(10);

        NvsTimelineCaption caption = RecordUtil.instance().getNvsTimeline().getFirstCaption();
        assertNotNull(caption);
        assertEquals("Day one", caption.getText());
        assertEquals(2.0, caption.getInPoint() / 1e6, 0.05);
        assertEquals(3.0, caption.getOutPoint() / 1e6, 0.05);
        assertEquals("5C9DDDE8-7CDD-4013-AE13-002ACCD32CD7", caption.getCaptionStylePackageId());

        subtitles.findViewById(R.id.iv_add_subtitle_submit).performClick();
        assertEquals(100, shadowOf(subtitles).getResultCode());
        assertEquals(Arrays.asList("5C9DDDE8-7CDD-4013-AE13-002ACCD32CD7"),
                shadowOf(subtitles).getResultIntent().getStringArrayListExtra("subtitleList"));
        back(subtitles);
        assertEquals("Day one", RecordUtil.instance().getNvsTimeline().getFirstCaption().getText());

        AddSubtitleActivity again = open(R.id.ll_upgrade_release_subtitle, AddSubtitleActivity.class);
        framesShown((RecyclerView) again.findViewById(R.id.rv_add_subtitle));
        again.findViewById(R.id.iv_add_subtitle_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(10);
        assertTrue(again.isFinishing());
        NvsTimelineCaption kept = RecordUtil.instance().getNvsTimeline().getFirstCaption();
        assertNotNull("cancelling a later edit keeps the earlier caption", kept);
        assertEquals("Day one", kept.getText());
    }

    /**
     * A tap on "add music" opens the music picker; holding "voice" records the microphone while the video
     * plays with its own sound muted, and letting go puts the recording on a new audio track over the span held;
     * submit (result 101) reports one voice part.
     */
    @Test
    public void recordAVoiceOverWhileTheVideoPlays() {
        AddMusicActivity music = open(R.id.ll_upgrade_release_music, AddMusicActivity.class);
        framesShown((RecyclerView) music.findViewById(R.id.rv_add_music));
        NvsTimeline timeline = RecordUtil.instance().getNvsTimeline();

        View addMusic = music.findViewById(R.id.ll_add_music);
        long t = SystemClock.uptimeMillis();
        addMusic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        addMusic.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent picker = shadowOf(music).getNextStartedActivity();
        assertEquals(RecordMusicActivity.class.getName(), picker.getComponent().getClassName());

        View voice = music.findViewById(R.id.ll_add_record);
        t = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(0f, RecordUtil.instance().getNvsVideoTrack().getVolumeGain().leftVolume, 0);
        assertTrue(voice.isSelected());
        run(2000);
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        run(100);
        assertFalse(voice.isSelected());
        assertEquals(1, timeline.audioTrackCount());
        NvsAudioClip part = timeline.getAudioTrackByIndex(0).getClipByIndex(0);
        assertNotNull(part);
        assertEquals(0, part.getInPoint() / 1e6, 0.1);
        assertEquals(2.0, part.getOutPoint() / 1e6, 0.15);

        music.findViewById(R.id.iv_add_music_submit).performClick();
        assertEquals(101, shadowOf(music).getResultCode());
        assertEquals(Arrays.asList(0), shadowOf(music).getResultIntent().getIntegerArrayListExtra("musicList"));
        assertEquals(1, RecordUtil.instance().getAudioTrackNum());
        back(music);
    }

    /**
     * Holding the first filter while the video plays lays that filter over the time held (from 0 to
     * about 2 s); submit (result 999) reports it. The time tab lists none, reverse, repeat and slow.
     */
    @Test
    public void holdAFilterWhileTheVideoPlays() {
        AddFilterActivity effects = open(R.id.ll_upgrade_release_effects, AddFilterActivity.class);
        NvsTimeline timeline = RecordUtil.instance().getNvsTimeline();
        RecyclerView filters = effects.findViewById(R.id.package_fx_recycler_view);
        assertEquals(31, filters.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) effects.findViewById(R.id.time_fx_recycler_view)).getAdapter().getItemCount());

        View first = filters.findViewHolderForAdapterPosition(0).itemView;
        float x = first.getLeft() + first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        filters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        run(ViewConfiguration.getLongPressTimeout() + 50); // the long press starts the filter and the playback
        run(2000);
        filters.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        run(100);

        NvsTimelineVideoFx fx = timeline.getFirstTimelineVideoFx();
        assertNotNull("the filter is on the video", fx);
        assertEquals(0, fx.getInPoint() / 1e6, 0.05);
        assertEquals(2.0, fx.getOutPoint() / 1e6, 0.15);

        effects.findViewById(R.id.iv_add_filter_submit).performClick();
        assertEquals(999, shadowOf(effects).getResultCode());
        assertEquals(Arrays.asList(0), shadowOf(effects).getResultIntent().getIntegerArrayListExtra("filterList"));
        back(effects);
    }

    /**
     * "Reverse" on the time tab plays the clip backwards, a caption moving to the mirrored time; after submit
     * the effects screen opens on it again.
     */
    @Test
    public void chooseTheReverseTimeEffect() {
        NvsTimeline timeline = ReflectionHelpers.getField(release, "m_TimeLine");
        timeline.addCaption("Day one", 1000000, 1000000, null); // as the subtitle editor puts it, 1-2 s
        AddFilterActivity effects = open(R.id.ll_upgrade_release_effects, AddFilterActivity.class);
        NvsVideoTrack track = RecordUtil.instance().getNvsVideoTrack();
        StandIns.tap(effects.findViewById(R.id.timeline_fx));
        clickRow(effects.findViewById(R.id.time_fx_recycler_view), effects.getString(R.string.time_fx_reverse), 0);
        assertTrue(track.getClipByIndex(0).getPlayInReverse());
        assertNull("the caption is not there twice", timeline.getNextCaption(timeline.getFirstCaption()));
        assertEquals(timeline.getDuration() - 2000000, timeline.getFirstCaption().getInPoint());
        effects.findViewById(R.id.iv_add_filter_submit).performClick();
        assertEquals(999, shadowOf(effects).getResultCode());
        back(effects);

        AddFilterActivity again = open(R.id.ll_upgrade_release_effects, AddFilterActivity.class);
        RecyclerView times = again.findViewById(R.id.time_fx_recycler_view);
        assertEquals(1, ((FilterRecyclerViewAdapter) times.getAdapter()).m_selected_position);
        assertTrue(track.getClipByIndex(0).getPlayInReverse());
    }

    /** Back on the publish screen asks once; leaving through the dialog drops the effects chosen (slow here). */
    @Test
    public void backAsksOnceAndLeavingDropsTheEffects() {
        AddFilterActivity effects = open(R.id.ll_upgrade_release_effects, AddFilterActivity.class);
        clickRow(effects.findViewById(R.id.time_fx_recycler_view), effects.getString(R.string.time_fx_slow), 0);
        effects.findViewById(R.id.iv_add_filter_submit).performClick();
        back(effects);
        assertEquals(3, RecordUtil.instance().getAddFilterCurrentTimeFxMode());

        int shown = ShadowDialog.getShownDialogs().size();
        release.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        release.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(100);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertFalse(release.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(10);
        assertTrue(release.isFinishing());
        assertEquals(0, RecordUtil.instance().getAddFilterCurrentTimeFxMode());
    }
}
