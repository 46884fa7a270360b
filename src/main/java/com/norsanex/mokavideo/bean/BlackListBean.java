package com.norsanex.mokavideo.bean;

import java.util.List;

/**
 * Blocked users reply.
 */
public class BlackListBean {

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
     * One blocked user; headImg is Base64-encoded.
     */
    public static class ResultBean {

        private int id;
        /**
         * uidx is kept apart from id; ChallengeDetailBean uses the same name for the creator.
         */
        private int uidx;
        private String nickName;
        /**
         * The avatar has to be decoded from Base64 before it can be shown.
         */
        private String headImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUidx() {
            return uidx;
        }

        public void setUidx(int uidx) {
            this.uidx = uidx;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
