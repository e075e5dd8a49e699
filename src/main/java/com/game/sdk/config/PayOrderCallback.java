/*
 * Receives the order-init result for GameApi.pay. Both paths hide loading and clear payTask;
 * success opens PayUI with the order string, and failure passes the message on to the game's
 * callback.
 */
package com.game.sdk.config;

import android.app.Activity;

import com.game.sdk.callback.Callback;
import com.game.sdk.ui.LoadingUI;
import com.game.sdk.ui.PayUI;

final class PayOrderCallback implements Callback {
    private Activity activity;
    private Callback callback;

    PayOrderCallback(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void success(Object obj) {
        String order = (String) obj;
        GameApi.payTask = null;
        LoadingUI.hideLoading();
        PayUI.open(activity, order);
    }


    @Override
    public final void failure(String msg) {
        LoadingUI.hideLoading();
        GameApi.payTask = null;
        callback.failure(msg);
    }

}
