package com.norsanex.mokavideo.bean;

/**
 * One challenge. id is the database id (used for keyword search hits), cid the challenge id;
 * headImg is Base64-encoded; sponsor is 0 when there is no sponsor; isfollow is 1 when the user
 * follows the creator uidx.
 */
public class ChallengeDetailBean {

    private int id;
    /**
     * Challenges are looked up by cid, while id only identifies keyword search hits, so the two
     * must not be swapped.
     */
    private int cid;
    private String challengeName;
    private String challengeDes;
    private int cnt;
    private int uidx;
    private String nickName;
    private String headImg;
    /**
     * A sponsor of 0 means there is none; check for that before showing any sponsor.
     */
    private int sponsor;
    /**
     * Only 1 means the user follows uidx, and any other value counts as not following.
     */
    private int isfollow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public String getChallengeDes() {
        return challengeDes;
    }

    public void setChallengeDes(String challengeDes) {
        this.challengeDes = challengeDes;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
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

    public int getSponsor() {
        return sponsor;
    }

    public void setSponsor(int sponsor) {
        this.sponsor = sponsor;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }
}
