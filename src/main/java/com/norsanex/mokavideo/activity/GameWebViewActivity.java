package com.norsanex.mokavideo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.utils.MiaoLiveWebViewClient;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 游戏H5页面 (X5内核). Extras: "WEB_URL" the page, "web_orientation" true for landscape,
 * "web_full" true for full screen without the title bar, "only_one" true to close this page when a
 * link opens a new one (see MiaoLiveWebViewClient).
 */
@XInject(contentViewId = R.layout.activity_game_web_view)
public class GameWebViewActivity extends BaseActivity {

    @BindView(R.id.rl_game_title)
    RelativeLayout rlGameTitle;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.wv_game)
    WebView wvGame;
    @BindView(R.id.pb_game)
    ProgressBar pbGame;

    private String url;
    private boolean isLandscape;
    private boolean isFull;
    private boolean onlyOne;

    /**
     * Sets only WEB_URL. The other extras default to false, so the page opens in portrait with the
     * title bar, and links do not close it.
     */
    public static Intent getIntentByUrl(Context context, String url) {
        Intent intent = new Intent(context, GameWebViewActivity.class);
        intent.putExtra("WEB_URL", url);
        return intent;
    }

    /**
     * Query parameters naming the current user and language, without a leading "?" or "&"; the
     * callers add the separator, e.g. "userid=12&languetype=3".
     */
    public static String addParamForUrl(Context context) {
        int userId = SPUtil.getInstance(context).getInt("user_id");
        return "userid=" + userId + "&languetype=" + ToolUtils.getLanguage(context);
    }

    @Override
    protected void beforeInitView() {
        url = getIntent().getStringExtra("WEB_URL");
        isLandscape = getIntent().getBooleanExtra("web_orientation", false);
        isFull = getIntent().getBooleanExtra("web_full", false);
        onlyOne = getIntent().getBooleanExtra("only_one", false);
        // Portrait is requested explicitly when the extra is absent, so the page never follows
        // device rotation.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isFull) {
            StatusbarUtils.hideStatusbar(this);
        }
    }

    @Override
    protected void initView() {
        // Full screen hides the whole title bar. The page can then only be left with the system
        // back key, through onBackPressed.
        if (isFull) {
            rlGameTitle.setVisibility(View.GONE);
        } else {
            StatusbarUtils.setBlackTextBar(this);
            rlGameTitle.setVisibility(View.VISIBLE);
            ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        }

        WebSettings settings = wvGame.getSettings();
        // The game pages run scripts and use DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // onlyOne is passed on so the client can close this page when a link opens another.
        wvGame.setWebViewClient(new MiaoLiveWebViewClient(this, onlyOne));
        wvGame.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbGame.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports less.
                pbGame.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the toolbar title. With isFull the bar is hidden, so the
                // text is not seen.
                tvToolbarTitle.setText(title);
            }
        });
        wvGame.loadUrl(url);
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first. Only with no history left does it close the
        // activity.
        if (wvGame.canGoBack()) {
            wvGame.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the X5 WebView. It is not used after this point.
        wvGame.destroy();
        super.onDestroy();
    }
}
