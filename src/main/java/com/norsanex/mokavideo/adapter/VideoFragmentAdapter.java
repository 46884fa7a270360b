/*
 * Feeds a ViewPager with one VideoFragment per video record. The records are kept in mDatas and
 * checked for duplicate vids through mDataMap. getItem creates or reuses a fragment from
 * mPageReferenceMap and hands it its record plus the isGone and isPause flags; destroyItem drops
 * that cache entry, and setPrimaryItem tracks the visible page for getCurrentFragment. Both
 * refresh methods raise mDataReplaced only around notifyDataSetChanged, so getItemPosition reports
 * every page as changed for that one pass. initEvent subscribes to follow-state events on the
 * RxBus, keyed by this adapter, and onDestory removes that subscription.
 */
package com.norsanex.mokavideo.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.fragment.VideoFragment;
import com.norsanex.mokavideo.rxbus.event.UpdateFollowEvent;
import com.norsanex.mutils.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoFragmentAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "VideoFragmentAdapter";
    private List<VideoBean.ResultBean> mDatas;
    /**
     * Stays -1 unless the four-argument constructor sets it; getItem attaches comment arguments
     * only when it is greater than zero.
     */
    private int commentId = -1;
    private int mUidx;
    private String mNickName;
    /**
     * Fragments keyed by pager position; destroyItem removes entries, so a missing position means
     * its fragment was torn down or never built.
     */
    private Map<Integer, VideoFragment> mPageReferenceMap;
    /**
     * Used as a set of the vids already held in mDatas, with the vid as both key and value.
     */
    private HashMap<Integer, Integer> mDataMap;
    private int currentPosition;
    private boolean isPause;
    private boolean mDataReplaced;

    public VideoFragmentAdapter(FragmentManager fm) {
        super(fm);
        mDatas = new ArrayList<>();
        mPageReferenceMap = new HashMap<>();
        mDataMap = new HashMap<>();
    }

    public VideoFragmentAdapter(FragmentManager fm, List<VideoBean.ResultBean> datas) {
        super(fm);
        // The caller's list is held by reference, and mDataMap starts empty, so vids already in
        // this list are not recorded for the duplicate check in addAll.
        mDatas = datas;
        mPageReferenceMap = new HashMap<>();
        mDataMap = new HashMap<>();
    }

    private boolean isGone = false;

    public VideoFragmentAdapter(FragmentManager fm, boolean isGone) {
        super(fm);
        mDatas = new ArrayList<>();
        mPageReferenceMap = new HashMap<>();
        mDataMap = new HashMap<>();
        this.isGone = isGone;
    }

    public VideoFragmentAdapter(FragmentManager fm, boolean isGone, int commentId) {
        super(fm);
        mDatas = new ArrayList<>();
        mPageReferenceMap = new HashMap<>();
        mDataMap = new HashMap<>();
        this.isGone = isGone;
        this.commentId = commentId;
    }

    public VideoFragment getCurrentFragment(int position) {
        return mPageReferenceMap.get(position);
    }

    /**
     * Returns null when no fragment is cached at the page last passed to setPrimaryItem.
     */
    public VideoFragment getCurrentFragment() {
        return mPageReferenceMap.get(currentPosition);
    }

    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    public void addAll(List<VideoBean.ResultBean> datas) {
        // A record is appended only if its vid is new to mDataMap; e.g. adding vids 5, 7, 5 to an
        // empty adapter appends two records.
        for (VideoBean.ResultBean resultBean : datas) {
            if (!mDataMap.containsKey(resultBean.getVid())) {
                mDataMap.put(resultBean.getVid(), resultBean.getVid());
                mDatas.add(resultBean);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Linear scan for the first record with this vid; when none matches the result is 0, the same
     * as a match on the first page.
     */
    public int getVideoPosition(int vid) {
        int pos = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getVid() == vid) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public void refresh(List<VideoBean.ResultBean> datas, boolean isPause) {
        this.isPause = isPause;
        // Prepends the new records without checking their vids, and clears the vid set so later
        // addAll calls compare only against vids added after this point.
        mDataMap.clear();
        mDatas.addAll(0, datas);
        // True only while notifyDataSetChanged runs, which makes getItemPosition return
        // POSITION_NONE so the pager rebuilds every page instead of keeping fragments at old
        // positions.
        mDataReplaced = true;
        this.notifyDataSetChanged();
        mDataReplaced = false;
    }

    public void refresh(List<VideoBean.ResultBean> datas) {
        mDatas.clear();
        mDataMap.clear();
        for (VideoBean.ResultBean resultBean : datas) {
            if (!mDataMap.containsKey(resultBean.getVid())) {
                mDataMap.put(resultBean.getVid(), resultBean.getVid());
                mDatas.add(resultBean);
            }
        }
        mDataReplaced = true;
        this.notifyDataSetChanged();
        mDataReplaced = false;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Outside a refresh the superclass default applies, which reports pages as unchanged.
        return mDataReplaced ? POSITION_NONE : super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Keeps the cache in step with live pages, so getItem builds a new fragment the next time
        // this position is requested.
        mPageReferenceMap.remove(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the page the pager reports as primary, for the no-argument getCurrentFragment.
        currentPosition = position;
        super.setPrimaryItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        VideoFragment videoFragment;
        if (mPageReferenceMap.get(position) == null) {
            videoFragment = new VideoFragment();
            mPageReferenceMap.put(position, videoFragment);
        } else {
            videoFragment = mPageReferenceMap.get(position);
        }
        // Runs on every call, so a reused fragment receives the record now at this position and
        // the current flags.
        videoFragment.onPageSelect(mDatas.get(position), isGone, isPause);
        // Only the first page carries the comment arguments, and only for a positive commentId;
        // uidx and nickname are whatever the setters stored, otherwise 0 and null.
        if (position == 0) {
            if (commentId > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("alertComment", commentId);
                bundle.putInt("alertidx", mUidx);
                bundle.putString("alertNickname", mNickName);
                videoFragment.setArguments(bundle);
            }
        }
        return videoFragment;
    }

    @Override
    public int getCount() {
        // mDatas can be null only if the list constructor received null.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setUidx(int uidx) {
        mUidx = uidx;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public List<VideoBean.ResultBean> getDatas() {
        return mDatas;
    }

    public void initEvent() {
        RxBus rxBus = RxBus.getIntanceBus();
        rxBus.addSubscription(this, rxBus.doSubscribe(UpdateFollowEvent.class, new Consumer<UpdateFollowEvent>() {
            @Override
            public void accept(UpdateFollowEvent updateFollowEvent) throws Exception {
                // Sets isFollow to 1 or 0 on every record whose uidx matches the event; only the
                // data changes and the pager is not notified.
                if (mDatas == null) {
                    return;
                }
                for (int i = 0; i < mDatas.size(); i++) {
                    if (updateFollowEvent.getUidx() == mDatas.get(i).getUidx()) {
                        mDatas.get(i).setIsFollow(updateFollowEvent.isFolowed() ? 1 : 0);
                    }
                }
            }
        }));
    }

    public void onDestory() {
        RxBus rxBus = RxBus.getIntanceBus();
        rxBus.unSubscribe(this);
    }
}
