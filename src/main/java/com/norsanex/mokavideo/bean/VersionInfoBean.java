/*
 * Holds one version entry: latest version strings and upgrade texts for iOS and Android, an int
 * update type, a boolean IsCheck and an Android link URL. isForced compares the type against this
 * class's own UpdateType codes.
 */
package com.norsanex.mokavideo.bean;

public class VersionInfoBean {

    private String ios_latest_version;
    private String ios_upgrade_desc;
    private String android_latest_version;
    private String android_upgrade_desc;
    private int type;
    private boolean IsCheck;
    private String android_link_url;

    public String getIos_latest_version() {
        return ios_latest_version;
    }

    public void setIos_latest_version(String ios_latest_version) {
        this.ios_latest_version = ios_latest_version;
    }

    public String getIos_upgrade_desc() {
        return ios_upgrade_desc;
    }

    public void setIos_upgrade_desc(String ios_upgrade_desc) {
        this.ios_upgrade_desc = ios_upgrade_desc;
    }

    public String getAndroid_latest_version() {
        return android_latest_version;
    }

    public void setAndroid_latest_version(String android_latest_version) {
        this.android_latest_version = android_latest_version;
    }

    public String getAndroid_upgrade_desc() {
        return android_upgrade_desc;
    }

    public void setAndroid_upgrade_desc(String android_upgrade_desc) {
        this.android_upgrade_desc = android_upgrade_desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * UpdateType here resolves to the nested class below, not VersionBean.UpdateType; with type 2
     * this returns true, with 0, 1 or 3 it returns false.
     */
    public boolean isForced(){
        return type == UpdateType.FORCED_UPDATE;
    }

    public boolean isCheck() {
        return IsCheck;
    }

    public void setCheck(boolean check) {
        IsCheck = check;
    }

    public String getAndroid_link_url() {
        return android_link_url;
    }

    /**
     * The parameter is named link_url but the value is stored in android_link_url.
     */
    public void setAndroid_link_url(String link_url) {
        this.android_link_url = link_url;
    }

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
