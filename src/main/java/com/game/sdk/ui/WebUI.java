/*
 * Full-screen page that loads a URL in a WebView with back, forward, refresh and close buttons.
 * show packs title, url and isPay into the launching intent, and onCreate reads url and isPay
 * back. Navigation goes through WebClient, and a WebJs bridge is exposed to page scripts as
 * androidInject. Unless isPay is true, the URL first passes through SdkUtils.buildUrl.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.tool.WebJs;

/**
 * 网页
 */
public class WebUI extends Activity implements View.OnClickListener {

    private WebView webView;

    private ImageView previousButton;
    private ImageView nextButton;
    private ImageView refreshButton;
    private ImageView closeButton;

    /**
     * Holds the loaded address, after any buildUrl rewrite.
     */
    private String url;

    /**
     * @param webTitle 网页标题
     * @param webUrl   网页地址
     */
    public static void show(Activity activity, String webTitle, String webUrl) {
        // Non-pay launch, so onCreate rewrites the URL through buildUrl before loading.
        show(activity, webTitle, webUrl, false);
    }

    /**
     * @param isPay true 时直接加载地址，不经 buildUrl 处理
     */
    public static void show(Activity activity, String webTitle, String webUrl, boolean isPay) {
        Intent intent = new Intent();
        intent.setClass(activity, WebUI.class);
        intent.putExtra("title", webTitle);
        intent.putExtra("url", webUrl);
        intent.putExtra("isPay", isPay);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Any click that matches none of the first three buttons closes the page, which covers
        // closeButton.
        if (v.getId() == previousButton.getId()) {
            webView.goBack();
            return;
        }
        if (v.getId() == nextButton.getId()) {
            webView.goForward();
            return;
        }
        if (v.getId() == refreshButton.getId()) {
            webView.reload();
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SdkUtil.getLayoutId(this, "game_sdk_ui_web"));

        url = getIntent().getStringExtra("url");

        webView = (WebView) findViewById(SdkUtil.getIdId(this, "game_sdk_web"));
        // The settings, JS bridge and client are in place before loadUrl, so the first page
        // already has them.
        SdkUtils.configureWebView(webView);
        webView.addJavascriptInterface(new WebJs(this, null, webView, true), "androidInject");
        webView.setWebViewClient(new WebClient(this));
        boolean isPay = getIntent().getBooleanExtra("isPay", false);
        if (!isPay) {
            url = SdkUtils.buildUrl(this, url);
        }
        SdkUtils.logError("web", url);
        webView.loadUrl(url);

        // Clicks are only handled after onCreate returns, so binding the buttons after loadUrl
        // still covers every tap.
        previousButton = (ImageView) findViewById(SdkUtil.getIdId(this, "game_sdk_web_previous"));
        previousButton.setOnClickListener(this);
        nextButton = (ImageView) findViewById(SdkUtil.getIdId(this, "game_sdk_web_next"));
        nextButton.setOnClickListener(this);
        refreshButton = (ImageView) findViewById(SdkUtil.getIdId(this, "game_sdk_web_refresh"));
        refreshButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(SdkUtil.getIdId(this, "game_sdk_web_close"));
        closeButton.setOnClickListener(this);
    }

}
