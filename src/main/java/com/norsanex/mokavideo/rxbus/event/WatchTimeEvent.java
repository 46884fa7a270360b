/*
 * Mutable event holding two doubles and an int video id; no check relates the two times, so
 * maxmumtime may exceed totaltime.
 */
package com.norsanex.mokavideo.rxbus.event;

public class WatchTimeEvent {
    // max 最大播放时间点 total总播放时间 vid
    double maxmumtime;
    double totaltime;
    int vid;
    /**
     * Leaves maxmumtime, totaltime and vid at zero until their setters are called.
     */
    public WatchTimeEvent() {
    }

    /**
     * Arguments are taken in field order: maxmumtime, then totaltime, then vid.
     */
    public WatchTimeEvent( double maxmumtime ,double totaltime ,int vid ) {
        this.maxmumtime=maxmumtime;
        this.totaltime=totaltime;
        this.vid= vid;
    }

    public double getMaxmumtime() {
        return maxmumtime;
    }

    public void setMaxmumtime(double maxmumtime) {
        this.maxmumtime = maxmumtime;
    }

    public double getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(double totaltime) {
        this.totaltime = totaltime;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }
}
