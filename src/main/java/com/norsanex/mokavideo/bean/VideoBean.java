package com.norsanex.mokavideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Video list reply: errorcode plus a list of videos. Media URLs (videoUrl, videoPicUrl, headImg,
 * audio URLs) arrive Base64-encoded and are decoded by the callers.
 */
public class VideoBean {

    private String errorcode;
    /**
     * Null when the reply omits result, so check it before iterating.
     */
    private List<ResultBean> result;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One video. Flag fields are ints where 1 means set. translateText and alreadyTranslate are
     * local state filled in after translating the description. Passed to HeelVideoActivity as a
     * Parcelable; two items are equal when their vid is equal, so paging can drop repeats.
     */
    public static class ResultBean implements Parcelable {

        /**
         * Identity of a video: equals and hashCode use vid alone.
         */
        private int vid;
        private int uidx;
        private int cid;
        private int aid;
        private int privacy;
        private int paymoney;
        private String videoUrl;
        private String waterMarkVideourl;
        private String videoPicUrl;
        private String imgScale;
        private String descriptions;
        private String atUidxNickName;
        private String challengeName;
        private String nickName;
        private String headImg;
        private String audioUrl;
        private String audioPicUrl;
        private String musicname;
        private String usercity;
        private int goodNum;
        private int cNum;
        private int sNum;
        private int playNum;
        private int stampnums;
        /**
         * These flags read as set only at 1. An omitted key stays 0, which reads as not set.
         */
        private int isStamp;
        private int isDelete;
        private int isFollow;
        private int isPraiseByuidx;
        private int isradiohost;
        private int onlinestatus;
        private int isdownload;
        private int ishot;
        /**
         * Local state that does not come from the reply, yet it is still written to the parcel, so
         * a translated item keeps its translation when passed to another screen.
         */
        private String translateText;
        private boolean alreadyTranslate;

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public int getUidx() {
            return uidx;
        }

