package com.norsanex.mutils.rxbus.rxbusevent;

/**
 * 登录状态改变: true 登录成功, false 退出登录
 */
public class LoginStateChangeEvent {

    /**
     * Not final: setLogin can change the flag after the event is built.
     */
    private boolean isLogin;

    public LoginStateChangeEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }
}
