/*
 * Shared string keys for NIM chat messages. They name chat room system, text, gift and winning
 * messages and mentions, plus keys for a message's translation flag, translated text, display and
 * progress, and whether it is a video chat message.
 */
package com.norsanex.mutils;

public class Constant {

    //NIM
    public static final String NIM_CHATROOM_SYS_MSG = "nimsysmsg";
    public static final String NIM_CHATROOM_TEXT_MSG = "nimtextmsg";
    public static final String NIM_CHATROOM_GIFT_MSG = "nimgiftmsg";
    public static final String NIM_CHATROOM_WINNING_MSG = "nimwinningmsg";
    public static final String NIM_ATEPEOPLE_MSG = "nimAtepeopleMsg";

    //nim消息翻译
    public static final String NIM_SHOULD_TRANSLATE = "shouldTranslate";
    public static final String NIM_MSG_TRANSLATE_TEXT = "translateText";
    public static final String NIM_MSG_SHOW_TRANSLATE = "showTrans";
    public static final String NIM_MSG_TRANSLATE_STATE = "translateProgress";

    public static final String NIM_IS_VIDEO_CHAT_MESSAGE = "isVideoChatMessage";

}
