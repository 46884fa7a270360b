/*
 * Holds the settings of one share reward entry as plain fields with getters and setters, with no
 * validation, defaults or derived values.
 */
package com.norsanex.mokavideo.bean;

public class ShareRewardsBean {

    /**
     * An int with no unit conversion or range check here, so a negative value passes through
     * unchanged.
     */
    private int amount;
    private String title;
    private String linkurl;
    private int cid;
    private int sharenums;
    /**
     * Flags such as is_login and isPublish are kept as raw ints and not turned into booleans, so
     * callers decide which values count as set.
     */
    private int is_login;
    private int isPublish;
    private String btnpicUrl;
    private String btntxt;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getSharenums() {
        return sharenums;
    }

    public void setSharenums(int sharenums) {
        this.sharenums = sharenums;
    }

    public int getIs_login() {
        return is_login;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(int isPublish) {
        this.isPublish = isPublish;
    }

    public String getBtnpicUrl() {
        return btnpicUrl;
    }

    public void setBtnpicUrl(String btnpicUrl) {
        this.btnpicUrl = btnpicUrl;
    }

    public String getBtntxt() {
        return btntxt;
    }

    public void setBtntxt(String btntxt) {
        this.btntxt = btntxt;
    }
}
