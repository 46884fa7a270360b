/*
 * Opens a web page in a variant of WebviewActivity that has its own layout, a translucent status
 * bar and a different back icon. getIntent builds the full URL, and startActivity launches it.
 */
package com.norsanex.mokavideo.activity;

import android.content.Context;
import android.content.Intent;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mutils.XInject;

/**
 * <p>描述：WebViewActivity的标题被隐藏了</p>
 */
@XInject(contentViewId = R.layout.activity_web_view_for_no_title)
public class WebViewForNoTitleActivity extends WebviewActivity {
    /**
     * 直接打开H5页
     */
    public static void startActivity(Context context, String url, String append, String webTitle) {
        Intent intent = getIntent(context, url, append, webTitle);
        context.startActivity(intent);
    }

    /**
     * @param context    上下文
     * @param urlApi     api地址
     * @param append     下级地址
     * @param webTitle   页面标题
     * @return 打开本页的Intent
     */
    public static Intent getIntent(Context context, String urlApi, String append, String webTitle) {
        Intent intent = new Intent(context, WebViewForNoTitleActivity.class);
        // append is joined as-is with no separator added, so it must carry its own slash or query
        // mark if the base lacks one.
        String realUrl = getRealUrl(context, urlApi) + append;
        intent.putExtra("url", realUrl);
        intent.putExtra("webTitle", webTitle);
        return intent;
    }

    @Override
    protected void beforeInitView() {
        // The status bar settings are applied before the parent's beforeInitView runs;
        // setStatusBarTextThem is passed true.
        StatusbarUtils.enableTranslucentStatusbar(this);
        StatusbarUtils.setStatusBarTextThem(this, true);
        super.beforeInitView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, so the base setup is done before the back icon is swapped.
        ivToolbarBack.setImageResource(R.drawable.ic_back);
    }
}
