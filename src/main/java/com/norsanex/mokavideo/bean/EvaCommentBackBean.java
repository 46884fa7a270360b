package com.norsanex.mokavideo.bean;

/**
 * One quick comment tag on the evaluation page; click is its local selected state.
 */
public class EvaCommentBackBean {

    private int id;
    private String text;
    /**
     * Not set by the reply; Java's default false means every tag starts unselected until a caller
     * toggles it.
     */
    private boolean click;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
