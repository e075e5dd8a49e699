/*
 * Receives the outcome of the Alipay task started by OrderInfoCallback and reaches PayUI through
 * that callback. It reports the purchase and, on success, shows a toast and finishes the payment.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;

final class PayResultCallback implements Callback {

    private OrderInfoCallback orderCallback;

    PayResultCallback(OrderInfoCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    @Override
    public final void failure(String responseString) {
        // Exceptions here are printed, while those in success are dropped without output.
        try {
            PayUI.reportPurchase(orderCallback.payUI.orderJson, orderCallback.payUI.selectedPayType, false);
            ToastUI.show(orderCallback.payUI.getActivity(), responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void success(Object result) {
        try {
            PayUI.reportPurchase(orderCallback.payUI.orderJson, orderCallback.payUI.selectedPayType, true);
            ToastUI.show(orderCallback.payUI.getActivity(), SdkUtil.getStringRes(orderCallback.payUI.getActivity(), "game_sdk_order_pay_success"));
            PayUI.finishPay(orderCallback.payUI, true);
        } catch (Exception e) {
        }
    }
}
