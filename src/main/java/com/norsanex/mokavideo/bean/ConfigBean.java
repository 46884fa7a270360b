/*
 * Holds a share-visibility flag and a paster serial string from configuration.
 */
package com.norsanex.mokavideo.bean;

public class ConfigBean {

    private int isshowShare;
    private String pasterserial;

    public int getIsshowShare() {
        return isshowShare;
    }

    public void setIsshowShare(int isshowShare) {
        this.isshowShare = isshowShare;
    }

    public String getPasterserial() {
        return pasterserial;
    }

    public void setPasterserial(String pasterserial) {
        this.pasterserial = pasterserial;
    }

    /**
     * Inverted flag: isshowShare 0 returns true, any other value such as 1 returns false.
     */
    public boolean isShow(){
        return isshowShare == 0;
    }
}
