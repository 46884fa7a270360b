/*
 * Represents a user entry in follow-related lists, with profile details, video and comment
 * references, and read, live and host flags. Some data comes in two spellings, nickname and
 * nickName, uidx and userid, and getters fall back from one to the other so callers get a value
 * whichever was filled. Int flags are exposed through boolean helpers with differing rules: isRead
 * accepts any nonzero value, while isLiving and isRadiohost need exactly 1.
 */
package com.norsanex.mokavideo.bean;

import android.text.TextUtils;

public class FollowBean {

    private int vid;
    private int pid;

    /**
     * These accessors sit above the stype field they use; its declaration follows them.
     */
    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    private int stype;
    private int islive;
    private int userid;
    private String cdate;
    private String videopicurl;
    private String headimg;
    private String nickname;
    private String faddtime;
    private String signature;
    private int uidx;
    /**
     * Changed only through setSelect; no other member reads or sets it.
     */
    private boolean isSelect;
    /**
     * getNickName prefers nickName and getNickname prefers nickname, each falling back to the
     * other.
     */
    private String nickName;
    /**
     * headImg and headimg are separate fields with separate accessors and, unlike the nicknames,
     * no fallback between them.
     */
    private String headImg;
    private int isFollow;
    private String atUidxNickName;
    private int cid;

    private String createtTime;
    private int privacy;
    private int isDelete;
    private int isread;
    private int userlevel;             //用户等级
    private int isradiohost;
    private int usersex;
    private int userage;
    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public String getCreatetTime() {
        return createtTime;
    }

    public void setCreatetTime(String createtTime) {
        this.createtTime = createtTime;
    }

    /**
     * Separate from videopicurl above; each has its own accessors and neither falls back to the
     * other.
     */
    private String videoPicUrl;

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns uidx when nonzero, otherwise userid, so a uidx of 0 counts as unset: uidx 0 with
     * userid 42 gives 42, uidx 7 gives 7.
     */
    public int getUidx() {
        if (uidx != 0) {
            return uidx;
        }
        return userid;
    }

    public void setUidx(int uidx) {
        this.uidx = uidx;
    }

    public String getNickName() {
        // TextUtils.isEmpty treats both null and an empty string as missing, so either falls back
        // to nickname, which may itself be null.
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return nickname;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getFaddtime() {
        return faddtime;
    }

    public void setFaddtime(String faddtime) {
        this.faddtime = faddtime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getVideopicurl() {
        return videopicurl;
    }

    public void setVideopicurl(String videopicurl) {
        this.videopicurl = videopicurl;
    }

    public String getNickname() {
        // Mirror of getNickName with the preference reversed: with nickname "a" and nickName "b"
        // this returns "a" while getNickName returns "b".
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        return nickName;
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

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getAtUidxNickName() {
        return atUidxNickName;
    }

    public void setAtUidxNickName(String atUidxNickName) {
        this.atUidxNickName = atUidxNickName;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    /**
     * Any nonzero value counts as read.
     */
    public boolean isRead() {
        return isread != 0;
    }

    public int getIslive() {
        return islive;
    }

    public void setIslive(int islive) {
        this.islive = islive;
    }

    /**
     * Only exactly 1 counts as live; 2 or -1 return false, unlike isRead.
     */
    public boolean isLiving() {
        return islive == 1;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public int getIsradiohost() {
        return isradiohost;
    }

    public void setIsradiohost(int isradiohost) {
        this.isradiohost = isradiohost;
    }

    /**
     * Same rule as isLiving: only 1 returns true.
     */
    public boolean isRadiohost(){
        return this.isradiohost==1;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public int getUsersex() {
        return usersex;
    }

    public void setUsersex(int usersex) {
        this.usersex = usersex;
    }

    public int getUserage() {
        return userage;
    }

    public void setUserage(int userage) {
        this.userage = userage;
    }
}
