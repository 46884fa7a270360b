package com.norsanex.mutils.http;

/**
 * String constants: the meta-data key channel_appid, which AddInfoInterceptor also reads, plus
 * three code values.
 */
public interface Pac {
    public static final String PAC = "channel_appid";
    public static final String GOOGLE_PAC = "100";
    public static final String COMPANY_PAC= "200";
    public static final String MAJIA_BANANA_PAC = "300";
}
