/*
 * Models a version check response with a string error code, an int IsCheck flag and a list of
 * VersionInfoBean entries, plus a set of update type codes.
 */
package com.norsanex.mokavideo.bean;

import java.util.List;

public class VersionBean {

    private String errorcode;
    /**
     * An int here, while VersionInfoBean keeps its own IsCheck as a boolean.
     */
    private int IsCheck;
    private List<VersionInfoBean> result;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public int getIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(int IsCheck) {
        this.IsCheck = IsCheck;
    }

    public List<VersionInfoBean> getResult() {
        return result;
    }

    public void setResult(List<VersionInfoBean> result) {
        this.result = result;
    }

    /**
     * Separate from the UpdateType nested in VersionInfoBean, which holds the same values;
     * isForced there reads its own copy, and since these fields are not final, assigning one copy
     * leaves the other unchanged.
     */
    public static class UpdateType{
        /**
         * 无更新
         */
        public static int NO_UPDATE = 0;
        /**
         * 建议更新
         */
        public static int SUGGEST_UPDATE = 1;
        /**
         * 强制更新
         */
        public static int FORCED_UPDATE = 2;


        /**
         * 有错误
         */
        public static int ERROR = 3;
    }
}
