package com.norsanex.mokavideo.bean;

import java.util.List;

/**
 * Balance reply; the first result entry holds the remaining coins and the first-recharge offer
 * text.
 */
public class UserResidueBean {

    private String errorcode;
    /**
     * Only the first entry is read; a null or empty list has no balance to show.
     */
    private List<ResultBean> result;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Balance of one user; recharges is empty when there is no first-recharge offer.
     */
    public static class ResultBean {

        /**
         * A double, so a balance can carry a fraction; format it before display.
         */
        private double residuemoney;
        /**
         * May be null when the reply omits the key, not only empty.
         */
        private String recharges;

        public double getResiduemoney() {
            return residuemoney;
        }

        public void setResiduemoney(double residuemoney) {
            this.residuemoney = residuemoney;
        }

        public String getRecharges() {
            return recharges;
        }

        public void setRecharges(String recharges) {
            this.recharges = recharges;
        }
    }
}
