package com.norsanex.mokavideo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norsanex.mokavideo.base.BaseFragment;

import java.util.List;

/**
 * One page per music sub type; the titles, in the same order as the fragments, label the tabs.
 */
public class MusicTypePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragmentList;
    private List<String> mTitleList;

    /**
     * titleList must be at least as long as fragmentList, in the same order. Otherwise
     * getPageTitle throws IndexOutOfBoundsException.
     */
    public MusicTypePagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titleList) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each title is shown as given, with no fallback for a missing entry.
        return mTitleList.get(position);
    }
}
