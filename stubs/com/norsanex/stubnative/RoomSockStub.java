/*
 * Stand-in for the room server behind the native library libRoomSock (not available). The JNI
 * stand-in stubs/native/RoomSock.c hands every native method of
 * com.netease.nim.avchatkit.base.BaseSocket to the static method of the same name here. This class
 * answers as a room server would for the one client on this machine, through BaseSocket's own
 * callbacks, posted on the main looper. Accounts, coins and prices are the stand-in backend's
 * (BackendLine, asked on the connection's own thread, as the native library works off the caller's):
 *  - login / guestLogin then startServer: setUserBase with the account's nick name and photo, its
 *    one-to-one right (isradiohost) and broadcast right (isHasLiveAuth) (own room id = user index,
 *    server id 1; a guest gets index 0, no rights and no room);
 *  - enterRoom: enterLiveRoom(0) and the room's user list: this user, and in another's room its anchor
 *    (a room's id is its anchor's user index), with their nick names, levels and photos;
 *  - talkTo, roomFollow: come back as the room's chat and follow messages; sendRoomGift and, in a call,
 *    sendGift: the gift is paid from the sender's coins at its price and comes back as the gift
 *    message with the new balance (getCash), or as faultSendGift state 0 when the coins are short
 *    (a guest gets errornotify code 2 instead);
 *  - exitRoom: leaveRoom; downPhone after startLive: showEndLive with the live's duration;
 *  - startVideoChatWithAnchorId: an anchor the backend shows online, free and not on air takes the
 *    call as her phone would (startVideo, then receiveVideo 1); a busy or offline one is answered
 *    "anchor offline" (receiveVideo 5). startVideoCharge pays the first minute at the anchor's price,
 *    each heartbeat the minutes begun since, by the app's clock; when the coins left can't pay the
 *    next minute, onLastVideoTime; when a minute can't be paid, youhaveNomoney and endVideo.
 *    stopVideoChat ends the call with endVideo.
 * Everything else is taken and answered with success. Nothing goes over the network but to the
 * backend on this machine.
 */
