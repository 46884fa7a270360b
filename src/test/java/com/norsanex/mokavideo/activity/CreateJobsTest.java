package com.norsanex.mokavideo.activity;

import static com.norsanex.mokavideo.activity.CreateSteps.camera;
import static com.norsanex.mokavideo.activity.CreateSteps.clickItem;
import static com.norsanex.mokavideo.activity.CreateSteps.draftClips;
import static com.norsanex.mokavideo.activity.CreateSteps.frame;
import static com.norsanex.mokavideo.activity.CreateSteps.run;
import static com.norsanex.mokavideo.activity.CreateSteps.slide;
import static com.norsanex.mokavideo.activity.CreateSteps.tap;
import static com.norsanex.mokavideo.activity.CreateSteps.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.bean.daobean.ClipVideoBean;
import com.norsanex.mokavideo.dao.daohelper.DraftManager;
import com.norsanex.mokavideo.dialog.ArBeautyDialog;
import com.norsanex.mokavideo.dialog.FilterDialog;
import com.norsanex.mokavideo.dialog.RecordCountDownDialog;
import com.norsanex.mokavideo.fragment.LocalVideoFragment;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.widget.ClipSelectView;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.Utils;
import com.norsanex.stubnative.WtSdkStub;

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
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Creating: recording with the camera, beauty and filters while recording, importing a phone video. */
@RunWith(RobolectricTestRunner.class)
public class CreateJobsTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    /**
     * Runs once before any test, so all four tests share the one backend that StandIns.server()
     * starts.
     */
    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    /**
     * Runs before every test, so each recorder starts on freshly prepared cameras.
     */
    @Before
    public void phone() {
        CreateSteps.cameras();
    }

    /**
     * JUnit runs this after every test, pass or fail, so a failed test does not leave the next one
     * inside its recorder.
     */
    @After
    public void leave() {
        CreateSteps.leaveRecorder();
    }

    /**
     * A segment at normal speed, one at 2x that is deleted again (two taps on delete), then a countdown
     * (3-2-1) with the stop point dragged to half of the 15 s, at slow speed; the take stops there by itself.
     * Finish opens the publish screen with the clips, their speeds and countdown marks; the temporary draft
     * holds the same clips.
     */
    @Test
    public void recordSegmentsWithSpeedsDeleteAndCountdownThenGoOnToPublish() {
        // Signing in comes before the activity is built, so the recorder starts with a signed-in
        // user.
        StandIns.signIn("66811110001", "nok111");
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        StandIns.settle(300);
        // Every control below is looked up under the camera fragment's view, not the activity's
        // own layout.
        View root = camera(record).getView();
        View button = root.findViewById(R.id.capture_record);
        assertTrue("the camera preview runs", button.isEnabled());

        // A tap starts, 2000 ms, a tap stops: a first segment of about 2 s at normal speed (1.0).
        tap(button);
        run(2000);
        tap(button);
        run(100);
        // Without this pause the next segment could start in the same second and get the same file
        // name.
        StandIns.settle(1100); // a segment's file is named after the wall-clock second it starts in

        // The second segment is taken at 2x; it is the one deleted below, so 2.0 never reaches the
        // publish screen.
        root.findViewById(R.id.fast_speed).performClick();
        tap(button);
        run(3000);
        tap(button);
        run(100);
        StandIns.settle(1100);
        List<ClipVideoBean> kept = draftClips();
        assertEquals(2, kept.size());
        // Kept so the test can check that the deleted segment's file is gone and that its path
        // never reaches publishing.
        String deleted = kept.get(1).getVideoPath();

        View delete = root.findViewById(R.id.capture_delete);
        // Delete works in two steps: the first click only marks the last segment, and the second
        // removes it together with its file.
        delete.performClick();
        assertTrue("first tap marks the last segment", delete.isSelected());
        delete.performClick();
        assertFalse(new File(deleted).exists());

        // The countdown take is recorded at slow speed, which appears as 0.5 in the speed list
        // checked at the end.
        root.findViewById(R.id.slow_speed).performClick();
        root.findViewById(R.id.iv_countdown).performClick();
        run(10);
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown instanceof RecordCountDownDialog);
        View spectrum = countdown.findViewById(R.id.music_progress);
        // Touching the middle of the spectrum puts the stop point at half of the 15 s, i.e. 7.5 s
        // of total recording.
        touch(spectrum, spectrum.getWidth() / 2f);
        countdown.findViewById(R.id.tv_ok).performClick();
        TextView count = root.findViewById(R.id.tv_countdown_time);
        assertEquals("3", count.getText().toString());
        // At most 10 rounds of a frame and 500 ms (5 s) for the 3-2-1 to run out; the assertion
        // after the loop catches a countdown that never hides.
        for (int i = 0; i < 10 && count.getVisibility() == View.VISIBLE; i++) {
            frame(record);
            run(500);
        }
        assertEquals(View.GONE, count.getVisibility());
        // Nothing taps the record button here; the extra 3 s and a frame let the take reach the
        // stop point and end by itself.
        run(3000);
        frame(record);

        root.findViewById(R.id.capture_complete).performClick();
        Intent next = shadowOf(record).getNextStartedActivity();
        // The failure message carries the latest toast, which shows why the recorder refused to go
        // on.
        assertNotNull("finish opens the publish screen: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(ReleaseActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> clips = next.getStringArrayListExtra("clipsPath");
        assertEquals(2, clips.size());
        assertFalse(clips.contains(deleted));
        for (String c : clips) {
            assertTrue(new File(c).exists());
        }
        // One entry per kept clip in order: the first segment at 1.0, the countdown take at 0.5.
        // Its countdown flags are false, then true.
        assertEquals(Arrays.asList(1.0f, 0.5f), RecordUtil.instance().getspeedFloatData());
        assertEquals(Arrays.asList(false, true), RecordUtil.instance().getCountDownPointList());
        // The temporary draft must agree with the intent: two rows, the second marked as a
        // countdown take.
        List<ClipVideoBean> rows = draftClips();
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).getHasCountDown());
    }

    /** A take under 3 s cannot go on to publishing; leaving the recorder asks first and then drops the take. */
    @Test
    public void aTakeUnderThreeSecondsCannotGoOnAndLeavingDropsIt() {
        ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class).setup();
        RecordActivity record = controller.get();
        run(300);
        View root = camera(record).getView();
        View button = root.findViewById(R.id.capture_record);
        // Only about 2 s is recorded, under the 3 s minimum, so finish must refuse.
        tap(button);
        run(2000);
        tap(button);
        run(100);
        frame(record);
        String take = draftClips().get(0).getVideoPath();

        root.findViewById(R.id.capture_complete).performClick();
        assertEquals(record.getString(R.string.text_min_record), ShadowToast.getTextOfLatestToast());
        // No activity is started; the text_min_record toast is the only effect.
        assertNull(shadowOf(record).getNextStartedActivity());

        // Leaving first shows an AlertDialog; the activity keeps running until the positive button
        // is pressed.
        root.findViewById(R.id.camera_finish).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse("asked first", record.isFinishing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(10);
        assertTrue(record.isFinishing());
        // Confirming deletes the take's file and clears the temporary draft.
        assertFalse(new File(take).exists());
        assertNull(DraftManager.getInstance().getTemporaryDraftData());
    }

    /**
     * The beauty panel opens with the default style applied to the beauty engine; big eyes is raised to 70
     * and saved as "my style"; the doll-face style then sets its own levels (the chin's -100..100 level mapped
     * to 0..100), and choosing "my style" brings the saved 70 back.
     */
    @Test
    public void beautyLevelsAndStylesReachTheBeautyEngine() {
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        StandIns.settle(300);
        View root = camera(record).getView();
        root.findViewById(R.id.beauty_image).performClick();
        run(10);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof ArBeautyDialog);
        assertTrue(panel.isShowing());
        // While the beauty panel is open the finish button is hidden; closing the panel at the end
        // brings it back.
        assertEquals(View.GONE, root.findViewById(R.id.capture_complete).getVisibility());
        // the default style: smooth skin 50, big eyes 30
        assertEquals("0.5", WtSdkStub.textureFile(0, 0));
        assertEquals("0.3", WtSdkStub.textureFile(2, 200));

        RecyclerView items = panel.findViewById(R.id.rv_beauty);
        clickItem(items, 4); // big eyes
        TextView level = panel.findViewById(R.id.tv_beauty_level);
        assertEquals("30%", level.getText().toString());
        // Sliding to 70 updates both the panel's label ("70%") and the engine value ("0.7").
        slide(panel.findViewById(R.id.sb_beauty_level), 70);
        assertEquals("70%", level.getText().toString());
        assertEquals("0.7", WtSdkStub.textureFile(2, 200));
        assertEquals(Boolean.TRUE, WtSdkStub.flag(2));
        // Saving stores the levels as JSON in shared preferences under my_beauty_style; the check
        // looks for beautyLevel 70.
        panel.findViewById(R.id.iv_save).performClick();
        run(10);
        assertTrue(SPUtil.getInstance(record).getString("my_beauty_style").contains("\"beautyLevel\":70"));

        // This switches the list to styles, so from here item 5 is doll face and item 0 is "my
        // style".
        panel.findViewById(R.id.rl_style).performClick();
        run(10);
        clickItem(items, 5); // doll face: 70, 30, 50, -20, 50, 50, -30
        assertEquals("0.7", WtSdkStub.textureFile(0, 0));
        assertEquals("0.5", WtSdkStub.textureFile(2, 200));
        // The chin's -20 is mapped from -100..100 to 0..100: (-20 + 100) / 2 = 40, read as "0.4".
        assertEquals("0.4", WtSdkStub.textureFile(1, 102));
        clickItem(items, 0); // my style
        // My style brings back the saved big eyes 70 and the smooth skin 50 that was in place when
        // it was saved.
        assertEquals("0.7", WtSdkStub.textureFile(2, 200));
        assertEquals("0.5", WtSdkStub.textureFile(0, 0));

        panel.findViewById(R.id.rl_dialog_filter).performClick();
        run(10);
        assertFalse(panel.isShowing());
        assertEquals(View.VISIBLE, root.findViewById(R.id.capture_complete).getVisibility());
    }

    /**
     * The recorder installs its five filter packages; the filter panel puts one filter at a time on the
     * camera (a Lut picture or an installed package), the screen names it, a swipe on the preview moves to the
     * next one and "Original" takes it off.
     */
    @Test
    public void filtersGoOnTheCameraOneAtATime() {
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        StandIns.settle(300);
        NvsStreamingContext engine = NvsStreamingContext.getInstance();
        // Installing one of the packages again reports ALREADY_INSTALLED, which shows the recorder
        // installed it at startup.
        assertEquals(NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED, engine.getAssetPackageManager()
                .installAssetPackage("assets:/C6273A8F-C899-4765-8BFC-E683EE37AA84.1.videofx", null, 0, true, null));
        // The count before any filter is chosen; each filter must add exactly one capture effect
        // on top of it.
        int plain = engine.getCaptureVideoFxCount(); // the beauty renderer
        View root = camera(record).getView();
        TextView shown = root.findViewById(R.id.tv_filter);

        root.findViewById(R.id.iv_filter).performClick();
        run(10);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof FilterDialog);
        RecyclerView filters = panel.findViewById(R.id.rv_filter);
        // Item 27 is a Lut filter and item 2 an installed package; after both the count is still
        // plain + 1, so the second replaced the first rather than stacking on it.
        clickItem(filters, 27);
        assertEquals("Bright", shown.getText().toString());
        assertEquals(plain + 1, engine.getCaptureVideoFxCount());
        clickItem(filters, 2);
        assertEquals("Cloudy", shown.getText().toString());
        assertEquals(plain + 1, engine.getCaptureVideoFxCount());
        panel.dismiss();
        run(10);

        View preview = root.findViewById(R.id.liveWindow);
        long t = SystemClock.uptimeMillis();
        // A quick leftward swipe (x 250 to 50 in 80 ms) moves from Cloudy to the next filter,
        // Eden, still as one effect.
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 300, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 50, 310, 0));
        assertEquals("Eden", shown.getText().toString());
        assertEquals(plain + 1, engine.getCaptureVideoFxCount());

        root.findViewById(R.id.iv_filter).performClick();
        run(10);
        // Item 0 is "Original": it takes the filter off and the count falls back to plain.
        clickItem(((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.rv_filter), 0);
        assertEquals("Original", shown.getText().toString());
        assertEquals(plain, engine.getCaptureVideoFxCount());
    }

    /** The phone's media store: the videos that are on the phone (path, length in ms, id). */
    public static class PhoneGallery extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance; each row is {path, length in ms, id}
         * in the column order used by query.
         */
        static final List<Object[]> VIDEOS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are fixed whatever projection is asked for, and rows are added in that
            // order.
            String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media._ID};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] video : VIDEOS) {
                // With selection args only the row whose path equals the first arg is returned;
                // without them every video is listed.
                if (args == null || args[0].equals(video[0])) {
                    cursor.addRow(video);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The gallery is read-only: type, insert, delete and update do nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The phone's videos longer than 3 s are listed; the chosen one is copied, compiled and shown as a
     * strip of frames; dragging the strip's left handle cuts its first 2 s; submit opens the publish screen
     * with the trimmed video (source 2), which plays the 8 s left.
     */
    @Test
    public void importAPhoneVideoTrimItAndGoOnToPublish() throws Exception {
        File movies = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        movies.mkdirs();
        File trip = new File(movies, "trip.mp4");
        File clip = new File(movies, "clip.mp4");
        // Zero-filled files of known sizes, so the copy made on import can be checked by length
        // (2048 bytes).
        try (FileOutputStream out = new FileOutputStream(trip)) {
            out.write(new byte[2048]);
        }
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[512]);
        }
        // Cleared first because the static list would otherwise keep rows from an earlier run.
        PhoneGallery.VIDEOS.clear();
        // trip runs 10000 ms and is offered; clip runs 2500 ms, under the 3 s limit.
        PhoneGallery.VIDEOS.add(new Object[]{trip.getPath(), 10000, 7});
        PhoneGallery.VIDEOS.add(new Object[]{clip.getPath(), 2500, 8}); // too short to be offered
        // Registering under the media store authority routes the gallery's queries to
        // PhoneGallery.
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(96, 96, Bitmap.Config.RGB_565));

        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        StandIns.settle(300);
        // The photo button shows LocalVideoFragment; it is found by scanning the fragments, and
        // the last match wins.
        record.findViewById(R.id.ll_record_photo).performClick();
        run(50);
        LocalVideoFragment gallery = null;
        for (Fragment f : record.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocalVideoFragment) {
                gallery = (LocalVideoFragment) f;
            }
        }
        final RecyclerView videos = gallery.getView().findViewById(R.id.rv_local_video);
        // The list fills off the main thread, so the test waits for it before checking that only
        // trip is offered.
        StandIns.waitFor(() -> videos.getAdapter().getItemCount() > 0);
        StandIns.settle(200);
        assertEquals(1, videos.getAdapter().getItemCount());
        clickItem(videos, 0);
        Intent toClip = shadowOf(record).getNextStartedActivity();
        assertEquals(ClipVideoActivity.class.getName(), toClip.getComponent().getClassName());
        String copy = toClip.getStringExtra("videoPath");
        assertTrue(copy.startsWith(Contact.LOCAL_VIDEO));
        // The chosen video is copied under Contact.LOCAL_VIDEO; equal lengths show the whole file
        // was copied.
        assertEquals(trip.length(), new File(copy).length());

        // a visit whose compile the engine gives up: it says it could not read the video, and OK closes it
        ClipVideoActivity failed = Robolectric.buildActivity(ClipVideoActivity.class, toClip).setup().get();
        // Stopping the engine right after setup makes the compile give up, which leads to the
        // get_thumb_failed notice; OK finishes that visit.
        NvsStreamingContext.getInstance().stop();
        run(100);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(failed.getString(R.string.get_thumb_failed), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(10);
        assertTrue(failed.isFinishing());

        // A second visit with the same intent compiles normally and builds the frame strip.
        ClipVideoActivity clipScreen = Robolectric.buildActivity(ClipVideoActivity.class, toClip).setup().get();
        run(1500); // the compile, then the frames
        RelativeLayout select = clipScreen.findViewById(R.id.rl_clip_select);
        // The trim handles are the last child added to rl_clip_select.
        View handles = select.getChildAt(select.getChildCount() - 1);
        assertTrue(handles instanceof ClipSelectView);
        // Two of the adapter's items are not frames; the other 15 make up the strip.
        assertEquals(15, ((RecyclerView) clipScreen.findViewById(R.id.rv_clip)).getAdapter().getItemCount() - 2);
        ClipSelectView trim = (ClipSelectView) handles;
        assertEquals(0, trim.getInPoint());
        float left = Utils.dip2px(clipScreen, 138);
        // 15 frames of 46 dp make a 690 dp strip; a fifth of it is 46 × 15 / 5 = 138 dp, which is
        // 2 s of the 10 s video.
        float cut = Utils.dip2px(clipScreen, 46) * 15 / 5f; // a fifth of the strip: 2 of the 10 s
        long t = SystemClock.uptimeMillis();
        trim.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left, 20, 0));
        trim.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, left + cut, 20, 0));
        trim.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, left + cut, 20, 0));
        // In and out points are in microseconds: the in point moves to about 2 s, and the out
        // point stays at the full 10 s.
        assertEquals(2.0, trim.getInPoint() / 1e6, 0.05);
        assertEquals(10.0, trim.getOutPoint() / 1e6, 0.05);

        clipScreen.findViewById(R.id.iv_clip_submit).performClick();
        Intent toRelease = shadowOf(clipScreen).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), toRelease.getComponent().getClassName());
        // videoSource 2 marks an imported video, and clipsPath holds the single compiled file.
        assertEquals(2, toRelease.getIntExtra("videoSource", 0));
        ArrayList<String> compiled = toRelease.getStringArrayListExtra("clipsPath");
        assertEquals(1, compiled.size());
        assertTrue(new File(compiled.get(0)).exists());

        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, toRelease).setup().get();
        run(100);
        NvsTimeline shown = RecordUtil.instance().getNvsTimeline();
        // The publish screen's timeline plays the 10 − 2 = 8 s left after the trim, and the engine
        // is in playback.
        assertEquals(8.0, shown.getDuration() / 1e6, 0.05);
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK, NvsStreamingContext.getInstance().getStreamingEngineState());
        assertFalse(release.isFinishing());
    }
}
