/*
 * WebView client for ProfileUI pages. It sends payment and messaging app links to the installed
 * app through an ACTION_VIEW intent and lets the WebView handle every other URL. The page start,
 * page finish and error overrides only call the default behaviour.
 */
package com.game.sdk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.sdk.tool.IdCardUtil;
import com.game.sdk.tool.SdkUtils;

final class ProfileWebViewClient extends WebViewClient {

    private ProfileUI profileUI;

    ProfileWebViewClient(ProfileUI profileUI) {
        this.profileUI = profileUI;
    }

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
        SdkUtils.logError("webUI", url);
        // The matching prefixes are weixin:, alipayqr:, alipays:, mqqapi: and anything starting
        // with qq.
        if ((!IdCardUtil.isEmpty(url) && url.startsWith("weixin:")) || url.startsWith("alipayqr:") || url.startsWith("alipays:") || url.startsWith("qq") || url.startsWith("mqqapi:")) {
            // Hand app-scheme links over to the installed app
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no app handles the intent, the exception is printed and the link is still
                // consumed.
                profileUI.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true stops the WebView from trying to load the scheme itself.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
