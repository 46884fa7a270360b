package com.norsanex.mokavideo.bean.daobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ClipVideoBean {

    @Id(autoincrement = true)
    Long vId;
    Integer index;
    Float speedMode;

    //草稿Id 外键
    Long draftId;

    String videoPath;
    Boolean hasCountDown;
    Boolean localVideoFlag;
    Long trimInTime;
    Long trimOutTime;

    @Generated(hash = 1250287770)
    public ClipVideoBean(Long vId, Integer index, Float speedMode, Long draftId,
            String videoPath, Boolean hasCountDown, Boolean localVideoFlag,
            Long trimInTime, Long trimOutTime) {
        this.vId = vId;
        this.index = index;
        this.speedMode = speedMode;
        this.draftId = draftId;
        this.videoPath = videoPath;
        this.hasCountDown = hasCountDown;
        this.localVideoFlag = localVideoFlag;
        this.trimInTime = trimInTime;
        this.trimOutTime = trimOutTime;
    }

    @Generated(hash = 1130833763)
    public ClipVideoBean() {
    }

    public Long getVId() {
        return this.vId;
    }

    public void setVId(Long vId) {
        this.vId = vId;
    }

    public Integer getIndex() {
        return this.index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Float getSpeedMode() {
        return this.speedMode;
    }

    public void setSpeedMode(Float speedMode) {
        this.speedMode = speedMode;
    }

    public Long getDraftId() {
        return this.draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public Boolean getHasCountDown() {
        return this.hasCountDown;
    }

    public void setHasCountDown(Boolean hasCountDown) {
        this.hasCountDown = hasCountDown;
    }

    public Boolean getLocalVideoFlag() {
        return this.localVideoFlag;
    }

    public void setLocalVideoFlag(Boolean localVideoFlag) {
        this.localVideoFlag = localVideoFlag;
    }

    public Long getTrimInTime() {
        return this.trimInTime;
    }

    public void setTrimInTime(Long trimInTime) {
        this.trimInTime = trimInTime;
    }

    public Long getTrimOutTime() {
        return this.trimOutTime;
    }

    public void setTrimOutTime(Long trimOutTime) {
        this.trimOutTime = trimOutTime;
    }
}
