package com.norsanex.mutils;

import android.content.Context;

/**
 * 统计事件上报接口, 由 app 实现后通过 ProxyUmEvent.setTaget 注册
 */
public interface UmEvent {
    /**
     * ProxyUmEvent passes context and eventID through unchanged.
     */
    void onEvent(Context context, String eventID);
}
