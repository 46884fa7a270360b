package com.norsanex.mokavideo.bean;

/**
 * Floating banner of the video details page. type 0 opens linkUrl in a web page, 1 opens video vid,
 * 2 opens challenge cid; needLogin asks for sign-in first.
 */
public class DetailsPageBanner {

    private int id;
    private int type;
    private String title;
    private String picUrl;
    private String linkUrl;
    /**
     * Int ids default to 0 when the reply omits them, so a banner that only has a link carries vid
     * and cid of 0.
     */
    private int vid;
    private int cid;
    /**
     * Defaults to false, so a reply without this key opens the target without asking for sign-in.
     */
    private boolean needLogin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }
}
