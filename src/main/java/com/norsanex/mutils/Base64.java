package com.norsanex.mutils;

/**
 * Base64 编码, 结果不换行, 可直接放进请求头
 */
public class Base64 {

    /**
     * NO_WRAP keeps even long output on one line, with no trailing newline.
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
