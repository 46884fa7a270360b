/*
 * Mutable notification payload holding stype, NoticeType, a user id, a video id, a login flag and
 * a link URL, each with a getter and setter, plus two derived boolean checks. The int constants
 * name notice kinds, but the class never reads them itself, so matching them against NoticeType
 * happens outside it.
 */
package com.norsanex.mokavideo.rxbus.event;

public class NotificationEvent {

    /**
     * Notice-kind codes run from 1 to 14; no constant uses the value 10.
     */
    public static final int PRAISE = 1;
    public static final int Focus = 2;
    public static final int COMMENT = 3;
    public static final int AT = 4;
    public static final int RECOMMEND = 5;         //关注推荐
    public static final int H_5_MSG = 6;          //打开h5
    public static final int FOLLOW_VIDEO = 7;    //视频提醒
    public static final int SYSTEM_TEXT = 8;        //系统消息
    public static final int SYSTEM_CHALLENGE = 9;   //系统通知
    public static final int HOT_VIDEO = 11;
    public static final int PRIVATE_VIDEO = 12;
    public static final int CHAT = 13;
    public static final int LIVE = 14;            //直播推送

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    private int stype;    //通知类型 0=>默认，静音消息，1=>服务端的站内消息推送
    private int NoticeType;
    private int userid;
    private int vid;
    private int is_login;
    private String link_url;


    /**
     * True only when stype is exactly 0; a newly built event has stype 0 by default, so it counts
     * as silent until setStype stores another value.
     */
    public boolean isSilentMsg() {
        return stype == 0;
    }

    public int getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(int noticeType) {
        NoticeType = noticeType;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getIs_login() {
        return is_login;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    /**
     * True only when is_login equals 1; 0, 2 or any other value means no login is needed.
     */
    public boolean isNeedLogin() {
        return is_login == 1 ? true : false;
    }
}
