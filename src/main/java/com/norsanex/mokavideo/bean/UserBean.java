package com.norsanex.mokavideo.bean;

import java.util.List;

/**
 * Recommended users reply (find friends).
 */
public class UserBean {

    private String errorcode;
    /**
     * Null when the reply omits result, so check it before iterating.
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
     * One recommended user; follow is local state set after a follow or unfollow request.
     */
    public static class ResultBean {

        private int userid;
        private String nickname;
        private String headimg;
        /**
         * Defaults to false, so each user shows as not followed until a follow request goes
         * through and a caller sets it.
         */
        private boolean follow;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }
}
