package com.netease.nim.avchatkit.bean;

/**
 * Plain server answer: an error code ("00000:ok" on success) and a message.
 */
public class BaseBean {

    /**
     * Success is the whole string "00000:ok", with the code and its text together.
     */
    private String errorcode;
    private String message;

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
}
