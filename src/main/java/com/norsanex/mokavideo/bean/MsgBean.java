package com.norsanex.mokavideo.bean;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Marker type over the NIM RecentContact, letting recent sessions be handled as MsgBean.
 */
public interface MsgBean extends RecentContact {
}
