/*
 * Splits music category labels into pages of at most 8 and wraps each page in a
 * RecordMusicLabelFragment under the "RecordMusicLabel" argument key. With more than one page, a
 * copy of the last page is added in front and a copy of the first page at the end, so the pager
 * can wrap around. getRealCount gives the number of pages without those two extra copies.
 */
package com.norsanex.mokavideo.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.blankj.utilcode.utils.LogUtils;
import com.norsanex.mokavideo.bean.RecordMusicLabelBean;
import com.norsanex.mokavideo.fragment.RecordMusicLabelFragment;

import java.util.ArrayList;
import java.util.List;

public class RecordMusicLabelPagerAdapter extends FragmentPagerAdapter {

    /**
     * With more than one page, indices run 0 = copy of the last page, 1..n = real pages, n+1 =
     * copy of the first page.
     */
    private List<RecordMusicLabelFragment> fragmentList = new ArrayList<>();

    public RecordMusicLabelPagerAdapter(FragmentManager fm, List<RecordMusicLabelBean> musicLabelList, boolean isShowKtv) {
        super(fm);
        List<RecordMusicLabelBean> data = new ArrayList<>();
        for (int i = 0; i < musicLabelList.size(); i++) {
            data.add(musicLabelList.get(i));
        }


        // With 20 labels, this loop builds pages [0,8), [8,16) and [16,20).
        for (int i = 0; i < data.size(); i = i + 8) {
            RecordMusicLabelFragment musicFragment = new RecordMusicLabelFragment();
            musicFragment.setIsShowKtv(isShowKtv);
            Bundle bundle = new Bundle();
            int end = 0;
            // Clamps the last page. With 20 labels and i = 16, end becomes 20 instead of 24.
            if (i + 8 > data.size()) {
                end = data.size();
            } else {
                end = i + 8;
            }

            bundle.putParcelableArrayList("RecordMusicLabel", new ArrayList<>(data.subList(i, end)));
            musicFragment.setArguments(bundle);
            fragmentList.add(musicFragment);
        }
        // Wrap-around pages: a copy of the first page at the end, a copy of the last page at the start
        if (fragmentList.size() > 1) {
            RecordMusicLabelFragment lastfragment = new RecordMusicLabelFragment();
            lastfragment.setIsShowKtv(isShowKtv);
            Bundle lastBundle = new Bundle();
            lastBundle.putParcelableArrayList("RecordMusicLabel", new ArrayList<>(data.subList(0, 8)));
            lastfragment.setArguments(lastBundle);
            fragmentList.add(lastfragment);


            RecordMusicLabelFragment firstfragment = new RecordMusicLabelFragment();
            firstfragment.setIsShowKtv(isShowKtv);
            Bundle firstBundle = new Bundle();
            firstBundle.putParcelableArrayList("RecordMusicLabel"
                    , new ArrayList<>(data.subList((data.size() - 1) / 8 * 8, data.size())));
            firstfragment.setArguments(firstBundle);
            // Inserting at 0 shifts every real page one index later.
            fragmentList.add(0, firstfragment);


        }
        LogUtils.e("RecordMusicLabel", "RecordMusicLabelPagerAdapter end");


    }

    @Override
    public Fragment getItem(int position) {
        // getCount equals the list size, so positions stay below it and the modulo returns the
        // position unchanged.
        return fragmentList.get(position % fragmentList.size());
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public int getRealCount() {
        // With 20 labels the list holds 5 fragments, and this returns 3. A single page has no
        // copies, so its count is returned as is.
        return fragmentList.size() > 1 ? fragmentList.size() - 2 : fragmentList.size();
    }

}
