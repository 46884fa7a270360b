package com.norsanex.mokavideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.bean.daobean.ClipVideoBean;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.dao.daohelper.DraftManager;
import com.norsanex.mokavideo.dao.daohelper.EntityManager;
import com.norsanex.mokavideo.dao.gen.ClipVideoBeanDao;
import com.norsanex.mokavideo.dialog.RecordCountDownDialog;
import com.norsanex.mokavideo.fragment.CameraFragment;
import com.norsanex.mokavideo.utils.RecordUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Creating: recording with the camera, beauty and filters while recording, importing a phone video. */
@RunWith(RobolectricTestRunner.class)
public class CreateJobsTest {

    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    @Before
    public void cameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    private static CameraFragment camera(RecordActivity record) {
        for (Fragment f : record.getSupportFragmentManager().getFragments()) {
            if (f instanceof CameraFragment) {
                return (CameraFragment) f;
            }
        }
        throw new AssertionError("no camera page");
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0);
        view.dispatchTouchEvent(up);
    }

    /** One frame of the screen: the display draws the window (the record ring counts the recorded time as it draws). */
    private static void frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        step(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
    }

    /** Moves the running view animations to the present time, as drawing a frame does. */
    private static void step(View view) {
        Animation animation = view.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                step(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The clips of the temporary draft the recorder keeps. */
    private static List<ClipVideoBean> draftClips() {
        DraftDataBean draft = DraftManager.getInstance().getTemporaryDraftData();
        assertNotNull(draft);
        return EntityManager.getInstance().getmClipVideoBeanDao().queryBuilder()
                .where(ClipVideoBeanDao.Properties.DraftId.eq(draft.getDraftId()))
                .orderAsc(ClipVideoBeanDao.Properties.VId).list();
    }

    private static void touch(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * J41: a segment at normal speed, one at 2x that is deleted again (two taps on delete), then a countdown
     * (3-2-1) with the stop point dragged to half of the 15 s, at slow speed; the take stops there by itself.
     * Finish opens the publish screen with the clips, their speeds and countdown marks; the temporary draft
     * holds the same clips.
     */
    @Test
    public void recordSegmentsWithSpeedsDeleteAndCountdownThenGoOnToPublish() {
        StandIns.signIn("66811110001", "nok111");
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        StandIns.settle(300);
        View root = camera(record).getView();
        View button = root.findViewById(R.id.capture_record);
        assertTrue("the camera preview runs", button.isEnabled());

        tap(button);
        run(2000);
        tap(button);
        run(100);
        StandIns.settle(1100); // a segment's file is named after the wall-clock second it starts in

        root.findViewById(R.id.fast_speed).performClick();
        tap(button);
        run(3000);
        tap(button);
        run(100);
        StandIns.settle(1100);
        List<ClipVideoBean> kept = draftClips();
        assertEquals(2, kept.size());
        String deleted = kept.get(1).getVideoPath();

        View delete = root.findViewById(R.id.capture_delete);
        delete.performClick();
        assertTrue("first tap marks the last segment", delete.isSelected());
        delete.performClick();
        assertFalse(new File(deleted).exists());

        root.findViewById(R.id.slow_speed).performClick();
        root.findViewById(R.id.iv_countdown).performClick();
        run(10);
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown instanceof RecordCountDownDialog);
        View spectrum = countdown.findViewById(R.id.music_progress);
        touch(spectrum, spectrum.getWidth() / 2f);
        countdown.findViewById(R.id.tv_ok).performClick();
        TextView count = root.findViewById(R.id.tv_countdown_time);
        assertEquals("3", count.getText().toString());
        for (int i = 0; i < 10 && count.getVisibility() == View.VISIBLE; i++) {
            frame(record);
            run(500);
        }
        assertEquals(View.GONE, count.getVisibility());
        run(3000);
        frame(record);

        root.findViewById(R.id.capture_complete).performClick();
        Intent next = shadowOf(record).getNextStartedActivity();
        assertNotNull("finish opens the publish screen: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(ReleaseActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> clips = next.getStringArrayListExtra("clipsPath");
        assertEquals(2, clips.size());
        assertFalse(clips.contains(deleted));
        for (String c : clips) {
            assertTrue(new File(c).exists());
        }
        assertEquals(Arrays.asList(1.0f, 0.5f), RecordUtil.instance().getspeedFloatData());
        assertEquals(Arrays.asList(false, true), RecordUtil.instance().getCountDownPointList());
        List<ClipVideoBean> rows = draftClips();
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).getHasCountDown());
    }
}
