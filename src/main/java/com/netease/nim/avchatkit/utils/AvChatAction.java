package com.netease.nim.avchatkit.utils;

import android.app.Activity;

import com.netease.nim.avchatkit.bean.ChatRoomUserBean;

import java.util.Set;

/**
 * What the live room asks of the host app (user card, audience list, beauty, login, share link).
 * The host registers its implementation with AVChatKit.regestAvChatAction.
 */
public interface AvChatAction {

    /**
     * Called once per live room; the listener receives the actions taken in the host's dialogs.
     */
    void initActivity(Activity activity, OnClickListener listener);

    void showPersonInfoCardDialog(ChatRoomUserBean userBean, ChatRoomUserBean myUserBean);

    void showAllAudience(Set<ChatRoomUserBean> userBeans, ChatRoomUserBean myUserBean);

    void showBeauty(OnDialogDismiss onDialogDismiss);

    /**
     * Returns true when the user is not logged in and the login screen was opened instead.
     */
    boolean goLogin();

    String getLiveShareUrl(int roomId);

    void copyLink(String text);

    void onDestroy();

    interface OnClickListener {
        void onClickGift(ChatRoomUserBean userBean);

        void onClickAt(ChatRoomUserBean userBean);

        void onClickPleaseOutRoom(ChatRoomUserBean userBean);

        void onClickBannedToPost(ChatRoomUserBean userBean);

        void onClickEndBroadcast(ChatRoomUserBean userBean);

        void followStateChange(ChatRoomUserBean userBean, boolean isFollow);
    }
}
