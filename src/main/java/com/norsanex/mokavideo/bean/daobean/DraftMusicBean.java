package com.norsanex.mokavideo.bean.daobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DraftMusicBean {
    @Id(autoincrement = true)
    private Long musicId;
    private Integer cutPoint;
    private Long duration;
    private String musicPath;

    //草稿Id 外键
    Long draftId;
    private String musicPhotoPath;

    private Long mId;

    @Generated(hash = 94489154)
    public DraftMusicBean(Long musicId, Integer cutPoint, Long duration,
            String musicPath, Long draftId, String musicPhotoPath, Long mId) {
        this.musicId = musicId;
        this.cutPoint = cutPoint;
        this.duration = duration;
        this.musicPath = musicPath;
        this.draftId = draftId;
        this.musicPhotoPath = musicPhotoPath;
        this.mId = mId;
    }

    @Generated(hash = 2047530220)
    public DraftMusicBean() {
    }

    public Long getMusicId() {
        return this.musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    public Integer getCutPoint() {
        return this.cutPoint;
    }

    public void setCutPoint(Integer cutPoint) {
        this.cutPoint = cutPoint;
    }

    public Long getDuration() {
        return this.duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getMusicPath() {
        return this.musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public Long getDraftId() {
        return this.draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public String getMusicPhotoPath() {
        return this.musicPhotoPath;
    }

    public void setMusicPhotoPath(String musicPhotoPath) {
        this.musicPhotoPath = musicPhotoPath;
    }

    public Long getMId() {
        return this.mId;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }
}
