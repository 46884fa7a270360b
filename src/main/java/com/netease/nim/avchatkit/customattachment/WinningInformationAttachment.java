/*
 * Carries a winning notice as attachment type WinningInformation (54) with five fields: sender
 * nickname, gift name, gift count, multiple and winnings. packData writes them into the data
 * object and parseData reads them back under the same keys, so a field added to one must be added
 * to the other. The multiple and the money travel as strings; only the count is an int.
 */
package com.netease.nim.avchatkit.customattachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 中奖送礼
 */
public class WinningInformationAttachment extends CustomAttachment{
    private static final String FROM_NICK      = "from_nick";
    private static final String GIFT_NAME      = "gift_name";
    private static final String GIFT_NUMBER    = "gift_number";
    /**
     * Unlike the other keys this one is camelCase, "winningMultiple", and senders must use exactly
     * this spelling or parseData reads null.
     */
    private static final String WINNING_MULTIPLE    = "winningMultiple";
    private static final String WINNING_MONEY    = "winning_money";
    private String fromNick;
    private String giftName;
    private int giftNumber;
    private String winningMultiple;
    private String winningMoney;
    public WinningInformationAttachment() {
        super(CustomAttachmentType.WinningInformation);
    }

    /**
     * The multiple and the money are taken as text and stored unchanged.
     */
    public WinningInformationAttachment(String fromNick, String giftName, int giftNumber, String winningMultiple, String winningMoney) {
        super(CustomAttachmentType.WinningInformation);
        this.fromNick = fromNick;
        this.giftName = giftName;
        this.giftNumber = giftNumber;
        this.winningMultiple = winningMultiple;
        this.winningMoney = winningMoney;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.fromNick = data.getString(FROM_NICK);
        this.giftName = data.getString(GIFT_NAME);
        // A missing "gift_number" is read as 0, while the string fields fall back to null.
        this.giftNumber=data.getIntValue(GIFT_NUMBER);
        this.winningMultiple = data.getString(WINNING_MULTIPLE);
        this.winningMoney = data.getString(WINNING_MONEY);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(FROM_NICK, this.fromNick);
        data.put(GIFT_NAME, this.giftName);
        data.put(GIFT_NUMBER,this.giftNumber);
        // fastjson drops null values by default when serializing, so the receiver sees an unset
        // field as an absent key.
        data.put(WINNING_MULTIPLE,this.winningMultiple);
        data.put(WINNING_MONEY,this.winningMoney);
        return data;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getWinningMultiple() {
        return winningMultiple;
    }

    public void setWinningMultiple(String winningMultiple) {
        this.winningMultiple = winningMultiple;
    }

    public String getWinningMoney() {
        return winningMoney;
    }

    public void setWinningMoney(String winningMoney) {
        this.winningMoney = winningMoney;
    }
}
