/*
 * Pairs an int state, matching the int constants below, with a string map of extra parameters. The
 * string constants are outcome codes, each described by its own comment.
 */
package com.netease.nim.avchatkit.avchatevent;

import java.util.HashMap;
import java.util.Map;

public class VideoState {
    public static final int START_STATUS = 0;
    public static final int NO_MONEY = 1;
    public static final int START_COUNT_DOWN = 2;
    public static final int RECEIVE_STATUS = 4;
    public static final String STAR_STUS = "starstus";
    public static final String ARGEE_MAIN_REFUSE = "0";//同意主播发起通话，使用过程中拒绝
    public static final String AGREE_GREE = "1";//同意主播发起通话
    public static final String REFUSE_DELINE_CALL = "2";//拒绝并挂断发起的通话
    public static final String REFUSE_IN_CALL = "3";//通话过程中主动挂断
    public static final String REFUSE_USER_CANCEL = "4";//无人接听 用户拒绝接听
    public static final String REFUSE_STAR_OUTLINE = "5";//无人接听 主播离线
    public int state;
    /**
     * Starts as an empty HashMap; setParam replaces it, so passing null leaves getParam returning
     * null.
     */
    private Map<String,String> param =new HashMap<>();

    public VideoState(int state) {
        this.state = state;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}
