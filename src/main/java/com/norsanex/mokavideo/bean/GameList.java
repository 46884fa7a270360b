/*
 * Holds a game list response and walks it with an internal cursor: getNext hands out entries in
 * order and toFirst rewinds. Gson maps the keys errorcode, IntervalNum, Name, Pic_Url and Link_Url
 * onto the camel-case fields.
 */
package com.norsanex.mokavideo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameList {
    @SerializedName("errorcode")
    private String errorCode;
    @SerializedName("IntervalNum")
    private int intervalNum;
    private List<GameInfo> result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getIntervalNum() {
        return intervalNum;
    }

    public void setIntervalNum(int intervalNum) {
        this.intervalNum = intervalNum;
    }

    public List<GameInfo> getResult() {
        return result;
    }

    public void setResult(List<GameInfo> result) {
        this.result = result;
    }

    /**
     * Cursor shared by getNext and toFirst; nothing resets it automatically, so a second pass
     * needs toFirst first.
     */
    private int index;

    /**
     * Returns null unless errorCode is exactly "00000:ok", result is non-null and index is in
     * range; with three entries, calls return items 0, 1, 2, then null.
     */
    public GameInfo getNext() {
        if ("00000:ok".equals(errorCode) && null != result && result.size() > index) {
            return this.result.get(index++);
        }
        return null;
    }

    public void toFirst() {
        index = 0;
    }

    public static class GameInfo {
        @SerializedName("Name")
        private String name;
        @SerializedName("Pic_Url")
        private String picUrl;
        @SerializedName("Link_Url")
        private String linkUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
