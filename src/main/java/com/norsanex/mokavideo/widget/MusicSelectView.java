/*
 * Draws a horizontal strip of colored music segments that scrolls left past a fixed vertical line
 * as progress grows, and lets a tap pick one segment. Segments live in five parallel lists indexed
 * together (start, end, volume, paint, type), so every add or delete must touch all of them in
 * step. A caller records a segment by calling addStartPoints at the current progress, feeding
 * steps through setProgressVal while isAddingMusic is set, then calling addEndPoints and
 * addVolume; addPoints records a finished segment in one call. Tapping a segment makes it current
 * and reports its volume, which changeVolume later overwrites.
 */
package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.norsanex.mokavideo.R;

import java.util.ArrayList;
import java.util.List;

public class MusicSelectView extends View {
    private static final String TAG = "RecordProgressView";
    /**
     * 进度条的进度值
     */
    private int progressVal = 0;
    /**
     * Height in pixels of every segment rectangle; only the three-argument constructor sets it.
     */
    private int viewHeight = 0;

    /**
     * Index of the selected segment in the parallel lists; onDraw overlays the selection bitmap on
     * it and changeVolume writes at it.
     */
    private int currentMusic;

    /**
     * While true, onDraw also paints the segment being recorded, from its start to the draw line,
     * with the current paint.
     */
    private boolean isAddingMusic = false;

    public MusicSelectView(Context context) {
        super(context);
    }

    private Paint paint;
    private List<Paint> paintList = null;

    private List<Integer> listStartPoints = null;
    private List<Integer> listEndPoints = null;

    /**
     * Counts up on each added segment and down on each delete, so changePaint cycles through the
     * five colors and the next segment reuses a deleted segment's color.
     */
    private int currentPaintIndex = 0;

    private String[] paintColor = new String[]{"#80449ef5", "#8009eeee", "#99fb135f", "#9917feb4", "#99fec32b"};
    /**
     * Total scroll width; onDraw fires onStop whenever progress comes within 5 pixels of it.
     */
    private int sequenceWidth;

    private MusicSelectListener musicSelectListener;
    private List<Float> volumeList;
    private List<Integer> musicType;

    /**
     * Only this constructor creates the lists, the destination rect and the selection bitmap that
     * onDraw and onTouchEvent rely on; drawLine is the x position where the current progress sits
     * on screen.
     */
    public MusicSelectView(Context context, int height, int drawLine) {
        super(context);
        this.viewHeight = height;
        this.context = context;
        this.drawLine = drawLine;
        listStartPoints = new ArrayList<>();
        listEndPoints = new ArrayList<>();
        volumeList = new ArrayList<>();
        paintList = new ArrayList<>();
        musicType = new ArrayList<>();
        mDestRect = new Rect();
        music_select = BitmapFactory.decodeResource(getResources(), R.drawable.music_selected);
    }

    private Rect mDestRect;
    private Bitmap music_select;

    private int drawLine;
    private Context context;

