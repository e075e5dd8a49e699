/*
 * Relays the Alipay outcome of a payment begun in a web page: each result first shows a toast on
 * the page's activity, then goes on unchanged to the game's pay callback.
 */
package com.game.sdk.tool;

import com.game.sdk.GameSDK;
import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.ui.ToastUI;

/**
 * Alipay result for a page's payment: a toast, then the game's pay callback, if one is set.
 */
final class AlipayCallback implements Callback {

    private WebJs webJs;

    AlipayCallback(WebJs webJs) {
        this.webJs = webJs;
    }

    @Override
    public final void success(Object result) {
        ToastUI.show(webJs.activity, SdkUtil.getStringRes(webJs.activity, "game_sdk_order_pay_success"));
        // The pay callback is looked up on every call; when none is set, only the toast shows.
        if (GameSDK.getInstance().getPayCallback() != null) {
            GameSDK.getInstance().getPayCallback().success(result);
        }
    }

    @Override
    public final void failure(String msg) {
        ToastUI.show(webJs.activity, msg);
        if (GameSDK.getInstance().getPayCallback() != null) {
            GameSDK.getInstance().getPayCallback().failure(msg);
        }
    }
}
