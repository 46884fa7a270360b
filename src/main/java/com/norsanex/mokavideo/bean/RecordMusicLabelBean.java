/*
 * Models a music label with an int id, two type strings, a picture URL and an int issub, and makes
 * it Parcelable so it can travel in an Android Parcel. The Parcel constructor and writeToParcel
 * handle the five fields in the same order, id, musictype, musicPicUrl, issub, MusicType, and must
 * stay in step. The only constructor takes a Parcel, so every instance built through it comes from
 * that stream.
 */
package com.norsanex.mokavideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordMusicLabelBean implements Parcelable {

    private int id;
    private String musictype;
    private String musicPicUrl;
    private int issub;
    /**
     * musictype and MusicType are separate fields that differ only in case; getMusicType and
     * setMusicType reach this one, while getMusictype and setMusictype reach the lowercase one.
     */
    private String MusicType;

    protected RecordMusicLabelBean(Parcel in) {
        id = in.readInt();
        musictype = in.readString();
        musicPicUrl = in.readString();
        issub = in.readInt();
        MusicType = in.readString();
    }

    public String getMusicType() {
        return MusicType;
    }

    public void setMusicType(String musicType) {
        MusicType = musicType;
    }

    public int getIssub() {
        return issub;
    }

    public void setIssub(int issub) {
        this.issub = issub;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * True only when id equals 28; no other field is looked at.
     */
    public boolean isKSing(){
        return id == 28;
    }

    public String getMusictype() {
        return musictype;
    }

    public void setMusictype(String musictype) {
        this.musictype = musictype;
    }

    public String getMusicPicUrl() {
        return musicPicUrl;
    }

    public void setMusicPicUrl(String musicPicUrl) {
        this.musicPicUrl = musicPicUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(musictype);
        dest.writeString(musicPicUrl);
        dest.writeInt(issub);
        dest.writeString(MusicType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecordMusicLabelBean> CREATOR = new Creator<RecordMusicLabelBean>() {
        @Override
        public RecordMusicLabelBean createFromParcel(Parcel in) {
            return new RecordMusicLabelBean(in);
        }

        @Override
        public RecordMusicLabelBean[] newArray(int size) {
            return new RecordMusicLabelBean[size];
        }
    };
}