package com.norsanex.stubnative;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.nim.avchatkit.base.BaseSocket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
    private static final long MINUTE_MILLIS = 60000;

    /** The connection's thread: requests are handled one after the other, off the app's threads. */
    private static final ExecutorService connection = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RoomSock");
        t.setDaemon(true);
        return t;
    });

    private static String serverIp;
    private static int serverPort;
    private static boolean started;
    private static boolean guest = true;
    private static int userIdx;
    private static int currentRoom;
    private static long liveStartMillis;
    private static volatile String userNick = "";
    /** The running call (0 when none), its anchor, start on the app's clock and the minutes paid. */
    private static int callId;
    private static int lastCallId;
    private static int callAnchor;
    private static long callStartMillis;
    private static int callMinutes;

    private RoomSockStub() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void send(Runnable r) {
        connection.execute(r);
    }

    /** The backend's account of a user (Room/User), null when the backend does not know him. */
    private static Map<String, Object> account(int idx) {
        return BackendLine.get("Room/User?userid=" + idx);
    }

    private static String nick(Map<String, Object> account, int idx) {
        return account != null ? String.valueOf(account.get("nickname")) : String.valueOf(idx);
    }

    private static String photo(Map<String, Object> account) {
        return account != null ? String.valueOf(account.get("headimg")) : "";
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
        final boolean asGuest = guest;
        final int serverId = guest ? 0 : 1;
        final int roomId = guest ? 0 : idx;
        send(new Runnable() {
            @Override
            public void run() {
                final Map<String, Object> account = asGuest ? null : account(idx);
                final String nick = nick(account, idx);
                userNick = nick;
                post(new Runnable() {
                    @Override
                    public void run() {
                        s.setUserBase(idx, 1, nick, PUSH_BASE_URL, photo(account), BackendLine.num(account, "isradiohost"),
                                BackendLine.num(account, "isHasLiveAuth"), serverId, roomId);
                    }
                });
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
        final int[] users = roomId == userIdx ? new int[]{userIdx} : new int[]{roomId, userIdx};
        send(new Runnable() {
            @Override
            public void run() {
                final byte[] list = userList(users);
                post(new Runnable() {
                    @Override
                    public void run() {
                        s.enterLiveRoom(0);
                        s.liveRoomMsg(roomId, list, list.length);
                    }
                });
            }
        });
    }

    /**
     * A room user list: a 4-byte count, then one record per user, with the backend's nick name
     * (else the user index), level and photo.
     */
    private static byte[] userList(int... users) {
        ByteBuffer b = ByteBuffer.allocate(4 + USER_RECORD_SIZE * users.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(users.length);
        for (int idx : users) {
            Map<String, Object> account = account(idx);
            b.putInt(idx);
            b.put(text(nick(account, idx), 64));
            b.putInt(account != null ? BackendLine.num(account, "userlevel") : 1);
            b.put(text(photo(account), 200));
            b.putInt(0);            // sex
            b.putInt(1);            // phone type
            b.putInt(0);            // led
            b.putInt(0);            // weight
            b.putInt(0);            // age
            b.position(b.position() + 4); // spare
        }
        return b.array();
    }

    /** A text field of a record: its bytes, cut to leave the closing 0 of the given size. */
    private static byte[] text(String value, int size) {
        byte[] field = new byte[size];
        byte[] bytes = value.getBytes();
        System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, size - 1));
        return field;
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
        final String nick = userNick;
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
        payGift(s, toUserIdx, giftId, count);
    }

    /** Pays a gift from this user's coins: the gift message and the new balance, or faultSendGift state 0. */
    private static void payGift(final BaseSocket s, final int toUserIdx, final int giftId, final int count) {
        final int idx = userIdx;
        send(new Runnable() {
            @Override
            public void run() {
                final Map<String, Object> paid = BackendLine.get("Room/Pay?userid=" + idx + "&buserid=" + toUserIdx
                        + "&gift=" + giftId + "&count=" + count);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (paid == null || !Boolean.TRUE.equals(paid.get("paid"))) {
                            s.faultSendGift(0, "");
                            return;
                        }
                        s.reveiveGift(giftId, count, idx, toUserIdx);
                        s.getCash(BackendLine.num(paid, "residuemoney"));
                    }
                });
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
     * An anchor the backend shows callable (online, free and not on air) takes the call; else "anchor offline".
     */
    public static void startVideoChatWithAnchorId(final BaseSocket s, final int anchorId, int audienceId) {
        send(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> anchor = account(anchorId);
                if (anchor == null || !Boolean.TRUE.equals(anchor.get("callable"))) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            s.receiveVideo(5);
                        }
                    });
                    return;
                }
                final int call = ++lastCallId;
                callId = call;
                callAnchor = anchorId;
                callMinutes = 0;
                post(new Runnable() {
                    @Override
                    public void run() {
                        s.startVideo(anchorId, call, 1, call);
                        s.receiveVideo(1);
                    }
                });
            }
        });
    }

    public static void anchorEnterBack(BaseSocket s, int back) {
    }

    public static void stopVideoChat(final BaseSocket s, int recvId, final int call, int kact) {
        final long now = SystemClock.uptimeMillis();
        send(new Runnable() {
            @Override
            public void run() {
                if (call == callId && call != 0) {
                    endCall(s, now, 0);
                }
            }
        });
    }

    public static void startVideoCharge(final BaseSocket s, int recvId, final int call) {
        final long now = SystemClock.uptimeMillis();
        send(new Runnable() {
            @Override
            public void run() {
                if (call == callId && call != 0) {
                    callStartMillis = now;
                    charge(s, now);
                }
            }
        });
    }

    /**
     * On the connection's thread: pays each minute of the running call begun by now, at the anchor's
     * price; warns when the coins left can't pay the next one, and ends the call when one can't be paid.
     */
    private static void charge(final BaseSocket s, long now) {
        while (callMinutes <= (now - callStartMillis) / MINUTE_MILLIS) {
            Map<String, Object> paid = BackendLine.get("Room/Pay?userid=" + userIdx + "&buserid=" + callAnchor);
            if (paid == null || !Boolean.TRUE.equals(paid.get("paid"))) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        s.youhaveNomoney();
                    }
                });
                endCall(s, now, 1);
                return;
            }
            callMinutes++;
            final int cash = BackendLine.num(paid, "residuemoney");
            final boolean last = cash < BackendLine.num(paid, "price");
            post(new Runnable() {
                @Override
                public void run() {
                    s.getCash(cash);
                    if (last) {
                        s.onLastVideoTime();
                    }
                }
            });
        }
    }

    /** On the connection's thread: ends the running call with endVideo (its seconds; ret 1 when unpaid). */
    private static void endCall(final BaseSocket s, long now, final int ret) {
        final int seconds = callStartMillis == 0 ? 0 : (int) ((now - callStartMillis) / 1000);
        callId = 0;
        callStartMillis = 0;
        post(new Runnable() {
            @Override
            public void run() {
                s.endVideo(0, seconds, ret, 0);
            }
        });
    }

    public static void calleeRes(BaseSocket s, int recvId, int callId, int kact) {
    }

    public static void forbidRoomChat(BaseSocket s, int useridx) {
    }

    public static void kickRoomUser(BaseSocket s, int useridx) {
    }

    public static void kickDownPhone(BaseSocket s, int useridx) {
    }

    public static void videoChatHeatBeat(final BaseSocket s, int recvId, final int call) {
        final long now = SystemClock.uptimeMillis();
        send(new Runnable() {
            @Override
            public void run() {
                if (call == callId && callStartMillis != 0) {
                    charge(s, now);
                }
            }
        });
    }

    public static void sendCallId(BaseSocket s, int recvId, int callId, long f) {
    }

    public static void sendGift(BaseSocket s, int giftId, int count, int toUserId, int callId, int recvId) {
        payGift(s, toUserId, giftId, count);
    }
}
