package com.norsanex.mokavideo.bean;

/**
 * Followed anchors reply (no caller reads more than the envelope).
 */
public class FollowVideoAncherBean {

    /**
     * Only the reply's error code is kept; no other key is mapped.
     */
    private String errorcode;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }
}
