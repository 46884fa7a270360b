package com.netease.nim.avchatkit.bean;

import java.util.List;

/**
 * Answer of Livel/GetChatServerIPInfo: the room (chat) server addresses.
 */
public class ChatServerIPInfo {

    private String errorcode;
    /**
     * Nothing here gives a default. Check for null or empty before taking an address.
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

    public static class ResultBean {
        private String ipAddress;
        /**
         * An int, so it reads 0 when the answer omits it.
         */
        private int port;

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }
    }
}
