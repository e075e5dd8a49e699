/*
 * Web view client for WebUI that logs each navigation and hands payment-app URL schemes to
 * installed apps. If no app can open such a URL, a toast is shown and WebUI stays open. Other URLs
 * get the default WebViewClient handling.
 */
package com.game.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.SdkUtils;

/**
 * 网页加载客户端
 */
final class WebClient extends WebViewClient {

    private WebUI webUi;

    WebClient(WebUI ui) {
        this.webUi = ui;
    }

    /**
     * These three overrides only call super and add no behavior.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        SdkUtils.logError("web", url);
        // 微信、支付宝、QQ 的支付跳转
        if (url.startsWith("weixin:") || url.startsWith("alipayqr:")
                || url.startsWith("alipays:") || url.startsWith("qq") || url.startsWith("mqqapi:")) {
            // 跳转到已安装的应用
            try {
                // On a successful hand-off WebUI closes. Returning true in both cases keeps the
                // web view from loading the scheme itself.
                webUi.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                webUi.finish();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ToastUI.show(webUi, SdkUtil.getStringRes(webUi, "game_sdk_order_pay_wechat_uninstall"));
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
