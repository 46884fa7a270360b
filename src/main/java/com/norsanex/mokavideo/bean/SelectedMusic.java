package com.norsanex.mokavideo.bean;

/**
 * The music picked for recording: its music id and name.
 */
public class SelectedMusic {

    private int id;
    private String musicName;

    /**
     * No no-argument constructor exists, so each instance starts with the id and name the caller
     * passes.
     */
    public SelectedMusic(int id, String musicName) {
        this.id = id;
        this.musicName = musicName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }
}
