package com.norsanex.mutils.rxbus.rxbusevent;

/**
 * 通知隐藏礼物面板
 */
public class HideGiftEvent {
}
