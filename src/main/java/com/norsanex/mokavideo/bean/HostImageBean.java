package com.norsanex.mokavideo.bean;

import java.util.List;

/**
 * Anchor cover images reply; value holds the image URLs shown in the profile banner.
 */
public class HostImageBean {

    private String errorcode;
    /**
     * Null when the reply has no value key, so check it before iterating.
     */
    private List<String> value;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
