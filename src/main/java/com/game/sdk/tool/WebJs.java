/*
 * Bridge object whose @JavascriptInterface methods page scripts call to request closing, report
 * token401, request a profile update or start an Alipay payment. These calls arrive off the UI
 * thread, so UI work is posted with runOnUiThread and the payment runs on GameApi.executor.
 */
package com.game.sdk.tool;

import android.app.Activity;
import android.app.DialogFragment;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.game.sdk.config.GameApi;

public class WebJs {
    boolean isDialog;
    DialogFragment fragment;
    Activity activity;
    WebView webView;


    public WebJs(Activity activity, DialogFragment fragment, WebView webView, boolean isDialog) {
        this.activity = activity;
        this.webView = webView;
        this.isDialog = isDialog;
        this.fragment = fragment;
    }


    @JavascriptInterface
    public void close() {

        SdkUtils.logError("js", "close");
        // Ignored unless this bridge was built for a dialog.
        if (isDialog) {
            activity.runOnUiThread(new WebJsFinishTask(this));
        }

    }

    @JavascriptInterface
    public void token401() {
        SdkUtils.logError("js", "token401:" + isDialog);

        activity.runOnUiThread(new WebJsDismissTask(this));

    }

    @JavascriptInterface
    public void userInfoUpdate() {
        SdkUtils.logError("js", "userInfoUpdate");
        activity.runOnUiThread(new ProfileLoadTask(this));
    }

    /**
     * alipay
     *
     * @param orderInfo order info passed to the Alipay SDK
     */
    @JavascriptInterface
    public void alipay(String orderInfo) {
        SdkUtils.logError("js", "alipay>" + orderInfo);
        // The payment result reaches AlipayCallback, which wraps this bridge.
        new AlipayPayTask(activity, new AlipayCallback(this))
                .executeOnExecutor(GameApi.executor, orderInfo);
    }


}
