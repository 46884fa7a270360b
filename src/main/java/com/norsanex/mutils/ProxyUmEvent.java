package com.norsanex.mutils;

import android.content.Context;

/**
 * 统计事件代理, 未注册实现时不上报
 */
public class ProxyUmEvent {

    /**
     * This field is static, so one target serves the whole process. Passing null to setTaget turns
     * reporting off.
     */
    private static UmEvent umEvent;

    public static void setTaget(UmEvent target) {
        umEvent = target;
    }

    public static void onEvent(Context context, String eventID) {
        if (umEvent != null) {
            umEvent.onEvent(context, eventID);
        }
    }
}
