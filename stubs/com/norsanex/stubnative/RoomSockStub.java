/*
 * Stand-in for the room server behind the native library libRoomSock (not available). The JNI
 * stand-in stubs/native/RoomSock.c hands every native method of
 * com.netease.nim.avchatkit.base.BaseSocket to the static method of the same name here. This class
 * answers as a room server would for the one client on this machine, through BaseSocket's own
 * callbacks, posted on the main looper:
 *  - login / guestLogin then startServer: setUserBase (own room id = user index, server id 1; a
 *    guest gets index 0 and no room);
 *  - enterRoom: enterLiveRoom(0) and the room's user list: this user, and in another's room its anchor
 *    (a room's id is its anchor's user index);
 *  - talkTo, sendRoomGift, roomFollow: come back as the room's chat, gift and follow messages
 *    (a guest gets errornotify code 2 instead);
 *  - exitRoom: leaveRoom; downPhone after startLive: showEndLive with the live's duration;
 *  - startVideoChatWithAnchorId: no anchor is on this machine, so the call is answered as
 *    "anchor offline" (receiveVideo 5).
 * Everything else is taken and answered with success. Nothing goes over the network.
 */
package com.norsanex.stubnative;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.avchatkit.base.BaseSocket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RoomSockStub {

    /**
     * Push address base handed out with the user base; the live push key is appended to it.
     */
    static final String PUSH_BASE_URL = "rtmp://localhost/live/";
    /**
     * Bytes per user record in a room user list: idx, nick[64], level, photo[200], sex,
     * phoneType, led, weight, age, and 4 spare.
     */
    static final int USER_RECORD_SIZE = 296;

    private static String serverIp;
    private static int serverPort;
    private static boolean started;
    private static boolean guest = true;
    private static int userIdx;
    private static int currentRoom;
    private static long liveStartMillis;

    private RoomSockStub() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String nick() {
        return String.valueOf(userIdx);
    }

    public static int addIP(BaseSocket s, String ip, int port) {
        serverIp = ip;
        serverPort = port;
        return 0;
    }

    public static int setAppInfo(BaseSocket s, String appKey, String appName, String packetName, boolean bOnline) {
        return 0;
    }

    /**
     * Called as (refresh token, version name, user id, channel code, language).
     */
    public static int login(BaseSocket s, String token, String version, int userId, int channel, int language) {
        userIdx = userId;
        guest = false;
        return 0;
    }

    public static void guestLogin(BaseSocket s, String version, int channel, int language) {
        userIdx = 0;
        guest = true;
    }

    public static void exitLogin(BaseSocket s) {
        userIdx = 0;
        guest = true;
    }

    public static int startServer(final BaseSocket s) {
        started = true;
        final int idx = userIdx;
        final String nick = nick();
        final int serverId = guest ? 0 : 1;
        final int roomId = guest ? 0 : idx;
        post(new Runnable() {
            @Override
            public void run() {
                s.setUserBase(idx, 1, nick, PUSH_BASE_URL, "", 0, 0, serverId, roomId);
            }
        });
        return 0;
    }

    public static void closeSocket(BaseSocket s) {
        started = false;
        currentRoom = 0;
        liveStartMillis = 0;
    }

    /**
     * Called as (room id, server id).
     */
    public static void enterRoom(final BaseSocket s, final int roomId, int serverId) {
        if (!started) {
            return;
        }
        currentRoom = roomId;
        final byte[] list = roomId == userIdx ? userList(userIdx) : userList(roomId, userIdx);
        post(new Runnable() {
            @Override
            public void run() {
                s.enterLiveRoom(0);
                s.liveRoomMsg(roomId, list, list.length);
            }
        });
    }

    /**
     * A room user list: a 4-byte count, then one record per user (nick name = the user index).
     */
    private static byte[] userList(int... users) {
        ByteBuffer b = ByteBuffer.allocate(4 + USER_RECORD_SIZE * users.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(users.length);
        for (int idx : users) {
            b.putInt(idx);
            byte[] nickBytes = new byte[64];
            byte[] n = String.valueOf(idx).getBytes();
            System.arraycopy(n, 0, nickBytes, 0, Math.min(n.length, 63));
            b.put(nickBytes);
            b.putInt(1);            // level
            b.put(new byte[200]);   // photo
            b.putInt(0);            // sex
            b.putInt(1);            // phone type
            b.putInt(0);            // led
            b.putInt(0);            // weight
            b.putInt(0);            // age
            b.position(b.position() + 4); // spare
        }
        return b.array();
    }

    public static void exitRoom(final BaseSocket s) {
        if (currentRoom == 0) {
            return;
        }
        final int room = currentRoom;
        final int idx = userIdx;
        currentRoom = 0;
        post(new Runnable() {
            @Override
            public void run() {
                s.leaveRoom(room, idx);
            }
        });
    }

    /**
     * Called as (title, country code, ntmp, push key).
     */
    public static void startLive(BaseSocket s, String title, String countryCode, int ntmp, String pushKey) {
        liveStartMillis = System.currentTimeMillis();
    }

    public static void downPhone(final BaseSocket s) {
        if (liveStartMillis == 0) {
            return;
        }
        final int liveTime = (int) ((System.currentTimeMillis() - liveStartMillis) / 1000);
        liveStartMillis = 0;
        final int idx = userIdx;
        final String nick = nick();
        post(new Runnable() {
            @Override
            public void run() {
                s.showEndLive(0, 0, 0, liveTime, "", nick, idx, idx);
            }
        });
    }

    private static boolean refuseGuest(final BaseSocket s) {
        if (!guest) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                s.errornotify(2, "guest");
            }
        });
        return true;
    }

    /**
     * Room chat: called as (@ user or 0, 0, text).
     */
    public static void talkTo(final BaseSocket s, final int atUserId, int toid, final String message) {
        if (refuseGuest(s)) {
            return;
        }
        final int room = currentRoom;
        final int idx = userIdx;
        post(new Runnable() {
            @Override
            public void run() {
                s.livechat(room, message, 0, idx, atUserId);
            }
        });
    }

    /**
     * Called as (to user, gift id, count, stype).
     */
    public static void sendRoomGift(final BaseSocket s, final int toUserIdx, final int giftId, final int count, int stype) {
        if (refuseGuest(s)) {
            return;
        }
        final int idx = userIdx;
        post(new Runnable() {
            @Override
            public void run() {
                s.reveiveGift(giftId, count, idx, toUserIdx);
            }
        });
    }

    public static void roomFollow(final BaseSocket s, final int starId) {
        if (refuseGuest(s)) {
            return;
        }
        final int idx = userIdx;
        post(new Runnable() {
            @Override
            public void run() {
                s.followStar(starId, idx);
            }
        });
    }

    /**
     * No anchor is on this machine: the call is answered "anchor offline".
     */
    public static void startVideoChatWithAnchorId(final BaseSocket s, int anchorId, int audienceId) {
        post(new Runnable() {
            @Override
            public void run() {
                s.receiveVideo(5);
            }
        });
    }

    public static void anchorEnterBack(BaseSocket s, int back) {
    }

    public static void stopVideoChat(BaseSocket s, int recvId, int callId, int kact) {
    }

    public static void startVideoCharge(BaseSocket s, int recvId, int callId) {
    }

    public static void calleeRes(BaseSocket s, int recvId, int callId, int kact) {
    }

    public static void forbidRoomChat(BaseSocket s, int useridx) {
    }

    public static void kickRoomUser(BaseSocket s, int useridx) {
    }

    public static void kickDownPhone(BaseSocket s, int useridx) {
    }

    public static void videoChatHeatBeat(BaseSocket s, int recvId, int callId) {
    }

    public static void sendCallId(BaseSocket s, int recvId, int callId, long f) {
    }

    public static void sendGift(BaseSocket s, int giftId, int count, int toUserId, int callId, int recvId) {
    }
}
