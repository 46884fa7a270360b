/*
 * Read-only getters for a gift's text, URLs, price and int flags, plus a settable chosen count;
 * the three constants number gift kinds 0 to 2.
 */
package com.norsanex.mutils.bean;

import java.io.Serializable;

public interface GiftResult extends Serializable{


    public static final int SMALL_GIFT=0;
    public static final int BIG_GIFT=1;
    public static final int LUCK_GIFT=2;
    String getName();
    String getDescribe();
    String getGiftpicurl();
    String getGiftfileurl();
    String getFilename();
    int getPrice();
    int getId();
    int getIslucky();
    int getIshot();
    int getIsshow();
    int getStype();
    boolean isChoose();
    int getCurrentChooseNum();
    void setCurrentChooseNum(int num);
}
