package com.norsanex.mutils.http;

/**
 * Keeps one global LoginAdapter in a static field and forwards repeat-login and quiet-login
 * requests to it; calls made before an adapter is set do nothing.
 */
public class LoginUtil {

    public static LoginAdapter login;

    public static void gotoLogin(){
        if(login!=null){
            login.repeatLogin();
        }
    }

    public static void quietLogin(){
        if(login!=null){
            login.quietLogin();;
        }
    }

    public static void setLoginAdapter(LoginAdapter adapter){
        login=adapter;
    }
}
