package com.norsanex.mokavideo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norsanex.mokavideo.base.BaseFragment;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order; used by the home page and the user pages.
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragmentList;

    /**
     * The list is kept by reference, not copied. Changing it needs notifyDataSetChanged.
     */
    public HomeFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment under this position yet.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
