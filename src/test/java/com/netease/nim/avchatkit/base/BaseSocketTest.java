package com.netease.nim.avchatkit.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nim.avchatkit.bean.ChatRoomUserBean;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mutils.rxbus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * BaseSocket's room user records as the room server sends them: a 4-byte count, then records of
 * idx, nick[64], level, photo[200], sex, phone type, led, weight, age (little-endian ints, 296 bytes
 * with 4 spare); each user becomes one ChatRoomUserBean on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSocketTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    private final List<ChatRoomUserBean> posted = new ArrayList<>();
    private Disposable listening;

    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    @Before
    public void listen() {
        // Subscribed before each test and disposed after, so posts from one test never land in
        // another's list.
        listening = RxBus.getIntanceBus().getObservable(ChatRoomUserBean.class).subscribe(posted::add);
    }

    @After
    public void stop() {
        listening.dispose();
    }

    private static byte[] record(int idx, String nick, int level, String photo, int sex, int phoneType, int led, int weight, int age) {
        // 4 + 64 + 4 + 200 + 5 × 4 = 292 bytes are written; the last 4 of the 296 stay zero.
        ByteBuffer b = ByteBuffer.allocate(296).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(idx);
        // copyOf pads short names with zero bytes to exactly 64 and cuts longer ones, keeping the
        // record size fixed.
        b.put(java.util.Arrays.copyOf(nick.getBytes(StandardCharsets.UTF_8), 64));
        b.putInt(level);
        b.put(java.util.Arrays.copyOf(photo.getBytes(StandardCharsets.UTF_8), 200));
        b.putInt(sex).putInt(phoneType).putInt(led).putInt(weight).putInt(age);
        return b.array();
    }

    private static byte[] list(byte[]... records) {
        // A 4-byte count, then whole records: two users make 4 + 2 × 296 = 596 bytes.
        ByteBuffer b = ByteBuffer.allocate(4 + 296 * records.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(records.length);
        for (byte[] r : records) {
            b.put(r);
        }
        return b.array();
    }

    @Test
    public void roomUserListPostsEveryRecordWithItsFields() {
        byte[] data = list(record(10001, "Nok", 12, "http://pic/nok.png", 2, 1, 100, 7, 26),
                record(10002, "Somchai", 3, "", 1, 2, 0, 0, 31));

        // The length passed is the full buffer, count included.
        BaseSocket.getInstance().liveRoomMsg(10001, data, data.length);

        assertEquals(2, posted.size());
        ChatRoomUserBean nok = posted.get(0);
        assertEquals(10001, nok.getnUserIdx());
        assertEquals("Nok", nok.getSzNickName());
        assertEquals(12, nok.getnLevel());
        assertEquals("http://pic/nok.png", nok.getSzPhoto());
        assertEquals(2, nok.getnSex());
        assertEquals(1, nok.getnPhoneType());
        assertEquals(100, nok.getnLed());
        assertEquals(7, nok.getnWeight());
        assertEquals(26, nok.getAge());
        ChatRoomUserBean som = posted.get(1);
        assertEquals(10002, som.getnUserIdx());
        assertEquals("Somchai", som.getSzNickName());
        // An empty photo is 200 zero bytes and must read back as "", not null.
        assertEquals("", som.getSzPhoto());
        assertEquals(31, som.getAge());
    }

    @Test
    public void anEmptyRoomUserListPostsNobody() {
        // Just the count 0: four bytes, no records.
        byte[] data = list();

        BaseSocket.getInstance().liveRoomMsg(10001, data, data.length);

        assertTrue(posted.isEmpty());
    }

    @Test
    public void aNewcomerIsOneRecordFromTheStart() {
        // No count here: a newcomer message is a bare record.
        byte[] data = record(10003, "Mei Lin", 5, "http://pic/mei.png", 2, 1, 0, 0, 22);

        BaseSocket.getInstance().roomNewCom(10001, data, data.length);

        assertEquals(1, posted.size());
        assertEquals(10003, posted.get(0).getnUserIdx());
        assertEquals("Mei Lin", posted.get(0).getSzNickName());
        assertEquals(5, posted.get(0).getnLevel());
    }
}
