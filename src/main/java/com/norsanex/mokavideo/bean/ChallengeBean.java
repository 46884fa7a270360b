/*
 * Holds a challenge list response: a textual error code and a list of challenge entries with name,
 * cover and video URLs, privacy, count, head image, payment amount and video id. Each member is a
 * plain field with a get/set pair, and no setter checks or copies what it receives.
 */
package com.norsanex.mokavideo.bean;

import java.util.List;

public class ChallengeBean {

    private String errorcode;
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
     * Static, so entries can be created without an outer response instance.
     */
    public static class ResultBean {

        /**
         * The challenge id is a string while vid is an int, so code matching ids across beans has
         * to convert one side.
         */
        private String cid;
        private String challengeName;
        private String videoPicUrl;
        private String videoUrl;
        /**
         * These ints default to 0 when never set, so privacy, cnt, paymoney and vid all read 0 for
         * absent data.
         */
        private int privacy;
        private int cnt;
        private String headImg;
        private int paymoney;
        private int vid;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getPrivacy() {
            return privacy;
        }

        public void setPrivacy(int privacy) {
            this.privacy = privacy;
        }

        public int getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(int paymoney) {
            this.paymoney = paymoney;
        }

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public String getVideoPicUrl() {
            return videoPicUrl;
        }

        public void setVideoPicUrl(String videoPicUrl) {
            this.videoPicUrl = videoPicUrl;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getChallengeName() {
            return challengeName;
        }

        public void setChallengeName(String challengeName) {
            this.challengeName = challengeName;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
