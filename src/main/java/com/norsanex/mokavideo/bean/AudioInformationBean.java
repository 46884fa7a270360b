/*
 * Holds an audio list response: a textual error code plus a list of audio entries, each carrying
 * ids, flags, size, duration-like counters, picture and audio URLs and uploader details as plain
 * get/set pairs. No setter checks or copies what it receives, so the list and strings passed in
 * are shared with the caller.
 */
package com.norsanex.mokavideo.bean;

import java.util.List;

public class AudioInformationBean {

    /**
     * Kept as a string rather than a number, so any check against an expected code is a text
     * comparison.
     */
    private String errorcode;
    /**
     * Stays null until set, and getResult returns it unchanged, so callers must check before
     * iterating.
     */
    private List<ResultBean> result;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so entries can be created on their own without an outer response instance. Its int
     * fields default to 0 until set, so a missing value reads the same as an explicit 0.
     */
    public static class ResultBean {

        private String adescriptions;
        private int aid;
        private int vid;
        private int userid;
        private int isdel;
        private int csort;
        private int audioSize;
        private int ischeck;
        private int ms;
        private String audioPicUrl;
        private String audioUrl;

        private String nickName;
        /**
         * Capitalised unlike its neighbours; getFollowNum and setFollowNum still reach it, and
         * setFollowNum assigns without this because the parameter differs only in case.
         */
        private int FollowNum;
        private int isCollection;

        public String getAdescriptions() {
            return adescriptions;
        }

        public void setAdescriptions(String adescriptions) {
            this.adescriptions = adescriptions;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getIsdel() {
            return isdel;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }

        public int getCsort() {
            return csort;
        }

        public void setCsort(int csort) {
            this.csort = csort;
        }

        public int getAudioSize() {
            return audioSize;
        }

        public void setAudioSize(int audioSize) {
            this.audioSize = audioSize;
        }

        public int getIscheck() {
            return ischeck;
        }

        public void setIscheck(int ischeck) {
            this.ischeck = ischeck;
        }

        public int getMs() {
            return ms;
        }

        public void setMs(int ms) {
            this.ms = ms;
        }

        public String getAudioPicUrl() {
            return audioPicUrl;
        }

        public void setAudioPicUrl(String audioPicUrl) {
            this.audioPicUrl = audioPicUrl;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getFollowNum() {
            return FollowNum;
        }

        public void setFollowNum(int followNum) {
            FollowNum = followNum;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }
    }
}
