/*
 * Links LoginUtil's login callbacks to App: a repeat login clears the local session and opens the
 * login screen, a quiet login starts App's refresh request, and quitting does nothing.
 */
package com.norsanex.mokavideo.base;

import android.content.Context;

import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.http.LoginAdapter;

public class MokaLoginAdapter implements LoginAdapter {

    @Override
    public void repeatLogin() {
        //判断是否已经登录 退出登录 返回登录界面
        Context context = App.getApplication();
        // The local session is only cleared and the login screen only opened if ToolUtils still
        // reports a logged-in user.
        if (ToolUtils.isLogin(context)) {
            AppConfig.logoutSucceed(App.getApplication());
            App.goLogin();
        }
    }

    @Override
    public void quietLogin() {
        // App.quietLogin drops the call if a refresh is already running.
        App.quietLogin();
    }

    @Override
    public void quitLogin() {

    }
}
