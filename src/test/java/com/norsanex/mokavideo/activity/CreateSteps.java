package com.norsanex.mokavideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.daobean.ClipVideoBean;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.dao.daohelper.DraftManager;
import com.norsanex.mokavideo.dao.daohelper.EntityManager;
import com.norsanex.mokavideo.dao.gen.ClipVideoBeanDao;
import com.norsanex.mokavideo.fragment.CameraFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import gogo.kotlin.com.beauty.BeautyLifeManger;

/** Steps the creating tests share: the phone's cameras, touches, frames of the display, and one recorded clip. */
public final class CreateSteps {

    /**
     * Not instantiable; the class only holds static steps.
     */
    private CreateSteps() {
    }

    /** The phone has a back and a front camera. */
    static void cameras() {
        // Camera id 0 is the back camera and id 1 the front. Call this before a recorder opens so
        // it finds both.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    /** What leaving the recorder does: the engine and the beauty SDK are shut, the temporary draft is dropped. */
    static void leaveRecorder() {
        // Shuts the beauty SDK, then drops the temporary draft, so the next test records with no
        // draft left from this one.
        BeautyLifeManger.quit();
        DraftManager.getInstance().delTemporaryDraftData(true);
    }

    /** Lets the main thread run for a while of (simulated) time. */
    static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Searches only the fragments attached to the recorder's fragment manager. The test fails if
     * none of them is the camera page.
     */
    static CameraFragment camera(RecordActivity record) {
        for (Fragment f : record.getSupportFragmentManager().getFragments()) {
            if (f instanceof CameraFragment) {
                return (CameraFragment) f;
            }
        }
        throw new AssertionError("no camera page");
    }

    static void tap(View view) {
        // The touch lands at (10, 10) in the view's own coordinates, so the view must be larger
        // than 10 px each way.
        touch(view, 10);
    }

    static void touch(View view, float x) {
        // Down and up are sent with no looper time between them, so a long press is never reached.
        // The up's time of t + 50 is only a label on the event.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** One frame of the screen: the display draws the window (the record ring counts the recorded time as it draws). */
    static void frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Animations are advanced before the draw, so the draw sees them at the present time.
        step(root);
        // Math.max(1, ...) keeps the bitmap at least 1 by 1. createBitmap rejects a zero size,
        // which a window not yet laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
    }

    /** Moves the running view animations to the present time, as drawing a frame does. */
    private static void step(View view) {
        Animation animation = view.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            // The Transformation is thrown away. The call is made only to move the animation on,
            // and to end it once its time is up.
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                step(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Taps the item at a position of a list, scrolling it into view first. */
    public static void clickItem(RecyclerView list, int position) {
        // The waits before and after the scroll let the adapter bind and the list lay out. Until
        // then findViewHolderForAdapterPosition gives null for the row.
        run(50);
        list.scrollToPosition(position);
        run(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " shown", holder);
        holder.itemView.performClick();
        run(10);
    }

    /** Taps, in the row of a list that shows the text, the view with the id (the row itself for 0). */
    static void clickRow(RecyclerView list, String text, int viewId) {
        run(50);
        // Only rows attached as children are searched, and unlike clickItem there is no scrolling.
        // The row must already be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                (viewId == 0 ? row : row.findViewById(viewId)).performClick();
                run(10);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares characters, so a styled (Spanned) text matches its plain string.
        // Hidden views count too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Drags a slider's thumb to a value of its 0..100 range. */
    public static void slide(View bar, float value) {
        // The thumb is taken as 10 dp at each end, so the track runs from thumb to width minus
        // thumb. For example, density 2 and width 300 give thumb 20, and value 50 lands at x = 20
        // + 0.5 × 260 = 150.
        float thumb = 10 * bar.getResources().getDisplayMetrics().density;
        float x = thumb + value / 100f * (bar.getWidth() - 2 * thumb);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** The clips of the temporary draft the recorder keeps. */
    static List<ClipVideoBean> draftClips() {
        // The test fails if the recorder has not made its temporary draft yet.
        DraftDataBean draft = DraftManager.getInstance().getTemporaryDraftData();
        assertNotNull(draft);
        // Clip rows are matched by draft id and sorted by VId ascending, so they come back in that
        // order.
        return EntityManager.getInstance().getmClipVideoBeanDao().queryBuilder()
                .where(ClipVideoBeanDao.Properties.DraftId.eq(draft.getDraftId()))
                .orderAsc(ClipVideoBeanDao.Properties.VId).list();
    }

    /** Records one clip of the given length with the camera and taps finish: the publish screen's intent. */
    static Intent recordOneClip(long millis) {
        return recordOneClip(null, millis);
    }

    /** The same, with the recorder opened by the given intent (null: opened plainly). */
    static Intent recordOneClip(Intent start, long millis) {
        RecordActivity record = (start == null ? Robolectric.buildActivity(RecordActivity.class)
                : Robolectric.buildActivity(RecordActivity.class, start)).setup().get();
        // Lets the recorder's start-up work run before its camera page is searched.
        run(300);
        View root = camera(record).getView();
        View button = root.findViewById(R.id.capture_record);
        // The first tap starts recording, millis of simulated time pass, and the second tap stops
        // it.
        tap(button);
        run(millis);
        tap(button);
        run(100);
        // Draws one frame so the record ring counts the recorded time before finish is tapped.
        frame(record);
        root.findViewById(R.id.capture_complete).performClick();
        Intent next = shadowOf(record).getNextStartedActivity();
        // A null intent means the finish tap started nothing.
        assertNotNull("the clip is long enough to go on", next);
        assertEquals(ReleaseActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
