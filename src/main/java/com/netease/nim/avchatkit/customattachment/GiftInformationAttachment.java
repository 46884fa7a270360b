/*
 * Carries a gift notice as attachment type GiftInformation (51). The sender nickname, gift name
 * and count go into the data object under snake_case keys, and parseData reads the same three
 * back.
 */
package com.netease.nim.avchatkit.customattachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 礼物展示
 */
public class GiftInformationAttachment extends CustomAttachment {
    private static final String FROM_NICK = "from_nick";
    private static final String GIFT_NAME = "gift_name";
    private static final String GIFT_NUMBER = "gift_number";

    private String fromNick;
    /**
     * Kept in memory only: neither packData nor parseData touches it, so a parsed attachment has a
     * null toNick.
     */
    private String toNick;
    private String giftName;
    private int number;

    public GiftInformationAttachment() {
        super(CustomAttachmentType.GiftInformation);
    }

    /**
     * The arguments come in the order from, gift, number, to, which differs from the field order,
     * so callers pass the recipient last.
     */
    public GiftInformationAttachment(String fromNick, String giftName, int number, String toNick) {
        super(CustomAttachmentType.GiftInformation);
        this.fromNick = fromNick;
        this.toNick = toNick;
        this.giftName = giftName;
        this.number = number;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.fromNick = data.getString(FROM_NICK);
        this.giftName = data.getString(GIFT_NAME);
        // A missing "gift_number" is read as 0.
        this.number=data.getIntValue(GIFT_NUMBER);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(FROM_NICK, this.fromNick);
        data.put(GIFT_NAME, this.giftName);
        // The count goes out as a JSON number, not a string.
        data.put(GIFT_NUMBER,this.number);
        return data;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getToNick() {
        return toNick;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }
}
