package com.norsanex.mokavideo.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Caps input length at MAX_NUM length units, where ASCII counts half and anything else counts one.
 */
public class RichTextWatcher implements TextWatcher {

    private int MAX_NUM = 120;
    private int SUM_NUM = 0;
    private int RESULT_NUM = 0;
    FocusInterface mFocusInterface;

    public RichTextWatcher(FocusInterface mFocusInterface){
        this.mFocusInterface = mFocusInterface;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s.length() == 0){
            // RESULT_NUM only ever goes back to 0, so the cap stays at MAX_NUM.
            RESULT_NUM = 0;
        }

        // Focus is requested when the first character is typed.
        if(s.length() == 1){
            mFocusInterface.getFocus();
        }

        SUM_NUM = MAX_NUM + RESULT_NUM;
        // Length is measured in units and the cut keeps the longest prefix within SUM_NUM units: 200
        // ASCII letters count as 100 units and are kept, while 130 Chinese characters count as 130
        // units and are cut back to 120.
        if (calculateLength(s.toString()) > SUM_NUM) {
            int end = s.length();
            while (end > 0 && calculateLength(s.subSequence(0, end)) > SUM_NUM) {
                end--;
            }
            s.delete(end, s.length());
            mFocusInterface.getFocus();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }


    public interface FocusInterface{
        void getFocus();
    }

    /**
     * 计算分享内容的字数，一个汉字=两个英文字母 一个中文标点=两个英文标点
     */
    private  long calculateLength(CharSequence c) {
        // Example: "ab中" gives 0.5 + 0.5 + 1 = 2.0, and 3 ASCII letters give 1.5, which rounds to
        // 2.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            // Codes 1 to 126 count half; 0, 127 and everything above count as one.
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }
}
