/*
 * Routes navigation from an X5 WebView. An http or https URL whose isopennew query parameter is 1
 * opens in GameWebViewActivity, with the landscape and fullscreen extras taken from its query; any
 * other http URL loads in place. A non-http URL is handed to the system as an ACTION_VIEW intent,
 * or to skipBrowser when no app can take it. Each page start reads the menuType parameter and
 * passes it to the public menuType method, which is empty here.
 */
package com.norsanex.mokavideo.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.norsanex.mokavideo.activity.GameWebViewActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MiaoLiveWebViewClient extends WebViewClient {

    private Activity context;

    /**
     * When true, the host activity finishes after a URL is handed to GameWebViewActivity, so going
     * back skips this page.
     */
    private boolean onlyOne;


    public MiaoLiveWebViewClient(Activity context, boolean onlyOne) {
        this.context = context;
        this.onlyOne = onlyOne;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // An empty URL is left to the superclass default.
        if (TextUtils.isEmpty(url)) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        // The prefix check matches both http and https, so both use the same query rules.
        if (url.startsWith("http")) {
            Uri uri = Uri.parse(url);

            //是否重新打开
            String isopennew = uri.getQueryParameter("isopennew");

            // Only the exact value "1" opens a new screen; a missing parameter is null, which
            // TextUtils.equals treats as not equal.
            if (TextUtils.equals("1", isopennew)) {

                //是否有菜单（标题栏），没有则全屏
                String ishavemenu = uri.getQueryParameter("ishavemenu");
                boolean isTitle = TextUtils.equals("1", ishavemenu);

                //1 竖屏 2 横屏
                String screenmode = uri.getQueryParameter("screenmode");
                // Any screenmode other than "2", including none, means portrait, so isLandscape is
                // false.
                boolean isLandscape = TextUtils.equals("2", screenmode);

                Intent intent = new Intent();
                intent.setClass(context, GameWebViewActivity.class);
                intent.putExtra("WEB_URL", url);
                intent.putExtra("web_orientation", isLandscape);
                // The fullscreen flag is the inverse of ishavemenu; for example,
                // "?isopennew=1&ishavemenu=1&screenmode=2" gives web_orientation true and web_full
                // false.
                intent.putExtra("web_full", !isTitle);
                context.startActivity(intent);

                if(onlyOne){
                    context.finish();
                }
                // Returning true stops the current WebView from loading the URL itself.
                return true;
            }
            //由Webview 自行加载
            return super.shouldOverrideUrlLoading(view, url);

        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // A null result means no installed app handles this scheme, and startActivity would
            // then throw ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                skipBrowser(url);
            } else {
                context.startActivity(intent);
            }
            // Both branches return true, so the WebView never tries to load a non-http scheme.
            return true;
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        String menuType;
        // A non-http page start gets an empty menuType instead of a query lookup.
        if(url.startsWith("http")){
            Uri uri = Uri.parse(url);
            // getQueryParameter returns null when the parameter is absent, so menuType can receive
            // null as well as an empty string.
            menuType = uri.getQueryParameter("menuType");
        }else {
            menuType = "";
        }
        menuType(menuType);
    }

    public void showTitle(boolean showTitle){

    }

    public void menuType(String menuType){

    }


    /**
     * Maps three known app-scheme prefixes to a web page opened with ACTION_VIEW.
     */
    private void skipBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        //跳转淘宝的回退链接
        String TAOBAO_URL = "https://store.example";
        String TAOBAO_KEY = "taobao://store.m.example";

        //跳转微信的回退链接
        String WECHAT_URL = "https://weixin.qq.com";
        String WECHAT_KEY = "weixin://";

        //跳转qq的回退连接
        String QQ_URL = "https://im.qq.com";
        String QQ_KEY = "mqqwpa://";

        String s = "";
        if (url.startsWith(TAOBAO_KEY)) {
            s = TAOBAO_URL;
        } else if (url.startsWith(WECHAT_KEY)) {
            s = WECHAT_URL;

        } else if (url.startsWith(QQ_KEY)) {
            s = QQ_URL;
        }
        // When no prefix matches, nothing opens, and the URL has already been consumed by the
        // caller's return true.
        if (TextUtils.isEmpty(s)) {
            return;
        }

        intent.setData(Uri.parse(s));
        context.startActivity(intent);
    }
}
