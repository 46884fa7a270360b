/*
 * Supplies a two-page recorder pager: a local-video page at index 0 and a camera page at index 1.
 * Only the camera page gets arguments, carrying the audio path and flags, the old video and user
 * ids, the jump type and a draft id. setPrimaryItem keeps a reference to whichever fragment the
 * pager last made primary, and getCurrentFragment returns it.
 */
package com.norsanex.mokavideo.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norsanex.mokavideo.fragment.CameraFragment;
import com.norsanex.mokavideo.fragment.LocalVideoFragment;

import java.util.ArrayList;

public class RecordPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment currentFragment;


    public RecordPagerAdapter(FragmentManager fm, boolean audioHasAid, String audioPath, int audioOldVid, int audioOldUserId, int cameraJumpType, long draftId) {
        super(fm);
        fragments.clear();
        LocalVideoFragment fragmentVideo = new LocalVideoFragment();
        CameraFragment fragment = new CameraFragment();

        // Only CameraFragment receives this bundle, and LocalVideoFragment is created without
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putString("audioPath", audioPath);
        bundle.putBoolean("audioHasAid", audioHasAid);
        bundle.putInt("audioOldVid", audioOldVid);
        bundle.putInt("audioOldUserId", audioOldUserId);
        bundle.putInt("cameraJumpType", cameraJumpType);
        bundle.putLong("draftId", draftId);
        fragment.setArguments(bundle);
        // Order sets the page index: 0 is the local video page and 1 is the camera page.
        fragments.add(fragmentVideo);
        fragments.add(fragment);


    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the fragment the ViewPager has just made primary before the superclass handles
        // it.
        if (getCurrentFragment() != object) {
            currentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * 获取当前Fragment.
     *
     * @return 当前Fragment
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }


}
