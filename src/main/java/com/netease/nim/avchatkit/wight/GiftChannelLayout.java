/*
 * Shows one gift message in a single on-screen channel: the panel slides in, the gift count
 * animates, and after a countdown the panel fades out and reports the gift to its dismiss
 * listener. State shared across callbacks holds the gift on screen (mCurrentGift), repeats of that
 * gift that arrive meanwhile (mWaitingGift), the show countdown (mTimer), and the isShowing and
 * isDismissing flags. Repeats are folded into the current count and re-animated, which restarts
 * the countdown. Lucky wins queue on the current gift's list and play one at a time as a small
 * text effect or a large digit-image effect.
 */
package com.netease.nim.avchatkit.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.SizeUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.bean.GiftDonateEntity;
import com.netease.nim.avchatkit.bean.LuckyWin;
import com.netease.nim.avchatkit.wight.wheelview.NumView;

import java.util.ArrayList;
import java.util.List;

public class GiftChannelLayout extends ConstraintLayout {
    private View mViewGiftChannelBg;
    private WheelCircleImageView mFromUserHead;
    private TextView mTvFromName;
    private TextView mTvToName;
    private PhotoView mIvGiftIcon;
    private TextView mTvTo;
    private NumView mGiftCountView;
    private TextView mTvSmallWin;
    private Group mGroupBigWin;
    private TextView mTvBigWinNum;
    private ImageView mIvGiftBackGroundRotate;
    private CharSequence mToText;
    private boolean isShowing;
    private boolean isDismissing;
    private Context context;
    private CountDownTimer mTimer;
    private OnCurrentListener currentGiftListener;
    private OnDismissListener onDismissListener;
    /**
     * Counts and lucky wins of later equal gifts get folded into this object or into mWaitingGift,
     * so it accumulates totals while shown.
     */
    private GiftDonateEntity mCurrentGift;//当前显示的礼物
    private GiftDonateEntity mWaitingGift;//等待被显示的礼物
    private AnimatorSet transXIn;
    private AnimatorSet transXOut;


    public GiftChannelLayout(Context context) {
        this(context, null);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        intiView();
    }

    private void intiView() {
        View root = LayoutInflater.from(context).inflate(R.layout.gift_channel_layout, this);
        mViewGiftChannelBg = root.findViewById(R.id.view_gift_channel_bg);
        mFromUserHead = root.findViewById(R.id.fromUserHead);
        mTvFromName = root.findViewById(R.id.tv_from_name);
        mTvFromName.setSelected(true);
        mTvToName = root.findViewById(R.id.tv_to_name);
        mTvToName.setSelected(true);
        mIvGiftIcon = root.findViewById(R.id.iv_gift_icon);
        mTvTo = root.findViewById(R.id.tv_to);
        mToText = mTvTo.getText();
        mGiftCountView = root.findViewById(R.id.giftCountView);
        mTvSmallWin = root.findViewById(R.id.tvSmallWin);
        mGroupBigWin = root.findViewById(R.id.group_big_win);
        mTvBigWinNum = root.findViewById(R.id.tvBigWinNum);
        mIvGiftBackGroundRotate = root.findViewById(R.id.iv_rotate);
    }

