package com.norsanex.mokavideo.bean;

/**
 * Anchor online time reply; message carries the online time text shown on the anchor state page.
 */
public class OnlineDetailsBean {

    private String errorcode;
    /**
     * Display text shown as received; it is not a number, and nothing here parses it.
     */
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
