package com.norsanex.mokavideo.bean;

/**
 * Video chat check reply. message carries the state code ("1" can call, "5" living, "-1" no
 * balance, "10001" ...); value is the anchor's price and value1 is above 0 after the user's first
 * payment.
 */
public class CheckVideoChatBean {

    private String errorcode;
    /**
     * Codes stay text, so compare them as whole strings with equals and not with startsWith, since
     * "10001" also begins with "1".
     */
    private String message;
    private int value;
    /**
     * An absent key leaves the int at 0, which reads as no first payment yet.
     */
    private int value1;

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

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }
}
