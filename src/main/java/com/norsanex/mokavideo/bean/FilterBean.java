/*
 * Describes one selectable effect model, extending BaseBean: an id and model type, a local file
 * path, music details, paster image, file and music paths, names in three languages, and float
 * strengths for degree, thin face and big eye. All members are plain get/set pairs with no range
 * checks, so any value is stored as given.
 */
package com.norsanex.mokavideo.bean;

public class FilterBean extends BaseBean {
    private int mid;
    /**
     * Plain int with no constants defined here; it reads 0 until set.
     */
    private int modelType;
    private String filePath;

    private String musicUrl;
    private String musicPic;
    private String musicName;
    private String describe;

    private String pasterImgUrl;
    private String pasterFileUrl;
    /**
     * Field and getter are spelled Muisc while the setter is setPasterMusicFilepath, so code
     * working with this property by name must read through getPasterMuiscFilepath and write
     * through setPasterMusicFilepath.
     */
    private String pasterMuiscFilepath;

    /**
     * One name field per language; choosing which to show is left to callers.
     */
    private String chinaName;
    private String englishName;
    private String thailandName;

    /**
     * These floats read 0.0 when unset and nothing here clamps them, so any bounds must be applied
     * by callers before use.
     */
    private float degree;
    private float thinFace;
    private float bigEye;

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public float getThinFace() {
        return thinFace;
    }

    public void setThinFace(float thinFace) {
        this.thinFace = thinFace;
    }

    public float getBigEye() {
        return bigEye;
    }

    public void setBigEye(float bigEye) {
        this.bigEye = bigEye;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPasterMuiscFilepath() {
        return pasterMuiscFilepath;
    }

    public void setPasterMusicFilepath(String pasterMuiscFilepath) {
        this.pasterMuiscFilepath = pasterMuiscFilepath;
    }

    public String getPasterImgUrl() {
        return pasterImgUrl;
    }

    public void setPasterImgUrl(String pasterImgUrl) {
        this.pasterImgUrl = pasterImgUrl;
    }

    public String getPasterFileUrl() {
        return pasterFileUrl;
    }

    public void setPasterFileUrl(String pasterFileUrl) {
        this.pasterFileUrl = pasterFileUrl;
    }

    public String getChinaName() {
        return chinaName;
    }

    public void setChinaName(String chinaName) {
        this.chinaName = chinaName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getThailandName() {
        return thailandName;
    }

    public void setThailandName(String thailandName) {
        this.thailandName = thailandName;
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

    public String getMusicPic() {
        return musicPic;
    }

    public void setMusicPic(String musicPic) {
        this.musicPic = musicPic;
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
}
