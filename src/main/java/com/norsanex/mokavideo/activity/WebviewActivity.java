package com.norsanex.mokavideo.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;

/**
 * 通用H5页面: 标题栏 + WebView, 加载失败时显示重新加载
 */
@XInject(contentViewId = R.layout.activity_webview)
public class WebviewActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;

    /**
     * Read from the "url" and "webTitle" extras, the keys WebViewForNoTitleActivity writes too.
     */
    protected String url;
    /**
     * webTitle may be null or empty; then onReceivedTitle puts the page's title in the toolbar.
     */
    protected String webTitle;
    /**
     * Set by a failed main-frame load, so onPageFinished keeps the error view instead of the page.
     */
    private boolean loadError;

    /**
     * 直接打开H5页
     */
    public static void startActivity(Context context, String url, String webTitle) {
        // Pass an Activity context, since the intent carries no FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(getIntent(context, url, webTitle));
    }

    /**
     * @param url      页面地址, 原样加载
     * @param webTitle 页面标题, 为空时显示网页自己的标题
     */
    public static Intent getIntent(Context context, String url, String webTitle) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webTitle", webTitle);
        return intent;
    }

    /**
     * Adds the current user and language to an H5 address, e.g. "https://a/b.html" gives
     * "https://a/b.html?userid=12&languetype=3"; callers append further parameters with "&".
     */
    public static String getRealUrl(Context context, String urlApi) {
        int userId = SPUtil.getInstance(context).getInt("user_id");
        // urlApi must have no query of its own, otherwise the result holds two "?".
        return urlApi + "?userid=" + userId + "&languetype=" + ToolUtils.getLanguage(context);
    }

    @Override
    protected void beforeInitView() {
        url = getIntent().getStringExtra("url");
        webTitle = getIntent().getStringExtra("webTitle");
    }

    @Override
    protected void initView() {
        // The status bar is left as it is: WebViewForNoTitleActivity makes it translucent before
        // this runs.
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(webTitle);
        // The next button is blanked because no click is bound to it here.
        tvToolbarNext.setText("");

        WebSettings settings = webview.getSettings();
        // JavaScript and DOM storage are on so H5 pages can run their scripts and keep local
        // storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires for a failed load, and it comes after onReceivedError.
                if (!loadError) {
                    webview.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This request-based overload is called from API 23 on.
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself shows the error view; a broken image or script
                // inside a loaded page does not.
                if (request.isForMainFrame()) {
                    showNetError();
                }
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again for the next load.
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title given by the caller wins over the page's own title.
                if (TextUtils.isEmpty(webTitle)) {
                    tvToolbarTitle.setText(title);
                }
            }
        });
        loadUrl();
    }

    private void loadUrl() {
        // The flag and the views are reset first, so a retry that succeeds shows the page instead
        // of the old error.
        loadError = false;
        llNetError.setVisibility(View.GONE);
        webview.setVisibility(View.VISIBLE);
        webview.loadUrl(url);
    }

    private void showNetError() {
        loadError = true;
        webview.setVisibility(View.GONE);
        llNetError.setVisibility(View.VISIBLE);
        // The bar is hidden here. A later onProgressChanged below 100 shows it again.
        progress.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_again_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_again_load:
                loadUrl();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key steps back through the pages opened inside the WebView before leaving.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super and must not be touched after this.
        webview.destroy();
        super.onDestroy();
    }
}
