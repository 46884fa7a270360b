/*
 * Represents one comment and the text it replies to: ids, nicknames, text, timing, read and delete
 * flags, praise count and two translation slots. getTransformComment and getTransformReplyComment
 * both pass text and an at-nickname through getTransformString, which defers to TextViewUtils;
 * only the main comment text is first run through ToolUtils.getdecode. isRead turns the integer
 * isread flag into a boolean.
 */
package com.norsanex.mokavideo.bean;

import com.norsanex.mokavideo.utils.TextViewUtils;
import com.norsanex.mutils.ToolUtils;

public class CommentBean {

    private int vid;
    private int uidx;
    private int buidx;
    private String nickname;
    private String bnickname;
    private String headphoto;
    private String comment;
    private int pointtime;
    private int cid;
    private int replycid;
    private String cdate;
    /**
     * bcomment is the text getTransformReplyComment works on, paired there with ReplyUidxNickName
     * rather than atUidxNickName.
     */
    private String bcomment;
    private String videoPicUrl;
    private String atUidxNickName;
    private int privacy;
    private int isDelete;
    private int praisenum;
    private int identify;
    private int isread;
    private String rdt;
    private String ReplyUidxNickName;
    /**
     * Both translation slots start null; a CommentTranslate must be created and set before state
     * or translateText can be read.
     */
    private CommentTranslate translateInfo;
    private CommentTranslate relpyTranslateInfo;

    /**
     * Mutable holder for one translation; a fresh instance starts in the InTranslate state with an
     * empty text.
     */
    public static class CommentTranslate {
        public TranslateState state = TranslateState.InTranslate;
        public String translateText = "";
    }

    private String descriptions;

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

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

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getUidx() {
        return uidx;
    }

    public void setUidx(int uidx) {
        this.uidx = uidx;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getBuidx() {
        return buidx;
    }

    public void setBuidx(int buidx) {
        this.buidx = buidx;
    }

    public String getBnickname() {
        return bnickname;
    }

    public void setBnickname(String bnickname) {
        this.bnickname = bnickname;
    }

    public String getHeadphoto() {
        return headphoto;
    }

    public void setHeadphoto(String headphoto) {
        this.headphoto = headphoto;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(int praisenum) {
        this.praisenum = praisenum;
    }

    public int getPointtime() {
        return pointtime;
    }

    public void setPointtime(int pointtime) {
        this.pointtime = pointtime;
    }

    public int getReplycid() {
        return replycid;
    }

    public void setReplycid(int replycid) {
        this.replycid = replycid;
    }

    public int getIdentify() {
        return identify;
    }

    public void setIdentify(int identify) {
        this.identify = identify;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getBcomment() {
        return bcomment;
    }

    public void setBcomment(String bcomment) {
        this.bcomment = bcomment;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public String getAtUidxNickName() {
        return atUidxNickName;
    }

    public void setAtUidxNickName(String atUidxNickName) {
        this.atUidxNickName = atUidxNickName;
    }

    public void setFlashId(int flashid) {
        this.flashId = flashid;
    }

    public int getFlashId() {
        return flashId;
    }

    /**
     * Public and declared below its accessors, so it can be written directly or through
     * setFlashId; both reach the same field.
     */
    public int flashId;

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    /**
     * Any nonzero value counts as read: 0 gives false, 1 or 2 give true.
     */
    public boolean isRead() {
        return isread != 0;
    }

    public String getRdt() {
        return rdt;
    }

    public void setRdt(String rdt) {
        this.rdt = rdt;
    }

    public String getReplyUidxNickName() {
        return ReplyUidxNickName;
    }

    public void setReplyUidxNickName(String replyUidxNickName) {
        // Assigns without this because the capitalised field name already differs from the
        // parameter.
        ReplyUidxNickName = replyUidxNickName;
    }

    public CommentTranslate getTranslateInfo() {
        return translateInfo;
    }

    public void setTranslateInfo(CommentTranslate translateInfo) {
        this.translateInfo = translateInfo;
    }

    public CommentTranslate getRelpyTranslateInfo() {
        return relpyTranslateInfo;
    }

    public void setRelpyTranslateInfo(CommentTranslate relpyTranslateInfo) {
        this.relpyTranslateInfo = relpyTranslateInfo;
    }

    /**
     * Only this path decodes the text with ToolUtils.getdecode before combining it with
     * atUidxNickName; the reply path below skips that step, so the two differ on purpose of the
     * code as written.
     */
    public String getTransformComment() {
        return getTransformString(ToolUtils.getdecode(comment), atUidxNickName);
    }
    public String getTransformReplyComment() {
        return getTransformString(bcomment, ReplyUidxNickName);
    }

    /**
     * Shared by both transform getters, so changing it changes the output of both.
     */
    public String getTransformString(String comment, String at) {
        return TextViewUtils.getTransformString(comment, at);
    }

}
