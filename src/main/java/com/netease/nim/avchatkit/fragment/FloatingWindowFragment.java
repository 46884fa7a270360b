/*
 * Displays gift animations through a GiftControlLayout, fed from one static queue shared by every
 * instance. addGift merges a new gift into the queue or ranks it there, and offers it to the
 * layout straight away. When a display ends, the layout's listener pops the next queued gift.
 * Gifts are only handed out between onResume and onPause, so gifts that arrive while paused wait
 * in the queue, and onResume offers the head again.
 */
package com.netease.nim.avchatkit.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.bean.GiftDonateEntity;
import com.netease.nim.avchatkit.bean.LuckyWin;
import com.netease.nim.avchatkit.wight.GiftChannelLayout;
import com.netease.nim.avchatkit.wight.GiftControlLayout;

import java.util.LinkedList;
import java.util.List;

public class FloatingWindowFragment extends Fragment {
    /**
     * Static, so queued gifts outlive a single fragment instance.
     */
    public static List<GiftDonateEntity> giftList = new LinkedList<>();
    /**
     * getNextGift returns null while this is false, which leaves gifts in the queue.
     */
    public boolean isActive;
    private GiftControlLayout mGiftControlLayout;

    public static FloatingWindowFragment getInstance() {
        FloatingWindowFragment copyWritingFragment = new FloatingWindowFragment();
        return copyWritingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_channel_df, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        List<GiftDonateEntity> list = FloatingWindowFragment.giftList;
        Log.e("FloatingWindowFragment", "giftList" + FloatingWindowFragment.giftList.size());
        if (list != null && list.size() > 0) {
            GiftDonateEntity data = list.get(0);
            // A true result means the layout took the gift, so only then is it dropped from the
            // queue.
            if (mGiftControlLayout.showGift(data)) {
                list.remove(data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mGiftControlLayout.switchRoom();
        isActive = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mGiftControlLayout = view.findViewById(R.id.giftControlLayout);
        //播放结束后取下一个待播放的礼物
        mGiftControlLayout.setOnCurrentListener(new GiftChannelLayout.OnCurrentListener() {
            @Override
            public GiftDonateEntity getNextGift(GiftDonateEntity lastData) {
                if (!isActive) {
                    return null;
                }
                if (giftList.size() > 0) {
                    GiftDonateEntity next = giftList.remove(0);
                    return next;
                }
                return null;
            }
        });
    }


    /**
     * 添加礼物
     */
    public void addGift(GiftDonateEntity giftData) {
        // Before onViewCreated has run the layout is null, and the gift is discarded rather than
        // queued.
        if (mGiftControlLayout != null) {
            List<GiftDonateEntity> giftList = FloatingWindowFragment.giftList;
            long uidx = AVChatKit.getAccountLong();
            //优先显示自己送出的礼物，其次是送给自己的礼物
            int indexs = giftList.size();
            boolean flay = false;
            // Gifts this account sent go first, then gifts sent to this account, then the rest in
            // arrival order. With account 5 and queue [A from 7 to 8], a new gift from 5 is
            // inserted at index 0, giving [gift, A].
            for (int i = 0; i < indexs; i++) {
                GiftDonateEntity data = giftList.get(i);
                // An equal entry already in the queue absorbs the new count and becomes the entry
                // offered to the layout below.
                if (data.equals(giftData)) {
                    data.addCount(giftData.getCount());
                    giftData = data;
                    flay = true;
                    break;
                }
                // Nothing is inserted ahead of a gift this account sent.
                if (data.getFromIdx()==uidx){
                    continue;
                }
                if (giftData.getFromIdx()==uidx){
                    giftList.add(i, giftData);
                    flay = true;
                    break;
                }
                if (data.getToIdx()==uidx){
                    continue;
                }
                if (giftData.getToIdx()==uidx){
                    giftList.add(i, giftData);
                    flay = true;
                    break;
                }
            }
            if (!flay) {
                giftList.add(giftData);
            }
            if (mGiftControlLayout.showGift(giftData)) {
                giftList.remove(giftData);
            }
        }
    }

    /**
     * 添加幸运礼物
     */
    public void addLuck(LuckyWin giftData) {
        if (mGiftControlLayout != null) {
            mGiftControlLayout.addLuckyWin(giftData);
        }
    }
}
