/*
 * Adds a fixed set of client headers to every outgoing OkHttp request, then passes the rebuilt
 * request down the chain. Values come from app meta-data, the package version, stored preferences
 * (user id, token, address), device info and the current network type. Each value is read again on
 * every request, so a changed preference shows up on the next call.
 */
package com.norsanex.mutils.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.norsanex.mutils.Base64;
import com.norsanex.mutils.NetworkUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddInfoInterceptor implements Interceptor {

    private Context context;

    public AddInfoInterceptor(Context context){

        this.context=context;

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder keeps the original headers, and addHeader appends rather than replaces, so a
        // header that is already present gets a second value.
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("devicetype","android");//设备类型
        String channel=ToolUtils.getAppMetaData(context,"Channel_Code");
        // channelid is sent only when the meta-data value is non-empty; every other header is
        // added unconditionally.
        if (!TextUtils.isEmpty(channel)){
            builder.addHeader("channelid",channel);//渠道号
        }
        builder.addHeader("version", ToolUtils.getVersionName(context));//版本名
        builder.addHeader("userid",SPUtil.getInstance(context).getInt("user_id")+"");//用户ID
        // deviceid and uniques carry the same value, the MD5 of getUniUUID().
        builder.addHeader("deviceid",ToolUtils.stringToMD5(ToolUtils.getUniUUID()));//设备id
        builder.addHeader("MokaToken",SPUtil.getInstance(context).getString("moka_token", ""));//摩卡token
        builder.addHeader("phoneModel", ToolUtils.getSystemModel());//手机型号
        String netStatus;
        // Maps the network type to a digit string: none gives "0", Wi-Fi "1", mobile "2", and any
        // other type "3".
        switch (NetworkUtils.getNetworkType(context)){
            case NETWORK_NO:
                netStatus = "0";
                break;
            case NETWORK_WIFI:
                netStatus = "1";
                break;
            case NETWORK_MOBILE:
                netStatus = "2";
                break;
            default:
                netStatus = "3";
                break;
        }
        builder.addHeader("networkStatus",netStatus);//网络状态"networkStatus"
        builder.addHeader("buildVersion", ToolUtils.getVersionCode(context));//版本号

        builder.addHeader("systemVersion", Build.VERSION.RELEASE);//安卓系统
        builder.addHeader("appid", ToolUtils.getAppMetaData(context,"channel_appid"));
        // The stored address string is turned into UTF-8 bytes and Base64-encoded before it goes
        // into the header.
        builder.addHeader("locatio", Base64.encode(SPUtil.getInstance(context).getString("address").getBytes("UTF8")));

        builder.addHeader("languetype", ToolUtils.getLanguage(context) + "");

        //唯一标识
        builder.addHeader("uniques", ToolUtils.stringToMD5(ToolUtils.getUniUUID()));

        return chain.proceed(builder.build());
    }


}