    public void showGiftEffects(GiftDonateEntity showGift) {
        mCurrentGift = showGift;
        isShowing = true;
        mIvGiftIcon.setImage(showGift.getIcon());
        mFromUserHead.setImage(showGift.getFromHeadPic());
        mTvFromName.setText(showGift.getFromName());
        // The recipient id is compared as a string with the logged-in account: a gift to the
        // current user gets the purple background and "you", a nonzero id shows that recipient's
        // name, and id 0 shows a generic send description with an empty name.
        if (("" + showGift.getToIdx()).equals(AVChatKit.getAccount())) {
            mViewGiftChannelBg.setBackgroundResource(R.drawable.bg_purple);
            mTvToName.setText(R.string.you);
            mTvTo.setText(mToText);
            mTvTo.setSelected(false);
        } else if (showGift.getToIdx() != 0) {
            mViewGiftChannelBg.setBackgroundResource(R.drawable.gift_channel_bg);
            mTvToName.setText(showGift.getToName());
            mTvTo.setText(mToText);
            mTvTo.setSelected(false);
        } else {
            mViewGiftChannelBg.setBackgroundResource(R.drawable.gift_channel_bg);
            mTvTo.setText(R.string.video_gift_send_desc);
            mTvToName.setText("");
            mTvTo.setSelected(true);
        }

        // The slide-in set is built once and reused. Its end listener reads mCurrentGift when it
        // fires, so it zooms whatever gift is current at that moment and does nothing after
        // cancelAnim.
        if (transXIn == null) {
            ObjectAnimator transLeft = ObjectAnimator
                    .ofFloat(this, "X", -SizeUtils.dp2px(context, 200), 0);
            transLeft.setDuration(150);
            ObjectAnimator transRightGift = ObjectAnimator.ofFloat(mIvGiftIcon, "X", 0, SizeUtils.dp2px(context, 130));
            transRightGift.setDuration(300);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(transLeft, transRightGift);
            set.setInterpolator(new AccelerateInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mCurrentGift != null && isShowing()) {
                        showZoom(mCurrentGift);
                    }
                }
            });
            transXIn = set;
        }
        transXIn.start();
        // Wins already queued on the incoming gift start playing at once instead of waiting for a
        // new win.
        getWinCount();
    }

    private void hideGiftEffects(final int duration) {
        // Built on first use only. The duration is set on every call: 200ms when the countdown
        // ends and 0 from cancelAnim.
        if (transXOut == null) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
            ObjectAnimator transXLeft = ObjectAnimator.ofFloat(this, "X", getTranslationX(), SizeUtils.dp2px(context, 50));
            AnimatorSet transXOut = new AnimatorSet();
            transXOut.playTogether(alpha, transXLeft);
            transXOut.setInterpolator(new AccelerateInterpolator());
            transXOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isDismissing = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha and translation are restored so the next showGiftEffects starts from a
                    // fully visible, unshifted panel.
                    setAlpha(1);
                    setTranslationX(0);
                    mGiftCountView.setVisibility(GONE);
                    mTvSmallWin.setVisibility(INVISIBLE);
                    mGroupBigWin.setVisibility(GONE);
                    isShowing = false;
                    // A repeat that arrived during the fade is added to the finished gift's count
                    // and wins before the listener receives it.
                    GiftDonateEntity lastGift = mCurrentGift;
                    if (mWaitingGift != null) {
                        lastGift.addCount(mWaitingGift.getCount());
                        lastGift.addWins(mWaitingGift.getLuckyWinList());
                        mWaitingGift = null;
                    }
                    // Both flags and mCurrentGift are cleared before onDismiss, so the listener
                    // can immediately call showGiftEffects on this same channel.
                    isDismissing = false;
                    mCurrentGift = null;
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(GiftChannelLayout.this, lastGift);
                    }
                }
            });
            GiftChannelLayout.this.transXOut = transXOut;
        }
        GiftChannelLayout.this.transXOut.setDuration(duration);
        GiftChannelLayout.this.transXOut.start();
    }

    private void showZoom(GiftDonateEntity showGift) {
        // The listener is replaced on each call. When the count animation ends, a pending repeat
        // is merged and re-zoomed; otherwise the hide countdown starts. Nothing happens once the
        // channel is no longer showing.
        mGiftCountView.setOnAnimatorListener(new NumView.OnAnimatorListener() {
            @Override
            public void onAnimatorEnd() {
                if (!isShowing()) {
                    return;
                }
                if (mWaitingGift != null) {
                    showWaitingGift();
                } else {
                    timer();
                }
            }
        });
        mGiftCountView.setNum(showGift.getCount(), true);
    }

    /**
     * Each call cancels any running countdown and starts a fresh one, so a merge or a win extends
     * the time on screen.
     */
    private void timer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        long giftShowTime = getGiftShowTime(mCurrentGift);
        // Interval equals total time, so the timer effectively just waits giftShowTime and then
        // calls onFinish.
        mTimer = new CountDownTimer(giftShowTime, giftShowTime) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                mTimer.cancel();
                // A running big-win effect keeps the channel up; its end restarts the timer.
                if (mGroupBigWin.getVisibility() == VISIBLE) {
                    return;
                }
                // mTimer is left non-null on the early return above. That lets the big-win end see
                // a pending countdown and restart it.
                mTimer = null;
                hideGiftEffects(200);
            }
        };
        mTimer.start();
    }

    /**
     * Cancels the countdown so the panel cannot hide mid-merge. For example, a current count of 3
     * plus a waiting count of 2 makes the waiting gift current with 5, which is zoomed again.
     */
    private void showWaitingGift() {
        if (mWaitingGift != null) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            // If the current gift still has unplayed wins, the waiting gift's wins are appended to
            // them and the waiting gift takes over that combined list. Otherwise the waiting gift
            // keeps its own list.
            if (mCurrentGift.getLuckyWinList() != null && mCurrentGift.getLuckyWinList().size() > 0) {
                mCurrentGift.addWins(mWaitingGift.getLuckyWinList());
                mWaitingGift.setLuckyWinList(mCurrentGift.getLuckyWinList());
            }
            mWaitingGift.addCount(mCurrentGift.getCount());
            mCurrentGift = mWaitingGift;
            mWaitingGift = null;
            showZoom(mCurrentGift);
        }
    }

    public boolean isSameGift(GiftDonateEntity giftDonateEntity) {
        return mCurrentGift != null && mCurrentGift.equals(giftDonateEntity);
    }

    /**
     * The first repeat becomes mWaitingGift and later ones are merged into it.
     */
    public void receiveSameGift(GiftDonateEntity receiveGift) {
        if (mWaitingGift == null)
            mWaitingGift = receiveGift;
        else
            mWaitingGift.mergeGift(receiveGift);
        // It merges right away only while the countdown runs. During the count animation, the zoom
        // end handles it; during the fade, the hide end adds it to the finished gift.
        if (!isDismissing() && mTimer != null) {
            showWaitingGift();
        }
    }

    /**
     * During the fade the win goes to the waiting gift, which the hide end folds into the finished
     * gift. Otherwise it joins the current gift's queue.
     */
    public void showLuckyWin(LuckyWin luckyWin) {
        List<LuckyWin> luckyWinList = new ArrayList<>();
        luckyWinList.add(luckyWin);
        if (isDismissing()) {
            if (mWaitingGift != null)
                mWaitingGift.addWins(luckyWinList);
        } else {
            mCurrentGift.addWins(luckyWinList);
            getWinCount();
        }
    }

    /**
     * Restarts the countdown so the win gets a full show time.
     */
    private void showWin(int winCount) {
        timer();
        // Below 500 the amount is plain text. From 500 up, each digit becomes an image, e.g. 1200
        // becomes the images for 1, 2, 0, 0 followed by the times image.
        if (winCount < 500) {
            mTvSmallWin.setText(context.getString(R.string.gift_award, winCount));
            showSmallWinEffect();
        } else {
            char[] chars = String.valueOf(winCount).toCharArray();
            StringBuilder stringBuilder = new StringBuilder();
            for (char c : chars) {
                String winNum = getStringImage(Integer.valueOf("" + c));
                stringBuilder.append(winNum);
            }
            stringBuilder.append("<img src = '" + R.drawable.times + "'/>");
            Spanned spanned = Html.fromHtml(stringBuilder.toString(), msgImageGetter, null);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
            mTvBigWinNum.setText(spannableStringBuilder);
            showBigWinEffects();
            if (("" + mCurrentGift.getFromIdx()).equals(AVChatKit.getAccount())) {
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null)
                    vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
            }
        }
    }

    private void showBigWinEffects() {
        mGroupBigWin.setVisibility(VISIBLE);
        // The group scales from 2.5x to 1x in 200ms, then the background rotates a full turn over
        // 4000ms, so the effect lasts about 4.2s.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(mIvGiftBackGroundRotate, "rotation", 0, 360).setDuration(4000);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mGroupBigWin, "scaleX", 2.5f, 1).setDuration(200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mGroupBigWin, "scaleY", 2.5f, 1).setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY).before(rotate);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mGroupBigWin.setVisibility(GONE);
                // Restarts the countdown that onFinish deferred while this effect was visible,
                // then plays the next queued win.
                if (isShowing() && !isDismissing() && mTimer != null) {
                    timer();
                }
                getWinCount();
            }
        });
        animatorSet.start();
    }

    private void showSmallWinEffect() {
        mTvSmallWin.setVisibility(VISIBLE);

        ObjectAnimator winCountScaleX = ObjectAnimator.ofFloat(mTvSmallWin, "scaleX", 1.5f, 1).setDuration(200);
        ObjectAnimator winCountScaleY = ObjectAnimator.ofFloat(mTvSmallWin, "scaleY", 1.5f, 1).setDuration(200);

        // Fades in and shrinks over 200ms, then fades back to 0.4 alpha after an 1800ms delay,
        // about 2.2s in total.
        ObjectAnimator winCountAlpha = ObjectAnimator.ofFloat(mTvSmallWin, "alpha", 0.4f, 1f).setDuration(200);
        ObjectAnimator winCountAlpha1 = ObjectAnimator.ofFloat(mTvSmallWin, "alpha", 1f, 0.4f).setDuration(200);
        winCountAlpha1.setStartDelay(1800);

        AnimatorSet win = new AnimatorSet();
        win.play(winCountAlpha).with(winCountScaleX).with(winCountScaleY).before(winCountAlpha1);
        win.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mTvSmallWin.setVisibility(INVISIBLE);
                getWinCount();
            }
        });
        win.start();
    }

    private void getWinCount() {
        // Only one win effect plays at a time. Each effect's end calls back here to take the next
        // win.
        if (mTvSmallWin.getVisibility() == VISIBLE || mGroupBigWin.getVisibility() == VISIBLE) {
            return;
        }
        if (mCurrentGift == null) {
            return;
        }
        List<LuckyWin> luckyWins = mCurrentGift.getLuckyWinList();
        if (luckyWins.size() > 0) {
            // Wins play first in, first out and are removed, so each is shown once.
            LuckyWin win = luckyWins.remove(0);
            showWin(win.getWinCount());
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    public boolean isDismissing() {
        return isDismissing;
    }

    public GiftDonateEntity getCurrentGift() {
        return mCurrentGift;
    }

    /**
     * Clearing isShowing first makes the pending slide-in and count callbacks stop. The hide then
     * runs with zero duration, and the dismiss listener is still called.
     */
    public void cancelAnim() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        if (mTimer != null)
            mTimer.cancel();
        hideGiftEffects(0);
    }

    /**
     * Builds an img tag whose src is the numeric resource id of the drawable named "wincount" plus
     * the digit. msgImageGetter parses that id back.
     */
    private String getStringImage(int stringId) {
        return "<img src = '" + GiftChannelLayout.this.getResources().getIdentifier("wincount" + stringId, "drawable", context.getPackageName()) + "'/>";
    }

    /**
     * Gifts with a count above 99 stay 3000ms, all others 1500ms; e.g. a count of 100 gives
     * 3000ms.
     */
    public int getGiftShowTime(GiftDonateEntity showGift) {
        if (showGift != null && showGift.getCount() > 99) {
            return 3000;
        }
        return 1500;
    }

    public void setOnGiftListener(OnCurrentListener currentGiftListener) {
        this.currentGiftListener = currentGiftListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnCurrentListener {
        GiftDonateEntity getNextGift(GiftDonateEntity lastShowGift);
    }

    public interface OnDismissListener {
        void onDismiss(GiftChannelLayout channel, GiftDonateEntity lastShowGift);
    }

    /**
     * Resolves img sources, which are resource ids, into drawables for Html.fromHtml. Id 0, the
     * getIdentifier result for an unknown name, yields no image.
     */
    private Html.ImageGetter msgImageGetter = new Html.ImageGetter() {

        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);

            if (id == 0)
                return null;
            else {
                Drawable d = null;
                try {
                    d = context.getResources().getDrawable(id);
                    if (null == d) {
                        return null;
                    } else {
                        // The times image keeps its own width. Digits are forced to 11dp by 18dp
                        // so the number lines up at one height.
                        if (id == R.drawable.times) {
                            d.setBounds(0, 0, d.getIntrinsicWidth(), SizeUtils.dp2px(context, 18));
                        } else {
                            d.setBounds(0, 0, SizeUtils.dp2px(context, 11), SizeUtils.dp2px(context, 18));
                        }
                    }
                } catch (java.lang.OutOfMemoryError e) {
                    // On OutOfMemoryError it requests a collection and returns whatever drawable
                    // was obtained, possibly null.
                    System.gc();
                }
                return d;
            }
        }
    };

}
