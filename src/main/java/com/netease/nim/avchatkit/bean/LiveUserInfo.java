package com.netease.nim.avchatkit.bean;

import java.util.List;

/**
 * Answer of Livel/GetLiveUserInfo: a user's live room data.
 */
public class LiveUserInfo {

    private String errorcode;
    /**
     * Check for null or empty before reading an entry. Nothing here fills a default.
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

    public static class ResultBean {
        /**
         * Numeric, while AVChatKit keeps the account as a string. Compare with getAccountLong or
         * String.valueOf.
         */
        private int userid;
        private String nickname;
        private String headimg;
        private int roomid;
        private int serverid;
        /**
         * The live address for this user's room.
         */
        private String rtmpurl;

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

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public int getServerid() {
            return serverid;
        }

        public void setServerid(int serverid) {
            this.serverid = serverid;
        }

        public String getRtmpurl() {
            return rtmpurl;
        }

        public void setRtmpurl(String rtmpurl) {
            this.rtmpurl = rtmpurl;
        }
    }
}