        public void setUidx(int uidx) {
            this.uidx = uidx;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public int getPrivacy() {
            return privacy;
        }

        public void setPrivacy(int privacy) {
            this.privacy = privacy;
        }

        public int getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(int paymoney) {
            this.paymoney = paymoney;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getWaterMarkVideourl() {
            return waterMarkVideourl;
        }

        public void setWaterMarkVideourl(String waterMarkVideourl) {
            this.waterMarkVideourl = waterMarkVideourl;
        }

        public String getVideoPicUrl() {
            return videoPicUrl;
        }

        public void setVideoPicUrl(String videoPicUrl) {
            this.videoPicUrl = videoPicUrl;
        }

        public String getImgScale() {
            return imgScale;
        }

        public void setImgScale(String imgScale) {
            this.imgScale = imgScale;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public String getAtUidxNickName() {
            return atUidxNickName;
        }

        public void setAtUidxNickName(String atUidxNickName) {
            this.atUidxNickName = atUidxNickName;
        }

        public String getChallengeName() {
            return challengeName;
        }

        public void setChallengeName(String challengeName) {
            this.challengeName = challengeName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getAudioPicUrl() {
            return audioPicUrl;
        }

        public void setAudioPicUrl(String audioPicUrl) {
            this.audioPicUrl = audioPicUrl;
        }

        public String getMusicname() {
            return musicname;
        }

        public void setMusicname(String musicname) {
            this.musicname = musicname;
        }

        public String getUsercity() {
            return usercity;
        }

        public void setUsercity(String usercity) {
            this.usercity = usercity;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public int getCNum() {
            return cNum;
        }

        public void setCNum(int cNum) {
            this.cNum = cNum;
        }

        public int getsNum() {
            return sNum;
        }

        public void setsNum(int sNum) {
            this.sNum = sNum;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public int getStampnums() {
            return stampnums;
        }

        public void setStampnums(int stampnums) {
            this.stampnums = stampnums;
        }

        public int getIsStamp() {
            return isStamp;
        }

        public void setIsStamp(int isStamp) {
            this.isStamp = isStamp;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsPraiseByuidx() {
            return isPraiseByuidx;
        }

        public void setIsPraiseByuidx(int isPraiseByuidx) {
            this.isPraiseByuidx = isPraiseByuidx;
        }

        public int getIsradiohost() {
            return isradiohost;
        }

        public void setIsradiohost(int isradiohost) {
            this.isradiohost = isradiohost;
        }

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public void setOnlinestatus(int onlinestatus) {
            this.onlinestatus = onlinestatus;
        }

        public int getIsdownload() {
            return isdownload;
        }

        public void setIsdownload(int isdownload) {
            this.isdownload = isdownload;
        }

        public int getIshot() {
            return ishot;
        }

        public void setIshot(int ishot) {
            this.ishot = ishot;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }

        public boolean isAlreadyTranslate() {
            return alreadyTranslate;
        }

        public void setAlreadyTranslate(boolean alreadyTranslate) {
            this.alreadyTranslate = alreadyTranslate;
        }

        /**
         * Only exactly 1 counts as hot.
         */
        public boolean isHot() {
            return ishot == 1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // instanceof also accepts subclasses, and null never matches.
            if (!(o instanceof ResultBean)) return false;
            // Counters and flags are ignored, so a refreshed copy with a new like count equals the
            // old one and is dropped as a repeat when paging.
            return vid == ((ResultBean) o).vid;
        }

        @Override
        public int hashCode() {
            // Uses the same single field as equals, so equal items hash alike; vid 42 hashes to
            // 42.
            return vid;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit default one; this restores it
         * for code that calls new ResultBean().
         */
        public ResultBean() {
        }

        /**
         * Reads must follow writeToParcel in exactly the same order and types: 6 ints, 13 strings,
         * 13 ints, one string, then one byte. A Parcel has no field names, so one skipped or
         * swapped read shifts every later value.
         */
        protected ResultBean(Parcel in) {
            this.vid = in.readInt();
            this.uidx = in.readInt();
            this.cid = in.readInt();
            this.aid = in.readInt();
            this.privacy = in.readInt();
            this.paymoney = in.readInt();
            // readString gives back null for a string written as null, so missing URLs survive the
            // round trip.
            this.videoUrl = in.readString();
            this.waterMarkVideourl = in.readString();
            this.videoPicUrl = in.readString();
            this.imgScale = in.readString();
            this.descriptions = in.readString();
            this.atUidxNickName = in.readString();
            this.challengeName = in.readString();
            this.nickName = in.readString();
            this.headImg = in.readString();
            this.audioUrl = in.readString();
            this.audioPicUrl = in.readString();
            this.musicname = in.readString();
            this.usercity = in.readString();
            this.goodNum = in.readInt();
            this.cNum = in.readInt();
            this.sNum = in.readInt();
            this.playNum = in.readInt();
            this.stampnums = in.readInt();
            this.isStamp = in.readInt();
            this.isDelete = in.readInt();
            this.isFollow = in.readInt();
            this.isPraiseByuidx = in.readInt();
            this.isradiohost = in.readInt();
            this.onlinestatus = in.readInt();
            this.isdownload = in.readInt();
            this.ishot = in.readInt();
            this.translateText = in.readString();
            // Any non-zero byte reads as true, while writeToParcel only writes 1 or 0.
            this.alreadyTranslate = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written into the parcel.
            return 0;
        }

        /**
         * A new field must be added both here and in the Parcel constructor at the same position.
         * Otherwise every field after it is read into the wrong slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.vid);
            dest.writeInt(this.uidx);
            dest.writeInt(this.cid);
            dest.writeInt(this.aid);
            dest.writeInt(this.privacy);
            dest.writeInt(this.paymoney);
            dest.writeString(this.videoUrl);
            dest.writeString(this.waterMarkVideourl);
            dest.writeString(this.videoPicUrl);
            dest.writeString(this.imgScale);
            dest.writeString(this.descriptions);
            dest.writeString(this.atUidxNickName);
            dest.writeString(this.challengeName);
            dest.writeString(this.nickName);
            dest.writeString(this.headImg);
            dest.writeString(this.audioUrl);
            dest.writeString(this.audioPicUrl);
            dest.writeString(this.musicname);
            dest.writeString(this.usercity);
            dest.writeInt(this.goodNum);
            dest.writeInt(this.cNum);
            dest.writeInt(this.sNum);
            dest.writeInt(this.playNum);
            dest.writeInt(this.stampnums);
            dest.writeInt(this.isStamp);
            dest.writeInt(this.isDelete);
            dest.writeInt(this.isFollow);
            dest.writeInt(this.isPraiseByuidx);
            dest.writeInt(this.isradiohost);
            dest.writeInt(this.onlinestatus);
            dest.writeInt(this.isdownload);
            dest.writeInt(this.ishot);
            dest.writeString(this.translateText);
            // The boolean goes out as a single byte: 1 for true and 0 for false.
            dest.writeByte(this.alreadyTranslate ? (byte) 1 : (byte) 0);
        }

        /**
         * Android looks up a public static field with exactly this name to rebuild items from a
         * parcel, so renaming it breaks unparcelling.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // The array comes back full of nulls for the framework to fill.
                return new ResultBean[size];
            }
        };
    }
}
