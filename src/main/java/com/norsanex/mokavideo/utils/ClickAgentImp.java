package com.norsanex.mokavideo.utils;

import android.content.Context;

import com.norsanex.mutils.IClickAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * Click events from the shared modules, reported to Umeng.
 */
public class ClickAgentImp implements IClickAgent {

    @Override
    public void onEvent(Context context, String id) {
        // id is handed to Umeng unchanged as the event id.
        MobclickAgent.onEvent(context, id);
    }
}
