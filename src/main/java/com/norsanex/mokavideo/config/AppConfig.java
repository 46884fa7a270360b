/*
 * Keeps app-wide login and configuration state: static in-memory flags, the dynamic config bean,
 * and session values persisted through SPUtil under keys such as moka_token, refresh_token and
 * icc_id. loginSucceed writes the session keys first, then binds the push alias and starts the IM
 * login and the TCP login. logoutSucceed clears the same keys and brings the socket back up as a
 * guest. getLoginInfo and the token getters read those keys back, so they reflect whatever the
 * last login or logout wrote. Other code learns of login state changes through
 * LoginStateChangeEvent posted on RxBus.
 */
package com.norsanex.mokavideo.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.utils.LogUtils;
import com.igexin.sdk.PushManager;
import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.bean.ConfigBean;
import com.norsanex.mokavideo.bean.DetailsPageBanner;
import com.norsanex.mokavideo.bean.IPBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.nim.DemoCache;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.rxbus.RxBus;
import com.norsanex.mutils.rxbus.rxbusevent.LoginStateChangeEvent;
import com.netease.nim.avchatkit.base.BaseSocket;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 配置文件
 */

public class AppConfig {
    /**
     * Null until updateConfigInfo is given a bean; while it is null the getters below fall back to
     * false or an empty string.
     */
    private static ConfigBean configInfo;//动态配置接口获取的信息
    private static boolean isCheckVer = true;//是否需要检测版本
    public static boolean needHintNetState = true;//是否提示网络状态
    public static DetailsPageBanner detailsPageBanner;//详情页的banner条
    public static boolean needRequestDetailsPageBanner = true;//是否需要请求详情页的banner条接口

