/*
 * Gives ConvertorCallback empty progress and error handlers, so subclasses override only what they
 * need.
 */
package com.norsanex.mokavideo.common;

import com.veltatix.passthrough.NvsPTConvertor;

public abstract class SimpleConvertorCallBack implements NvsPTConvertor.ConvertorCallback{
    @Override
    public void onConvertorProgress(float progress) {

    }

    @Override
    public void onConvertorError(int errCode) {

    }
}
