package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lorvaria.cleaner.module.web.BaseWebInterface;
import com.lorvaria.cleaner.module.web.BaseWebView;

import org.json.JSONObject;

import unnamed.StringDecoder;
import unnamed.WebContainer;
import unnamed.WebViewUtils;

/**
 * The SDK's H5 screen: loads the page the intent names and hosts the JS bridge ({@link BaseWebInterface}) that the
 * page calls. The page drives the screen through {@link WebContainer}: closing, loading state, banner area,
 * back-key and resume handling.
 */
public class CommonWebViewActivity extends Activity implements WebContainer {

    protected BaseWebView webView;
    protected BaseWebInterface webInterface;
    private FrameLayout bannerContainer;
    private ProgressBar loadingView;

    private boolean backPressedByPage;
    private boolean resumePauseToPage;
    private boolean pullToRefreshEnabled;
    private boolean reloadWhenLogin;
    private boolean uploadAdSdkStatistic;
    private JSONObject coveredActionBar;
    private String actionButtons;
    private int tipStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        webView = new BaseWebView(this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bannerContainer = new FrameLayout(this);
        bannerContainer.setVisibility(View.GONE);
        root.addView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingView = new ProgressBar(this);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setContentView(root);

        WebViewUtils.setupWebView(this, webView, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoadingPage();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoadingPage();
                onRefreshComplete();
            }
        });
        webInterface = new BaseWebInterface(this, webView, this);
        webView.addJavascriptObject(webInterface, null);

        String url = getIntent().getStringExtra(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            hideLoadingPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumePauseToPage) {
            webView.loadJs(StringDecoder.decode(""));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumePauseToPage) {
            webView.loadJs(StringDecoder.decode(""));
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedByPage) {
            webView.loadJs(StringDecoder.decode(""));
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webInterface != null) {
            webInterface.destroy();
        }
        WebViewUtils.destroyWebView(webView);
        super.onDestroy();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void updateCoveredActionBar(JSONObject actionBar) {
        coveredActionBar = actionBar;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        backPressedByPage = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumePauseToPage = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        pullToRefreshEnabled = enable;
    }

    @Override
    public void enableReloadWhenLogin(boolean reload) {
        reloadWhenLogin = reload;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean upload) {
        uploadAdSdkStatistic = upload;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public void showLoadingPage() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingPage() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshEnabled) {
            reload();
        }
    }

    @Override
    public void onRefreshComplete() {
        hideLoadingPage();
    }

    @Override
    public void reload() {
        showLoadingPage();
        webView.reload();
    }

    @Override
    public void setActionButtons(String buttons) {
        actionButtons = buttons;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[2];
        webView.getLocationOnScreen(location);
        return location;
    }

    @Override
    public void updateTipStatus(int status) {
        tipStatus = status;
    }

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public boolean isReloadWhenLogin() {
        return reloadWhenLogin;
    }

    public boolean isUploadAdSdkStatistic() {
        return uploadAdSdkStatistic;
    }

    public JSONObject getCoveredActionBar() {
        return coveredActionBar;
    }

    public String getActionButtons() {
        return actionButtons;
    }

    public int getTipStatus() {
        return tipStatus;
    }
}
