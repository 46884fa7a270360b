/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): the "new message" bar over a message list that is not scrolled to the bottom. The app never asks it to show, so it only holds its parts. */
package com.netease.nim.uikit.business.session.module.list;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class IncomingMsgPrompt {
    private final Activity activity;
    private final View rootView;
    private final RecyclerView messageListView;
    private final BaseMultiItemFetchLoadAdapter adapter;
    private final Handler uiHandler;

    public IncomingMsgPrompt(Activity activity, View rootView, RecyclerView messageListView, BaseMultiItemFetchLoadAdapter adapter, Handler uiHandler) {
        this.activity = activity;
        this.rootView = rootView;
        this.messageListView = messageListView;
        this.adapter = adapter;
        this.uiHandler = uiHandler;
    }
}
