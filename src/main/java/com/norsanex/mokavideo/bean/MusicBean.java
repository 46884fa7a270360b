package com.norsanex.mokavideo.bean;

/**
 * A music item. isSelect and isPlaying are local UI state rather than response data, and isPlaying
 * starts as false.
 */
public class MusicBean {

    /**
     * mId and mid differ only in case, and getmId and getMid are separate accessors, so
     * case-insensitive mapping can bind either one.
     */
    private int mId;//音乐id
    private int mid;
    private int ms;
    private int mtId;//音乐类型id
    private String musicUrl;//音乐地址
    private String musicPic;//音乐图片
    private String musicName;//音乐名字
    private String authorName;//创作者
    /**
     * Capitalised to match its response key; the setter parameter shadows it, so "this." is
     * required.
     */
    private int IsCollection;//是否收藏
    private boolean isSelect;
    private boolean isPlaying = false;

    public int getMs() {
        return ms;
    }

    public void setMs(int ms) {
        this.ms = ms;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getMtId() {
        return mtId;
    }

    public void setMtId(int mtId) {
        this.mtId = mtId;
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

    public int getIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(int IsCollection) {
        this.IsCollection = IsCollection;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
