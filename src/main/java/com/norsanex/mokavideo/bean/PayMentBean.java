package com.norsanex.mokavideo.bean;

import java.util.List;

/**
 * Price list reply: preset amounts in result, the custom range minval..maxval, and the anchor's
 * current ChatPrice (per minute).
 */
public class PayMentBean {

    private String errorcode;
    private int minval;
    private int maxval;
    /**
     * The capitalised name is kept as it stands, since a name-based JSON mapper takes the key from
     * it.
     */
    private int ChatPrice;
    private List<ResultBean> result;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public int getMinval() {
        return minval;
    }

    public void setMinval(int minval) {
        this.minval = minval;
    }

    public int getMaxval() {
        return maxval;
    }

    public void setMaxval(int maxval) {
        this.maxval = maxval;
    }

    public int getChatPrice() {
        return ChatPrice;
    }

    public void setChatPrice(int ChatPrice) {
        this.ChatPrice = ChatPrice;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One preset; name and value are numbers sent as strings (callers parse them).
     */
    public static class ResultBean {

        private String name;
        /**
         * Held as text: "30" must be parsed to 30 before any arithmetic, and a non-numeric string
         * will not parse.
         */
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
