package com.norsanex.mokavideo.bean;

/**
 * One quick phrase of the video chat panel; show is true when it is listed in the panel (hidden
 * ones are still used to look up received commands by id).
 */
public class FastCommand {

    private int id;
    private String content;
    /**
     * Defaults to false, so an entry without this key stays out of the panel but still resolves by
     * id.
     */
    private boolean show;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