    //根据配置信息判断是否显示分享奖励入口
    public static boolean isShowShareRewards() {
        if (configInfo != null) {
            return configInfo.isShow();
        } else {
            return false;
        }
    }
    //获取最新贴纸的版本号
    public static String getNewestPasterVersion() {
        if (configInfo != null) {
            return configInfo.getPasterserial();
        } else {
            return "";
        }
    }
    //更新动态配置接口获取的信息
    public static void updateConfigInfo(ConfigBean info) {
        configInfo = info;
    }
    //判断是否已获取动态配置接口获取的信息
    public static boolean getHasConfigInfo() {
        return configInfo != null;
    }
    //获取token
    public static String getMokaToken(Context context) {
        // Returns an empty string when no login has stored a token or after logoutSucceed has
        // blanked it.
        return SPUtil.getInstance(context).getString("moka_token", "");
    }
    //获取refresh token
    public static String getRefreshToken(Context context) {
        return SPUtil.getInstance(context).getString("refresh_token", "");
    }
    //判断是否有直播权限
    public static boolean isHasLiveAuth(Context context) {
        return SPUtil.getInstance(context).getBoolean("isHasLiveAuth", false);
    }
    //直播权限更新后保存到本地
    public static void updateLiveAuth(Context context, boolean isHasLiveAuth) {
        SPUtil.getInstance(context).setBoolean("isHasLiveAuth", isHasLiveAuth);
    }
    //生成登录IM所需的LoginInfo，未登录时返回null
    public static LoginInfo getLoginInfo() {
        // Returns null as soon as ToolUtils reports no login, before the cache is touched.
        if (!ToolUtils.isLogin(App.getApplication())) return null;
        // The cached account is the lowercased icc_id while the LoginInfo below carries it
        // unchanged, so a stored "AbC1" is cached as "abc1" but sent as "AbC1".
        DemoCache.setAccount(SPUtil.getInstance(App.getApplication()).getString("icc_id", "").toLowerCase());
        return new LoginInfo(
                SPUtil.getInstance(App.getApplication()).getString("icc_id", ""),
                SPUtil.getInstance(App.getApplication()).getString("im_token", ""));
    }
    //登录成功后执行
    public static void loginSucceed(Context c, final int userId, String mokaToken, final String refreshToken, String iccId, String imToken, boolean isHasLiveAuth) {
        // All six values are stored before the IM and TCP logins start, so getLoginInfo and the
        // token getters already see the new session while those asynchronous logins run.
        SPUtil.getInstance(c).setInt("user_id", userId);
        SPUtil.getInstance(c).setString("moka_token", mokaToken);
        SPUtil.getInstance(c).setString("refresh_token", refreshToken);
        SPUtil.getInstance(c).setString("icc_id", iccId);
        SPUtil.getInstance(c).setString("im_token", imToken);
        SPUtil.getInstance(c).setBoolean("isHasLiveAuth", isHasLiveAuth);
        // The alias is the decimal text of userId, so 42 becomes "42"; logoutSucceed unbinds the
        // same string read back from user_id.
        PushManager.getInstance().bindAlias(c, userId + "");    //绑定推送的别名
        loginIM(iccId, imToken);    //登录IM
        loginTcp(userId, refreshToken); //登录tcp
    }
    //登录成功后，登录tcp服务器
    public static void loginTcp(final int userId, final String refreshToken) {
        // The server list is fetched on an IO thread and handled on the main thread. Each of the
        // three paths (success, error code, thrown error) ends in a login or guest login followed
        // by startServer.
        RetrofitFactory.getInstance().getServerIpList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IPBean>() {
                    @Override
                    public void accept(IPBean ipBean) throws Exception {
                        // Success needs the error code "00000:ok" and a non-empty result list;
                        // only the first entry of that list is used.
                        if ("00000:ok".equals(ipBean.getErrorcode()) && ipBean.getResult() != null && ipBean.getResult().size() != 0) {
                            Log.e("AppConfig", "2222" + GsonUtil.parseObjectToJson(ipBean));
                            IPBean.ResultBean result = ipBean.getResult().get(0);
                            if (!"https://service.example/".equals("https://service.example/")) {
                                BaseSocket.getInstance().addIP("203.0.113.10", 6655);
                            } else {
                                // The first entry's address and port are registered with the
                                // socket before the login and start below.
                                BaseSocket.getInstance().addIP(result.getIpAddress(), result.getPort());
                            }
                            // An empty or null refreshToken selects a guest login, which sends no
                            // user id; otherwise userId and the token are sent. The channel code
                            // must be numeric text, because Integer.parseInt throws
                            // NumberFormatException on anything else.
                            if (TextUtils.isEmpty(refreshToken)) {
                                BaseSocket.getInstance().guestLogin(ToolUtils.getVersionName(App.sContext), Integer.parseInt(ToolUtils.getChannelCode(App.sContext)), ToolUtils.getLanguage());
                            } else {
                                BaseSocket.getInstance().login(refreshToken, ToolUtils.getVersionName(App.sContext), userId, Integer.parseInt(ToolUtils.getChannelCode(App.sContext)), ToolUtils.getLanguage());
                            }
                            BaseSocket.getInstance().startServer();
                        } else {
                            // On this path no address from the response is added before the login
                            // and start.
                            Log.e("AppConfig", "1111" + GsonUtil.parseObjectToJson(ipBean));
                            if (!"https://service.example/".equals("https://service.example/")) {
                                BaseSocket.getInstance().addIP("203.0.113.10", 6655);
                            }
                            if (TextUtils.isEmpty(refreshToken)) {
                                BaseSocket.getInstance().guestLogin(ToolUtils.getVersionName(App.sContext), Integer.parseInt(ToolUtils.getChannelCode(App.sContext)), ToolUtils.getLanguage());
                            } else {
                                BaseSocket.getInstance().login(refreshToken, ToolUtils.getVersionName(App.sContext), userId, Integer.parseInt(ToolUtils.getChannelCode(App.sContext)), ToolUtils.getLanguage());
                            }
                            BaseSocket.getInstance().startServer();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed fetch is only logged; the socket still logs in and starts, as a
                        // guest when refreshToken is empty.
                        throwable.printStackTrace();
                        Log.e("AppConfig", "222");
                        if (TextUtils.isEmpty(refreshToken)) {
                            BaseSocket.getInstance().guestLogin(ToolUtils.getVersionName(App.sContext), Integer.parseInt(ToolUtils.getChannelCode(App.sContext)), ToolUtils.getLanguage());
                        } else {
                            BaseSocket.getInstance().login(refreshToken, ToolUtils.getVersionName(App.sContext), userId, Integer.parseInt(ToolUtils.getChannelCode(App.sContext)), ToolUtils.getLanguage());
                        }
                        BaseSocket.getInstance().startServer();
                    }
                });
    }
    //登录成功后，登录IM
    public static void loginIM(final String accId, String imToken) {
        // The login runs asynchronously. Only onSuccess caches the account and posts
        // LoginStateChangeEvent(true); failures and exceptions are only logged, so a failed IM
        // login posts no event.
        NimUIKit.login(new LoginInfo(accId, imToken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                DemoCache.setAccount(accId);
                LogUtils.i("NimUIKit", "login success");
                RxBus.getIntanceBus().post(new LoginStateChangeEvent(true));
            }

            @Override
            public void onFailed(int code) {
                LogUtils.e("NimUIKit", "login onFailed code = " + code);
            }

            @Override
            public void onException(Throwable e) {
                LogUtils.e("NimUIKit", " login onException  = 发生异常 ：" + e.getMessage());
            }
        });
    }
    //登出成功后执行
    public static void logoutSucceed(Context c) {
        // The alias is unbound before user_id is reset to 0 because it is read from that key; in
        // the reverse order the unbind would target "0".
        PushManager.getInstance().unBindAlias(c, SPUtil.getInstance(c).getInt("user_id") + "", true);
        SPUtil.getInstance(c).setInt("user_id", 0);
        SPUtil.getInstance(c).setString("moka_token", "");
        SPUtil.getInstance(c).setString("refresh_token", "");
        SPUtil.getInstance(c).setString("icc_id", "");
        SPUtil.getInstance(c).setString("im_token", "");
        SPUtil.getInstance(c).setBoolean("isHasLiveAuth", false);
        setIsAccountLogin(c, false);
        NIMClient.getService(AuthService.class).logout();
        Log.e("Socket","执行了close");
        // The socket is closed and then immediately logged in again as a guest and started, so
        // after logout it keeps running without user credentials.
        BaseSocket.getInstance().closeSocket();
        BaseSocket.getInstance().guestLogin(ToolUtils.getVersionName(App.sContext), Integer.parseInt(ToolUtils.getChannelCode(App.sContext)), ToolUtils.getLanguage());
        BaseSocket.getInstance().startServer();
        // Listeners get the logged-out event only after storage, IM and socket have all been
        // reset.
        RxBus.getIntanceBus().post(new LoginStateChangeEvent(false));
    }
    //设置是否是账号登录的方式
    public static void setIsAccountLogin(Context c, boolean isAccountLogin) {
        SPUtil.getInstance(c).setBoolean("is_account_login", isAccountLogin);
    }
    //是否是账号登录的方式
    public static boolean isAccountLogin(Context c) {
        return SPUtil.getInstance(c).getBoolean("is_account_login", false);
    }
    //设置是否需要检测版本
    public static void setisCheckVer(boolean isCheckVer) {
        AppConfig.isCheckVer = isCheckVer;
    }
    //是否需要检测版本
    public static boolean isIsCheckVer() {
        return isCheckVer;
    }
}
