/*
 * Decides, per message, whether the chat screen hides its time label.
 */
package com.netease.nim.uikit.interactive;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 聊天界面，消息时间显示判断接口
 */
public interface IMessageShowTimeJudge {
    boolean hideTimeJudge(IMMessage message);
}
