package com.norsanex.mutils.http;

/**
 * Callbacks the host app registers through LoginUtil.setLoginAdapter; LoginUtil forwards
 * quietLogin and repeatLogin to them.
 */
public interface LoginAdapter {

    /**
     * 静默登录
     */
    public void quietLogin();

    /**
     * 重复登录，客户端退出到登录页
     */
    public void repeatLogin();

    /**
     * 退出登录
     */
    public void quitLogin();
}
