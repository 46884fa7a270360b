/*
 * Declares a recorder contract of three calls: init, which takes a Context, then startRecord and
 * stopRecord.
 */
package com.norsanex.mokavideo.helper.record;

import android.content.Context;

/**
 * describtion:拍摄声音工具类
 */
public interface IRecordVoice {
    void init(Context context);
    void startRecord();
    void stopRecord();
}
