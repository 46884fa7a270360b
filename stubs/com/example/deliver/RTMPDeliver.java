/*
 * Stand-in for the native RTMP push library com.example.deliver.RTMPDeliver (no artifact is
 * served): it accepts a connection to any address, counts the packets and bytes it is given and
 * sends nothing anywhere.
 */
package com.example.deliver;

public class RTMPDeliver {

    /**
     * Push address, set by the live room before connecting.
     */
    public static String mRtmpUrl;

    public String connectedUrl;
    public int sentPackets;
    public long sentBytes;

    /**
     * Non-zero means connected.
     */
    public int Connect(String url) {
        connectedUrl = url;
        return url == null ? 0 : 1;
    }

    /**
     * @param type 8 audio, 9 video (FLV tag types)
     * @return the byte count taken; negative when not connected
     */
    public int Send(byte[] data, int type, int tick) {
        if (connectedUrl == null) {
            return -1;
        }
        sentPackets++;
        sentBytes += data.length;
        return data.length;
    }

    public void Close() {
        connectedUrl = null;
    }
}
