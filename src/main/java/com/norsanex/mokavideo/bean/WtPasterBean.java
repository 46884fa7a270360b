/*
 * Holds one paster entry: music URLs and name, local file paths, download and image URLs, a name
 * and id, a folder name, a JSON URL, a selection flag, a drawable resource id and an effect type.
 * All of it is plain state with getters and setters; nothing here downloads, parses or checks
 * paths.
 */
package com.norsanex.mokavideo.bean;

public class WtPasterBean {
    /**
     * Starts at 1 for every new instance, unlike the other int fields, which start at 0; setMid
     * replaces it.
     */
    private int mid = 1;
    private String musicUrl;
    private String musicPicUrl;
    private String musicName;
    private String describe;
    private String filePath;
    private String pasterMusicFilepath;
    private String pasterFileUrl;//下载url
    private String pasterImgUrl;
    private String pasterName;//贴纸名称
    private int pasterId;//贴纸id
    /**
     * These fields have no access modifier, so code in the same package can read and write them
     * directly, bypassing the setters.
     */
    String pasterFolderName;//贴纸文件夹名称
    String pasterJsonUrl;//贴纸json url
    /**
     * Read by isChecked and written by setChecked; new instances start unchecked.
     */
    boolean isChecked;
    /**
     * Stays 0 until set, and 0 is not a valid Android resource id.
     */
    int drawableResId;

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    /**
     * Declared after its accessors, which Java allows; like the fields above it has package access
     * and starts at 0.
     */
    int effectType;

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPasterJsonUrl() {
        return pasterJsonUrl;
    }

    public void setPasterJsonUrl(String pasterJsonUrl) {
        this.pasterJsonUrl = pasterJsonUrl;
    }

    public String getPasterFolderName() {
        return pasterFolderName;
    }

    public void setPasterFolderName(String pasterFolderName) {
        this.pasterFolderName = pasterFolderName;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicPicUrl() {
        return musicPicUrl;
    }

    public void setMusicPicUrl(String musicPicUrl) {
        this.musicPicUrl = musicPicUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPasterMusicFilepath() {
        return pasterMusicFilepath;
    }

    public void setPasterMusicFilepath(String pasterMusicFilepath) {
        this.pasterMusicFilepath = pasterMusicFilepath;
    }

    public String getPasterFileUrl() {
        return pasterFileUrl;
    }

    public void setPasterFileUrl(String pasterFileUrl) {
        this.pasterFileUrl = pasterFileUrl;
    }

    public String getPasterImgUrl() {
        return pasterImgUrl;
    }

    public void setPasterImgUrl(String pasterImgUrl) {
        this.pasterImgUrl = pasterImgUrl;
    }

    public String getPasterName() {
        return pasterName;
    }

    public void setPasterName(String pasterName) {
        this.pasterName = pasterName;
    }

    /**
     * Returns 0 when never set, so an unassigned id cannot be told apart from one set to 0.
     */
    public int getPasterId() {
        return pasterId;
    }

    public void setPasterId(int pasterId) {
        this.pasterId = pasterId;
    }
}
