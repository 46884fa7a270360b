/*
 * Holds one gift's catalog data together with its selection state, and exposes it through the
 * GiftResult interface so code typed against that interface can read it. The catalog fields come
 * from the full constructor or the setters, while isChoose and currentChooseNum are not
 * constructor arguments and change only through setChoose and setCurrentChooseNum.
 */
package com.norsanex.mokavideo.bean.daobean;

import com.norsanex.mutils.bean.GiftResult;

public class GiftBean implements GiftResult {

    private int id;
    private String name;
    private int price;
    private String giftpicurl;
    private String giftfileurl;
    private int stype;
    private int ishot;
    private String filename;
    private int isshow;

    /**
     * Neither selection field is set by either constructor, so both start as false and 0 and must
     * be set afterwards.
     */
    private boolean isChoose;
    private int currentChooseNum;

    private String describe;//礼物描述
    private int islucky;//	是否是幸运礼物（0：不是 1是）

    /**
     * Arguments follow field order except that the two selection fields are skipped; describe and
     * islucky come after isshow, so a call that swaps the int arguments still compiles.
     */
    public GiftBean(int id, String name, int price, String giftpicurl, String giftfileurl, int stype, int ishot, String filename, int isshow, String describe, int islucky) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.giftpicurl = giftpicurl;
        this.giftfileurl = giftfileurl;
        this.stype = stype;
        this.ishot = ishot;
        this.filename = filename;
        this.isshow = isshow;
        this.describe = describe;
        this.islucky = islucky;
    }

    /**
     * Leaves every int at 0, both booleans false and every String null until the setters run.
     */
    public GiftBean() {
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public String getGiftpicurl() {
        return giftpicurl;
    }

    public void setGiftpicurl(String giftpicurl) {
        this.giftpicurl = giftpicurl;
    }

    @Override
    public String getGiftfileurl() {
        return giftfileurl;
    }

    public void setGiftfileurl(String giftfileurl) {
        this.giftfileurl = giftfileurl;
    }

    @Override
    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    @Override
    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    @Override
    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    @Override
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    public int getCurrentChooseNum() {
        return currentChooseNum;
    }

    @Override
    public void setCurrentChooseNum(int currentChooseNum) {
        this.currentChooseNum = currentChooseNum;
    }

    @Override
    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public int getIslucky() {
        return islucky;
    }

    public void setIslucky(int islucky) {
        this.islucky = islucky;
    }

    /**
     * Leaves out describe and islucky; String fields print inside single quotes, so a null prints
     * as 'null'.
     */
    @Override
    public String toString() {
        return "GiftBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", giftpicurl='" + giftpicurl + '\'' +
                ", giftfileurl='" + giftfileurl + '\'' +
                ", stype=" + stype +
                ", ishot=" + ishot +
                ", filename='" + filename + '\'' +
                ", isshow=" + isshow +
                ", isChoose=" + isChoose +
                ", currentChooseNum=" + currentChooseNum +
                '}';
    }
}
