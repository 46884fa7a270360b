/*
 * Places incoming gifts into stacked GiftChannelLayout channels anchored to the bottom, at most
 * MAX_CHANNEL_COUNT of them. showGift first merges into a channel already showing an equal gift,
 * otherwise carries over the count from a dismissing channel or from a gift shown within the last
 * 10 seconds, then uses the first idle channel or creates one. When a channel dismisses, its gift
 * is recorded with a timestamp and the next gift is pulled from the OnCurrentListener; with none,
 * the channel is removed. onSizeChanged recomputes how many channels fit and hides the rest.
 */
package com.netease.nim.avchatkit.wight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.blankj.utilcode.utils.SizeUtils;
import com.netease.nim.avchatkit.bean.GiftDonateEntity;
import com.netease.nim.avchatkit.bean.LuckyWin;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GiftControlLayout extends FrameLayout implements GiftChannelLayout.OnDismissListener {
    private List<GiftChannelLayout> giftChannels = new ArrayList<>();
    private GiftChannelLayout.OnCurrentListener onCurrentListener;
    /**
     * Recently finished gifts with their last show time. A new equal gift within 10 seconds
     * continues their count.
     */
    private List<GiftDonateEntity> showedGiftMap = new LinkedList<>();
    /**
     * Starts at 4 and is replaced by the height-based count in onSizeChanged.
     */
    private int MAX_CHANNEL_COUNT = 4;
    private int CHANNEL_HEIGHT = SizeUtils.dp2px(getContext(), 100);

    public GiftControlLayout(Context context) {
        this(context, null);
    }

    public GiftControlLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftControlLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCurrentListener(GiftChannelLayout.OnCurrentListener onCurrentListener) {
        this.onCurrentListener = onCurrentListener;
    }

    private GiftChannelLayout newGiftChannel(int bottomMargin) {
        GiftChannelLayout channel = new GiftChannelLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, CHANNEL_HEIGHT);
        params.bottomMargin = bottomMargin;
        params.gravity = Gravity.BOTTOM;
        channel.setLayoutParams(params);
        channel.setOnDismissListener(this);
        channel.setOnGiftListener(onCurrentListener);
        return channel;
    }

    /**
     * Returns false when every usable channel is busy, so the gift was not shown.
     */
    public boolean showGift(GiftDonateEntity giftDonate) {
        List<GiftChannelLayout> allShowedChannels = giftChannels;
        for (GiftChannelLayout channel : allShowedChannels) {
            // An equal gift already on screen just raises that channel's count.
            if (channel.isSameGift(giftDonate) && !channel.isDismissing() && channel.isShowing()) {//产生化学叠加
                channel.receiveSameGift(giftDonate);
                return true;
            }
        }
        boolean hasSameGift = false;
        for (GiftChannelLayout channel : allShowedChannels) {
            if (channel.isSameGift(giftDonate) && channel.isDismissing()) {
                // Continues the count of an equal gift that is fading out, e.g. 5 on screen plus
                // an incoming 1 shows 6.
                giftDonate.addCount(channel.getCurrentGift().getCount());
                hasSameGift = true;
                break;
            }
        }
        if (!hasSameGift) {
            List<GiftDonateEntity> showedGiftMap = this.showedGiftMap;
            int deletedIndex = 0;
            ShowedGift:
            while (showedGiftMap.size() > deletedIndex) {
                GiftDonateEntity giftDonateEntity = showedGiftMap.get(deletedIndex);
                // Records older than 10,000ms are pruned during the scan. deletedIndex stays put
                // after a removal because the next record shifts into that slot.
                if (System.currentTimeMillis() - giftDonateEntity.getLastShowTime() > 10000) {
                    //清除超过10秒的礼物记录
                    showedGiftMap.remove(deletedIndex);
                } else if (giftDonate.equals(giftDonateEntity)) {
                    // The matching record's count is carried over and the record is dropped, since
                    // the new gift now holds the total.
                    giftDonate.addCount(giftDonateEntity.getCount());
                    showedGiftMap.remove(deletedIndex);
                    break ShowedGift;
                } else {
                    deletedIndex++;
                }
            }
        }
        for (int i = 0; i < MAX_CHANNEL_COUNT; i++) {
            if (allShowedChannels.size() <= i) {//新增channel
                // New channels sit i*80dp above the bottom, so index 0 is the lowest.
                GiftChannelLayout channel = newGiftChannel(SizeUtils.dp2px(getContext(), i * 80));
                addView(channel);
                allShowedChannels.add(channel);
                channel.showGiftEffects(giftDonate);
                return true;
            }
            GiftChannelLayout channel = allShowedChannels.get(i);
            // A channel removed earlier by showNextGift is reattached at its own index before
            // reuse.
            if (channel.getParent() == null) {
                addView(channel, i);
            }
            if (!channel.isShowing()) {
                channel.showGiftEffects(giftDonate);
                return true;
            }

        }
        return false;
    }

    private GiftDonateEntity getNextGift() {
        if (onCurrentListener != null) {
            return onCurrentListener.getNextGift(null);
        }
        return null;
    }

    public void addLuckyWin(LuckyWin luckyWin) {
        for (GiftChannelLayout channel : giftChannels) {
            // Fading channels are skipped. A win is delivered to every showing channel whose gift
            // matches sender, recipient and gift id.
            if (channel.isDismissing()) {
                continue;
            }
            GiftDonateEntity giftDonateEntity = channel.getCurrentGift();
            Log.e("GiftControlLayout", "winBelongToGift(win, currentGift):" + winBelongToGift(luckyWin, giftDonateEntity));
            if (winBelongToGift(luckyWin, giftDonateEntity)) {
                if (channel.isShowing()) {
                    channel.showLuckyWin(luckyWin);
                }
            }
        }
    }

    /**
     * A null gift never matches.
     */
    private boolean winBelongToGift(LuckyWin luckyWin, GiftDonateEntity giftDonateEntity) {
        Log.d("GiftControlLayout", luckyWin == null ? "true" : luckyWin.toString());
        Log.d("GiftControlLayout", giftDonateEntity == null ? "true" : giftDonateEntity.toString());
        return giftDonateEntity != null && luckyWin.getFromUserIdx() == giftDonateEntity.getFromIdx() && luckyWin.getToUserIdx() == giftDonateEntity.getToIdx() &&
                luckyWin.getGiftId() == giftDonateEntity.getId();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int channelHeight = SizeUtils.dp2px(getContext(), 80);
        // For example, a height of 340dp gives (340 - 20) / 80 = 4 channels. Channels at or beyond
        // that index become INVISIBLE and are removed at their next dismissal.
        int maxChannelCount = (h - SizeUtils.dp2px(getContext(), 20)) / channelHeight;
        MAX_CHANNEL_COUNT = maxChannelCount;
        List<GiftChannelLayout> channels = giftChannels;
        for (int index = 0, count = channels.size(); index < count; index++) {
            GiftChannelLayout channelLayout = channels.get(index);
            int newVisibility = index < maxChannelCount ? VISIBLE : INVISIBLE;
            if (channelLayout.getVisibility() != newVisibility) {
                channelLayout.setVisibility(newVisibility);
                // A channel that fits again and is detached and idle is reattached and given the
                // next queued gift.
                if (newVisibility == VISIBLE && !channelLayout.isShowing() && channelLayout.getParent() == null) {
                    addView(channelLayout, Math.min(index, getChildCount()));
                    showNextGift(channelLayout, null);
                }
            }
        }
    }

    @Override
    public void onDismiss(GiftChannelLayout channel, GiftDonateEntity giftDonate) {
        showNextGift(channel, giftDonate);
    }

    private void showNextGift(final GiftChannelLayout channel, GiftDonateEntity lastShowGift) {
        // A channel hidden by onSizeChanged is detached instead of taking a new gift.
        if (channel.getVisibility() != VISIBLE) {
            removeView(channel);
            return;
        }
        if (lastShowGift != null) {
            List<GiftDonateEntity> showedGiftMap = this.showedGiftMap;
            // Removing before adding keeps one record per equal gift and moves it to the end with
            // a fresh timestamp.
            if (showedGiftMap.contains(lastShowGift)) {
                showedGiftMap.remove(lastShowGift);
            }
            lastShowGift.setLastShowTime(System.currentTimeMillis());
            showedGiftMap.add(lastShowGift);
        }
        GiftDonateEntity nextGift = GiftControlLayout.this.getNextGift();
        if (nextGift == null) {
            removeView(channel);
        } else {
            channel.showGiftEffects(nextGift);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        switchRoom();
    }

    /**
     * Hides every showing channel immediately. Each dismissal still goes through showNextGift.
     */
    public void switchRoom() {
        List<GiftChannelLayout> allShowedChannels = this.giftChannels;
        for (GiftChannelLayout channel : allShowedChannels) {
            channel.cancelAnim();
        }
    }

    /**
     * Forgets recent gifts, so later equal gifts start counting from their own count.
     */
    public void clearShowedGift() {
        showedGiftMap.clear();
    }
}
