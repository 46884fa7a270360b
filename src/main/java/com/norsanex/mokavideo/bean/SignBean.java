/*
 * Models a sign-in response: a string error code plus one nested result, not a list, holding four
 * int values. The result stays null until setResult assigns it, so callers reading getResult must
 * expect null.
 */
package com.norsanex.mokavideo.bean;

public class SignBean {

    private String errorcode;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public static class ResultBean {

        /**
         * These field names start with a capital letter; their accessors are getIsSign,
         * getSignDays and so on, and IsSign is an int, not a boolean.
         */
        private int IsSign;
        private int SignDays;
        private int TodayMoney;
        private int TomorrowMoney;

        public int getIsSign() {
            return IsSign;
        }

        public void setIsSign(int IsSign) {
            this.IsSign = IsSign;
        }

        public int getSignDays() {
            return SignDays;
        }

        public void setSignDays(int SignDays) {
            this.SignDays = SignDays;
        }

        public int getTodayMoney() {
            return TodayMoney;
        }

        public void setTodayMoney(int TodayMoney) {
            this.TodayMoney = TodayMoney;
        }

        public int getTomorrowMoney() {
            return TomorrowMoney;
        }

        public void setTomorrowMoney(int TomorrowMoney) {
            this.TomorrowMoney = TomorrowMoney;
        }
    }
}
