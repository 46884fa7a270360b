/*
 * A TextView that works as a countdown button: start() disables it and shows the remaining whole
 * seconds plus a suffix, a java.util.Timer fires once a second on its own thread, and each tick is
 * handed to a Handler that updates the text on the thread that created the view. When the count
 * passes zero, the view is enabled again, its idle text and color come back, and the timer is torn
 * down; detaching from the window also tears it down.
 */
package com.norsanex.mokavideo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

// ============================================================================
/**
 * 倒计时按钮
 */
@SuppressLint("AppCompatCustomView")
public class CountdownButton extends TextView
{

    /**
     * Remaining countdown in milliseconds; it is shown as length / 1000 with integer division, so
     * 1500 displays as 1.
     */
    private long length = 60 * 1000; //倒计时长度
    private String beforeText = "S";
    private int beforeColor = Color.parseColor("#626262");
    private String afterText = "";
    private int afterColor = Color.parseColor("#B5B5B5");

    private Timer timer;
    private TimerTask timerTask;

    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
    {

        // Runs on the creating thread once per tick, and shows the value before decrementing it.
        // With length 3000 the ticks at 0, 1 and 2 s show 3, 2 and 1. The tick at 3 s sets 0 but
        // drops length to -1000, so the idle text replaces it at once and the countdown lasts
        // exactly length.
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            setText((length / 1000) + afterText);
            setTextColor(afterColor);

            length -= 1000;
            if (length < 0)
            {
                setEnabled(true);
                setText(beforeText);
                setTextColor(beforeColor);
                clearTimer();
                // Restores sixty seconds so the next start() counts from that again.
                length = 60 * 1000; //倒计时长度
            }
        }

    };

    // ------------------------------------------------------------------------
    public CountdownButton(Context context)
    {
        super(context);
        initView();
    }

    public CountdownButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // ------------------------------------------------------------------------
    private void initView()
    {
        // Text given in XML, trimmed, becomes the idle label; otherwise the default "S" is kept.
        if (!TextUtils.isEmpty(getText()))
            beforeText = getText().toString().trim();
        setText(beforeText);
        setTextColor(beforeColor);
    }

    // ------------------------------------------------------------------------
    private void initTimer()
    {
        // A fresh Timer and task are built on every start() because clearTimer() cancels both, and
        // a cancelled Timer cannot schedule again.
        timer = new Timer();
        timerTask = new TimerTask()
        {

            @Override
            public void run()
            {
                // Runs on the Timer's background thread, so it only posts a message and leaves the
                // view changes to the handler.
                handler.sendEmptyMessage(1);
            }

        };
    }

    // ------------------------------------------------------------------------
    public void setLength(long length)
    {
        this.length = length;
    }

    public long getLength()
    {
        return length;
    }

    /**
     * Only stored here; the new label and color appear when a countdown ends.
     */
    public void setBeforeText(String beforeText, int beforeColor)
    {
        this.beforeText = beforeText;
        this.beforeColor = beforeColor;
    }

    /**
     * Suffix and color used while counting; for example, afterText "s" gives "59s".
     */
    public void setAfterText(String afterText, int afterColor)
    {
        this.afterText = afterText;
        this.afterColor = afterColor;
    }

    // ------------------------------------------------------------------------
    public void start()
    {
        // The text is set here too so the button changes before the first tick; because the delay
        // is zero, that tick repeats the same number.
        initTimer();
        setText((length / 1000) + afterText);
        setTextColor(afterColor);
        setEnabled(false);
        timer.schedule(timerTask, 0, 1000);
    }

    // ------------------------------------------------------------------------
    private void clearTimer()
    {
        // The null checks let this run when no countdown is active, as from onDetachedFromWindow.
        if (timerTask != null)
        {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    // ------------------------------------------------------------------------
    @Override
    protected void onDetachedFromWindow()
    {
        // Stops the ticks so the timer thread does not keep posting updates for a view that has
        // left the window.
        clearTimer();
        super.onDetachedFromWindow();
    }

    // ------------------------------------------------------------------------
}
// ============================================================================