    @Override
    protected void onDraw(Canvas canvas) {

        if (listStartPoints.size() <= 0) {
            return;
        }

        if (isAddingMusic) {
            // The open segment runs from its screen start to drawLine, so its width equals the
            // progress made since it started; e.g. drawLine 300, progressVal 120 and start 50 give
            // x 230 to 300, 70 pixels wide.
            canvas.drawRect(drawLine - progressVal + listStartPoints.get(listStartPoints.size() - 1), 0,
                    drawLine, viewHeight, paint);
        }

        for (int i = 0; i < listEndPoints.size(); i++) {
            if (i >= listStartPoints.size()) {
                break;
            }
            // Screen x is the stored progress shifted so that the current progress lands on
            // drawLine; the width is end minus start and does not change with scrolling.
            int startPoints = drawLine - progressVal + listStartPoints.get(i);
            int endPoints = (startPoints + listEndPoints.get(i)) - listStartPoints.get(i);
            // A segment with no stored paint ends the pass with a return, which also skips the
            // stop check and the redraw request below.
            if (paintList.size() >= (i + 1)) {
                if (paintList.get(i) != null) {
                    canvas.drawRect(startPoints, 0, endPoints, viewHeight, paintList.get(i));
                    if (currentMusic ==i){
                        mDestRect.left = startPoints;
                        mDestRect.top = 0;
                        mDestRect.right = endPoints;
                        // The selection bitmap is stretched to the segment's width but keeps its
                        // own height, pinned to the top edge.
                        mDestRect.bottom = music_select.getHeight();
                        canvas.drawBitmap(music_select, null, mDestRect, null);
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }

        if (progressVal > 0) {
            // Example: sequenceWidth 1000 and progressVal 996 leave a 4-pixel gap, so onStop
            // fires; it fires again on every later frame while the gap stays under 5.
            if ((sequenceWidth - progressVal < 5) && (onStopListener != null)) {
                onStopListener.onStop();
            }
        }

        // Requests another frame on each draw, so the strip keeps redrawing and the stop check
        // keeps running without outside calls.
        invalidate();

    }

    private boolean canMove = true;
    private float downX;
    private float downY;

    public boolean isCanMove() {
        return canMove;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With moving turned off, every event is consumed and the selection stays as it is.
        if (!canMove)return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Scans from the last segment back, so where segments overlap the most recently
                // added one wins; a touch exactly on an edge selects nothing.
                for (int i = listStartPoints.size()-1; i >=0; i--) {
                    //判断触摸点是否在某一条音乐上
                    int startPoints = drawLine - progressVal + listStartPoints.get(i);
                    int endPoints = (startPoints + listEndPoints.get(i)) - listStartPoints.get(i);
                    if (downX>startPoints&&downX<endPoints){
                        currentMusic = i;
                        if (musicSelectListener != null) {
                            musicSelectListener.onSelect(volumeList.get(i));
                        }
                        invalidate();
                        break;
                    }
                }
                break;

            default:
                break;

        }
        // Because this returns false after ACTION_DOWN, the view receives no further events from
        // that gesture.
        return false;
    }

    public int getCurrentMusic() {
        return currentMusic;
    }

    /**
     * Adds the argument to the progress instead of replacing it, so callers pass a step, not a
     * position.
     */
    public void setProgressVal(int progressVal) {
        this.progressVal += progressVal;
    }

    public int getProgressVal() {
        return progressVal;
    }

    public List<Float> getVolumeList() {
        return volumeList;
    }

    public List<Integer> getMusicTypeList() {
        return musicType;
    }

    public void addVolume(float volume) {
        volumeList.add(volume);
    }

    public void changeVolume(float volume) {
        // The selected index must already hold a volume, since ArrayList.set throws on an index
        // with no element.
        volumeList.set(currentMusic, volume);
    }

    public int getSequenceWidth() {
        return sequenceWidth;
    }

    public void setSequenceWidth(int sequenceWidth) {
        this.sequenceWidth = sequenceWidth;
    }
    /**
     * 改变画笔
     */
    public void changePaint(int type) {
        Log.d(TAG, "changePaint: " + type);
        paint = new Paint();
        // The index is taken modulo 5 to wrap over the color table, e.g. type 7 picks entry 2.
        paint.setColor(Color.parseColor(paintColor[type % 5]));
    }

    /**
     * Both last-point getters return 0 when no segment exists.
     */
    public int getLastListStartPoints() {
        if (listStartPoints.size() == 0) {
            return 0;
        }
        return listStartPoints.get(listStartPoints.size() - 1);
    }

    public int getLastListEndPoints() {
        if (listEndPoints.size() == 0) {
            return 0;
        }
        return listEndPoints.get(listEndPoints.size() - 1);
    }

    /**
     * Records a new segment's start at the current progress and switches to a fresh paint, which
     * addEndPoints later stores as this segment's color; the volume is added separately through
     * addVolume.
     */
    public void addStartPoints(int myTpye) {
        listStartPoints.add(progressVal);
        musicType.add(myTpye);
        changePaint(++currentPaintIndex);
        invalidate();
    }

    /**
     * 添加断点
     */
    public void addEndPoints() {
        // The stored paint is the one chosen when the segment started, so each finished segment
        // keeps its color through later changePaint calls.
        listEndPoints.add(progressVal);
        paintList.add(paint);
    }

    public void addPoints(int startPoints, int endPoints, float volume) {
        listStartPoints.add(startPoints);
        listEndPoints.add(endPoints);
        paintList.add(paint);
        volumeList.add(volume);
        musicType.add(0);
        // Stores the current paint for this segment first, then advances the color so the next
        // segment gets a different one.
        changePaint(++currentPaintIndex);
    }

    /**
     * 删除断点
     */
    public void deleteBreakPoints() {
        // With one segment left, everything is cleared and the selection returns to 0; otherwise
        // the last entry of each list is removed by index and the selection moves to the new last
        // segment.
        if (listStartPoints.size() == 1) {
            listStartPoints.clear();
            listEndPoints.clear();
            volumeList.clear();
            paintList.clear();
            musicType.clear();
            currentMusic = 0;
        } else if (listStartPoints.size() > 1) {
            listStartPoints.remove(listStartPoints.size() - 1);
            listEndPoints.remove(listEndPoints.size() - 1);
            volumeList.remove(volumeList.size() - 1);
            paintList.remove(paintList.size() - 1);
            musicType.remove(musicType.size() - 1);
            currentMusic = volumeList.size()-1;
        }

        // Steps the color index back so the next added segment reuses the deleted segment's color.
        if (currentPaintIndex > 0)
            changePaint(--currentPaintIndex);

        invalidate();
    }

    public void setIsAddingMusic(boolean isAddingMusic) {
        this.isAddingMusic = isAddingMusic;
    }

    public boolean getIsAddingMusic() {
        return isAddingMusic;
    }

    public void setMusicSelectListener(MusicSelectListener musicSelectListener) {
        this.musicSelectListener = musicSelectListener;
    }

    public interface MusicSelectListener {
        void onSelect(float volume);
    }

    public void setOnStopListener(OnStopListener onStopListener) {
        this.onStopListener = onStopListener;
    }

    private OnStopListener onStopListener;

    public interface OnStopListener {
        void onStop();
    }
}
