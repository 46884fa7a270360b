package com.netease.nim.avchatkit.bean;

/**
 * Error pushed by the room server: code 1 means banned from chat, code 2 means guests may not do
 * this.
 */
public class ErrorNotifyInfo {

    /**
     * Package-private fields. Code outside the bean package goes through the accessors.
     */
    int code;
    String msg;

    public ErrorNotifyInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
