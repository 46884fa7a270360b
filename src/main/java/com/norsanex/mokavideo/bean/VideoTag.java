package com.norsanex.mokavideo.bean;

/**
 * One hot video tag: its name and cover image URL.
 */
public class VideoTag {

    /**
     * A plain int, so an id that was never set reads as 0, not null.
     */
    private int id;
    private String tagName;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
