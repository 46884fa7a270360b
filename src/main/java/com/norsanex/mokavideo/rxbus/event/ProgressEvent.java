package com.norsanex.mokavideo.rxbus.event;

/**
 * Upload state posted by UploadService and read by the main screen, drafts and the player.
 * state: 0 failed (draft saved at draftFilePath), 1 done, 2 progress (0-200, compile then
 * upload), 3 started, 4 reset. isNvsStreamingContextClose tells the player it may use the
 * streaming context again.
 */
public class ProgressEvent {

    private int state;
    /**
     * Has no setter, so it can only be set through the constructor. On the 0-200 scale, 150 means
     * the compile is done and the upload is half done.
     */
    private int progress;
    private String picUrl;
    private String vid;
    private String desc;
    private int secretFlag;
    private String draftFilePath;
    private String videoDuration;
    /**
     * False unless set, so by default the player is not told it may reuse the context.
     */
    private boolean isNvsStreamingContextClose;

    public ProgressEvent() {
    }

    /**
     * Leaves state at 0, the failed value, until setState is called.
     */
    public ProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSecretFlag() {
        return secretFlag;
    }

    public void setSecretFlag(int secretFlag) {
        this.secretFlag = secretFlag;
    }

    public String getDraftFilePath() {
        return draftFilePath;
    }

    public void setDraftFilePath(String draftFilePath) {
        this.draftFilePath = draftFilePath;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public boolean getIsNvsStreamingContextClose() {
        return isNvsStreamingContextClose;
    }

    public void setIsNvsStreamingContextClose(boolean isNvsStreamingContextClose) {
        this.isNvsStreamingContextClose = isNvsStreamingContextClose;
    }
}
