package com.norsanex.mokavideo.bean.daobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DraftDataBean {
    @Id(autoincrement = true)
    private Long draftId;

    private int videoUserid;

    private Integer cId;
    private String challengeName;
    private String videoDesc;
    private Boolean isKtv;
    private String aId;
    private String mId;
    private Long cloneDraftId;
    private Boolean hasAudio;

    private String audioPath;

    private Boolean isOnlySysMusic;
    private int oldVid;
    private int oldVideoUserId;
    //创建草稿时间
    private String createTime;
    //视频时长
    private Long duration;
    //封面图路径
    private String coverPicPath;

    private boolean isShow;

    private String recordSpecialEffectsJson;


    @Generated(hash = 833328021)
    public DraftDataBean(Long draftId, int videoUserid, Integer cId, String challengeName,
            String videoDesc, Boolean isKtv, String aId, String mId, Long cloneDraftId,
            Boolean hasAudio, String audioPath, Boolean isOnlySysMusic, int oldVid,
            int oldVideoUserId, String createTime, Long duration, String coverPicPath,
            boolean isShow, String recordSpecialEffectsJson) {
        this.draftId = draftId;
        this.videoUserid = videoUserid;
        this.cId = cId;
        this.challengeName = challengeName;
        this.videoDesc = videoDesc;
        this.isKtv = isKtv;
        this.aId = aId;
        this.mId = mId;
        this.cloneDraftId = cloneDraftId;
        this.hasAudio = hasAudio;
        this.audioPath = audioPath;
        this.isOnlySysMusic = isOnlySysMusic;
        this.oldVid = oldVid;
        this.oldVideoUserId = oldVideoUserId;
        this.createTime = createTime;
        this.duration = duration;
        this.coverPicPath = coverPicPath;
        this.isShow = isShow;
        this.recordSpecialEffectsJson = recordSpecialEffectsJson;
    }

    @Generated(hash = 1559574688)
    public DraftDataBean() {
    }


    public Long getDraftId() {
        return this.draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public Integer getCId() {
        return this.cId;
    }

    public void setCId(Integer cId) {
        this.cId = cId;
    }

    public String getChallengeName() {
        return this.challengeName;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public String getVideoDesc() {
        return this.videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public Boolean getIsKtv() {
        return this.isKtv;
    }

    public void setIsKtv(Boolean isKtv) {
        this.isKtv = isKtv;
    }

    public String getAId() {
        return this.aId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public String getMId() {
        return this.mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public Boolean getHasAudio() {
        return this.hasAudio;
    }

    public void setHasAudio(Boolean hasAudio) {
        this.hasAudio = hasAudio;
    }


    public String getAudioPath() {
        return this.audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public Boolean getIsOnlySysMusic() {
        return this.isOnlySysMusic;
    }

    public void setIsOnlySysMusic(Boolean isOnlySysMusic) {
        this.isOnlySysMusic = isOnlySysMusic;
    }


    public int getOldVid() {
        return this.oldVid;
    }

    public void setOldVid(int oldVid) {
        this.oldVid = oldVid;
    }

    public int getOldVideoUserId() {
        return this.oldVideoUserId;
    }

    public void setOldVideoUserId(int oldVideoUserId) {
        this.oldVideoUserId = oldVideoUserId;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getDuration() {
        return this.duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getCoverPicPath() {
        return this.coverPicPath;
    }

    public void setCoverPicPath(String coverPicPath) {
        this.coverPicPath = coverPicPath;
    }

    public int getVideoUserid() {
        return this.videoUserid;
    }

    public void setVideoUserid(int videoUserid) {
        this.videoUserid = videoUserid;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public Long getCloneDraftId() {
        return this.cloneDraftId;
    }

    public void setCloneDraftId(Long cloneDraftId) {
        this.cloneDraftId = cloneDraftId;
    }
    public String getRecordSpecialEffectsJson() {
        return this.recordSpecialEffectsJson;
    }
    public void setRecordSpecialEffectsJson(String recordSpecialEffectsJson) {
        this.recordSpecialEffectsJson = recordSpecialEffectsJson;
    }
}
