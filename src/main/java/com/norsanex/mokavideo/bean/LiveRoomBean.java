package com.norsanex.mokavideo.bean;

/**
 * One live room of the live lists. isonline is 1 when the anchor is only online for video chat (not
 * live), so the room opens the anchor page instead of the live room. Two rooms are equal when their
 * roomid and userid are equal, so paging can drop repeats.
 */
public class LiveRoomBean {

    private int roomid;
    private int serverid;
    private int userid;
    private String rtmpurl;
    private String nickname;
    private String headimg;
    private String cover;
    private String title;
    private int watch;
    private int radiolevel;
    private String emoji;
    private int isonline;

    /**
     * Only exactly 1 counts; 0 or any other value reads as a normal live room.
     */
    public boolean showOnLine() {
        return isonline == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses of LiveRoomBean, and null never matches.
        if (!(o instanceof LiveRoomBean)) return false;
        LiveRoomBean other = (LiveRoomBean) o;
        // serverid, watch, title and the other fields are ignored, so the same room with a new
        // viewer count still equals the old copy and is dropped as a repeat.
        return roomid == other.roomid && userid == other.userid;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal rooms hash alike; roomid 3 and userid
        // 10 give 103. Large ids overflow and wrap silently, which only changes the bucket.
        return 31 * roomid + userid;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getRtmpurl() {
        return rtmpurl;
    }

    public void setRtmpurl(String rtmpurl) {
        this.rtmpurl = rtmpurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWatch() {
        return watch;
    }

    public void setWatch(int watch) {
        this.watch = watch;
    }

    public int getRadiolevel() {
        return radiolevel;
    }

    public void setRadiolevel(int radiolevel) {
        this.radiolevel = radiolevel;
    }

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public int getIsonline() {
        return isonline;
    }

    public void setIsonline(int isonline) {
        this.isonline = isonline;
    }
}
