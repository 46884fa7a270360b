/*
 * Supplies helper instances and an ExoPlayer setup method whose empty body leaves the player and
 * factories untouched.
 */
package com.norsanex.mokavideo.utils;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.netease.nim.avchatkit.extraorMedia.CacheDataSourceFactory;

public class ExoPlayerhelper {
    /**
     * Each call builds a new helper; the class has no fields to share.
     */
    public static ExoPlayerhelper newInstance(){
        return new ExoPlayerhelper();
    }
    public void initExoplayer(SimpleExoPlayer newPlayer , CacheDataSourceFactory cacheDataSourceFactory, ExtractorsFactory extractorsFactory) {
    }
}
