package com.norsanex.mokavideo.bean;

import com.netease.nim.uikit.interactive.IP2PChat.UserState;

/**
 * Reply of the video chat permission check: message is "1" when a call is allowed; OnLineState is
 * the friend's state by its enum name.
 */
public class ChatStateInfo {

    private String errorcode;
    private String message;
    /**
     * The capitalised field name is kept as it stands, since a name-based JSON mapper takes the
     * key from it; renaming it changes which key fills this state.
     */
    private UserState OnLineState;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserState getOnLineState() {
        return OnLineState;
    }

    public void setOnLineState(UserState OnLineState) {
        this.OnLineState = OnLineState;
    }
}
