package com.norsanex.mokavideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.adapter.VideoFragmentAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.BackendServer;

/** Watching the video feed and what a viewer does with a video (jobs J13-J18). */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = StandIns.server();
    }

    private static HotspotFragmentThid hotspot(android.support.v4.app.FragmentActivity activity) {
        for (Fragment home : activity.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomeFragment) {
                for (Fragment f : home.getFragmentManager().getFragments()) {
                    if (f instanceof HotspotFragmentThid) {
                        return (HotspotFragmentThid) f;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void j13_hotTabShowsTheSeedFeedAndPlaysTheFirstVideo() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle(500);
        main.findViewById(R.id.tv_home_hot).performClick();
        HotspotFragmentThid hot = hotspot(main);
        assertNotNull(hot);
        ViewPager pager = hot.getView().findViewById(R.id.vertical_viewpager);
        StandIns.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0
                && ReflectionHelpers.getField(hot, "videoSource") != null);
        VideoFragmentAdapter adapter = (VideoFragmentAdapter) pager.getAdapter();
        System.out.println("feed: " + adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) System.out.println(adapter.getDatas().get(i).getVid() + " " + adapter.getDatas().get(i).getDescriptions());
        ExtractorMediaSource source = ReflectionHelpers.getField(hot, "videoSource");
        System.out.println("uri " + source.getUri());
        StandIns.settle(1000);
        SimpleExoPlayer player = ReflectionHelpers.getField(hot, "exoPlayer");
        System.out.println("play " + player.getPlayWhenReady()+" vis="+ReflectionHelpers.getField(hot, "isVisibleToUser")+" stop="+ReflectionHelpers.getField(hot, "isStop")+" cur="+ReflectionHelpers.getField(hot, "currentFragment")+" hint="+hot.getUserVisibleHint());
        System.out.println(StandIns.visibleTexts(main));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + " " + (d == null ? "" : d.isShowing() + " " + StandIns.visibleTexts(d.getOwnerActivity() == null ? main : main)));
        if (d != null) { java.util.List<String> t = new java.util.ArrayList<>(); System.out.println(d.getWindow().getDecorView()); }
    }
}
