/*
 * Handles a payment status query for PayUI. A failure shows the message; only a "PAY_SUCCESS" or
 * "SUCCESS" reply, with a pay callback registered, forwards success and dismisses PayUI.
 */
package com.game.sdk.ui;

import com.game.sdk.GameSDK;
import com.game.sdk.callback.Callback;

final class PayStatusCallback implements Callback {

    private PayUI payUI;

    PayStatusCallback(PayUI payUI) {
        this.payUI = payUI;
    }

    @Override
    public final void failure(String responseString) {
        LoadingUI.hideLoading();
        ToastUI.show(payUI.getActivity(), responseString);
    }

    @Override
    public final void success(Object result) {
        String responseString = (String) result;
        LoadingUI.hideLoading();
        // Any other reply only hides the loading indicator and leaves the dialog open.
        if (GameSDK.getInstance().getPayCallback() != null && ("PAY_SUCCESS".equals(responseString) || "SUCCESS".equals(responseString))) {
            GameSDK.getInstance().getPayCallback().success(responseString);
            payUI.dismiss();
        }
    }
}
