package com.norsanex.mokavideo.session.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.netease.nim.avchatkit.customattachment.CallRecordsAttachment;
import com.netease.nim.avchatkit.customattachment.CostInformationAttachment;
import com.netease.nim.avchatkit.customattachment.CustomAttachment;
import com.netease.nim.avchatkit.customattachment.GiftInformationAttachment;
import com.netease.nim.avchatkit.customattachment.WinningInformationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.junit.Test;

/**
 * The chat's custom messages travel as the attachment's {"type":n,"data":{...}} text and are read back by the
 * parser SessionHelper registers (the IM store does the same with every custom message it delivers).
 */
public class CustomAttachParserTest {

    private final CustomAttachParser parser = new CustomAttachParser();

    @Test
    public void everyKindTheAppSendsComesBackWithItsFields() {
        ShortInformationAttachment booking = roundTrip(new ShortInformationAttachment(1));
        assertEquals(1, booking.getShortMessageType());

        FastCommandAttachment phrase = roundTrip(new FastCommandAttachment(7, "Hello there"));
        assertEquals(7, phrase.getShortMessageType());
        assertEquals("Hello there", phrase.getMessageContent());

        GiftInformationAttachment gift = roundTrip(new GiftInformationAttachment("Som", "Rose", 3, "Nok"));
        assertEquals("Som", gift.getFromNick());
        assertEquals("Rose", gift.getGiftName());
        assertEquals(3, gift.getNumber());
        assertNull(gift.getToNick()); // not part of the message

        // Multiple and money travel as text, not numbers.
        WinningInformationAttachment win = roundTrip(new WinningInformationAttachment("Som", "Star", 2, "10", "500"));
        assertEquals("Star", win.getGiftName());
        assertEquals(2, win.getGiftNumber());
        assertEquals("10", win.getWinningMultiple());
        assertEquals("500", win.getWinningMoney());

        CostInformationAttachment cost = new CostInformationAttachment();
        cost.setHiCoin("60");
        cost.setGoldBar("30");
        cost.setTimeStamp(125);
        cost = roundTrip(cost);
        assertEquals("60", cost.getHiCoin());
        assertEquals("30", cost.getGoldBar());
        assertEquals(125, cost.getTimeStamp());

        CallRecordsAttachment call = roundTrip(new CallRecordsAttachment(CallRecordsAttachment.RecordState.Rejected));
        // The state is sent as its value and read back through enumOfValue.
        assertEquals(CallRecordsAttachment.RecordState.Rejected,
                CallRecordsAttachment.RecordState.enumOfValue(call.getState()));

        // The sticker is checked only by roundTrip: same class and same packed JSON.
        roundTrip(new StickerAttachment("ajmd", "ajmd001"));
    }

    @Test
    public void receivedOnlyKindsKeepTheirDataAsItCame() {
        for (int type : new int[]{2, 4, 5}) { // snap chat, whiteboard, red packet
            String json = "{\"type\":" + type + ",\"data\":{\"a\":1,\"b\":\"x\"}}";
            MsgAttachment a = parser.parse(json);
            assertEquals(type, ((CustomAttachment) a).getType());
            // Parsed objects are compared, so key order and spacing may differ but no field may be
            // lost.
            assertEquals(JSON.parseObject(json), JSON.parseObject(a.toJson(false)));
        }
        assertTrue(parser.parse("{\"type\":2,\"data\":{}}") instanceof SnapChatAttachment);
        assertTrue(parser.parse("{\"type\":4,\"data\":{}}") instanceof RTSAttachment);
        assertTrue(parser.parse("{\"type\":5,\"data\":{}}") instanceof RedPacketAttachment);
    }

    @Test
    public void unknownKindsAndBrokenTextGiveNoAttachment() {
        assertNull(parser.parse("{\"type\":1,\"data\":{}}"));   // guess: no class
        assertNull(parser.parse("{\"type\":6,\"data\":{}}"));   // opened red packet: no class
        // Any type without a class gives null, as does text that is not JSON.
        assertNull(parser.parse("{\"type\":99,\"data\":{}}"));
        assertNull(parser.parse("not json"));
        // a kind without its data keeps its defaults
        ShortInformationAttachment empty = (ShortInformationAttachment) parser.parse("{\"type\":52}");
        assertEquals(0, empty.getShortMessageType());
    }

    /** Packs the attachment as it is sent, parses it back, and checks it is the same kind and packs the same. */
    @SuppressWarnings("unchecked")
    private <T extends CustomAttachment> T roundTrip(T sent) {
        String json = sent.toJson(false);
        MsgAttachment back = parser.parse(json);
        // The exact class is required, so a parent or look-alike type fails the check.
        assertEquals(sent.getClass(), back.getClass());
        // JSON objects are compared rather than strings, so field order does not matter.
        assertEquals(JSON.parseObject(json), JSON.parseObject(back.toJson(false)));
        // The class check above makes this cast hold for the caller's type.
        return (T) back;
    }
}
