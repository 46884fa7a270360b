package com.norsanex.mokavideo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norsanex.mokavideo.fragment.HomeFragment;
import com.norsanex.mokavideo.fragment.MsgFragment;
import com.norsanex.mokavideo.fragment.MyFragment;
import com.norsanex.mokavideo.fragment.SearchFragment;

/**
 * The four bottom tabs of the main screen: 0 home, 1 discover, 2 messages, 3 me.
 */
public class TabAdapter extends FragmentPagerAdapter {

    /**
     * This must match the cases in getItem, where every position from 3 upward gets MyFragment.
     */
    private static final int TAB_COUNT = 4;

    private Fragment homeFragment;

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A new fragment is built only when the FragmentManager holds none for this
                // position, for example on first show.
                return new HomeFragment();
            case 1:
                return new SearchFragment();
            case 2:
                return new MsgFragment();
            default:
                return new MyFragment();
        }
    }

    /**
     * Keeps the home fragment the pager actually shows, which after a restore is the one the
     * FragmentManager brought back rather than a new one from getItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            // Only position 0 is cached. The other tabs are not kept here.
            homeFragment = (Fragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }

    /**
     * The home tab's fragment, or null before the pager has made it.
     */
    public Fragment getHomeFragment() {
        return homeFragment;
    }
}
