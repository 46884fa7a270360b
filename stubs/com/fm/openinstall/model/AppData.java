/* Stand-in for the OpenInstall SDK class of the same name (not served): channel code and bound data (JSON text) of an install or wake-up. */
package com.fm.openinstall.model;

public class AppData {

    private final String mChannel;
    private final String mData;

    public AppData(String channel, String data) {
        mChannel = channel;
        mData = data;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + mChannel + "', data='" + mData + "'}";
    }
}
