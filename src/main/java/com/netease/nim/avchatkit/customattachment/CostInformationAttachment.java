/*
 * Holds a spend notice as attachment type CostInformation (50): two string amounts and an int
 * "timeStamp". packData writes them into the "data" object and parseData reads them back under the
 * same three keys.
 */
package com.netease.nim.avchatkit.customattachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 消耗憨币展示
 */
public class CostInformationAttachment extends CustomAttachment {

    public static final String NIM_HI_COIN	= "hiCoin";
    public static final String NIM_GOLD_BAR	= "goldBar";
    public static final String NIM_GTIME_STAMP	= "timeStamp";

    private String hiCoin;
    private String goldBar;
    private int timeStamp;

    public CostInformationAttachment() {
        super(CustomAttachmentType.CostInformation);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for a missing key, so an absent amount stays null rather than
        // empty.
        this.hiCoin = data.getString(NIM_HI_COIN);
        this.goldBar = data.getString(NIM_GOLD_BAR);
        // A missing or null "timeStamp" is read as 0.
        this.timeStamp=data.getIntValue(NIM_GTIME_STAMP);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // fastjson leaves null values out when serializing by default, so an unset amount drops
        // its key from the output.
        data.put(NIM_HI_COIN, this.hiCoin);
        data.put(NIM_GOLD_BAR, this.goldBar);
        data.put(NIM_GTIME_STAMP,this.timeStamp);
        return data;
    }

    public String getHiCoin() {
        return hiCoin;
    }

    public void setHiCoin(String hiCoin) {
        this.hiCoin = hiCoin;
    }

    public String getGoldBar() {
        return goldBar;
    }

    public void setGoldBar(String goldBar) {
        this.goldBar = goldBar;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }
}
