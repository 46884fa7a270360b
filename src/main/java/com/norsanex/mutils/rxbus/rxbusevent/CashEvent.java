package com.norsanex.mutils.rxbus.rxbusevent;

/**
 * 服务器推送的当前余额
 */
public class CashEvent {

    /**
     * The balance as pushed, not an amount to add.
     */
    private int cash;

    public CashEvent(int cash) {
        this.cash = cash;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }
}
