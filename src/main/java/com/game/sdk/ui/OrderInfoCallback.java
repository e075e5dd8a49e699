/*
 * Handles the server reply to a PayUI order request and starts the payment for the selected pay
 * type. Platform coin and game coin payments hand over to PayCoinUI and close PayUI. Alipay runs
 * the returned order string in AlipayPayTask, whose outcome arrives in PayResultCallback. Any
 * other type is opened as a web page and finished at once.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.AlipayPayTask;

import org.json.JSONObject;

final class OrderInfoCallback implements Callback {

    /**
     * Not private because PayResultCallback reaches PayUI through this field.
     */
    final PayUI payUI;

    OrderInfoCallback(PayUI payUI) {
        this.payUI = payUI;
    }

    @Override
    public final void failure(String responseString) {
        ToastUI.show(payUI.getActivity(), responseString);
        payUI.setSubmitting(true);
    }

    @Override
    public final void success(Object result) {
        String responseString = (String) result;
        try {
            // Called before parsing, so it also runs when the reply turns out to be unusable.
            payUI.setSubmitting(true);
            JSONObject response = new JSONObject(responseString);
            if (payUI.selectedPayType.equals(PayUI.platPayType)) {
                // The last argument marks game coin (true) versus platform coin (false);
                // PayCoinResultCallback reads it to pick the pay type it reports.
                PayCoinUI.newInstance(payUI.getActivity(), payUI.orderJson, payUI.orderId, response.getJSONObject("orderInfo").getString("needPlatNum"), response.getJSONObject("orderInfo").getString("tenantId"), false);
                payUI.dismiss();
            } else if (payUI.selectedPayType.equals(PayUI.gamePayType)) {
                PayCoinUI.newInstance(payUI.getActivity(), payUI.orderJson, payUI.orderId, response.getJSONObject("orderInfo").getString("needGameNum"), response.getJSONObject("orderInfo").getString("tenantId"), true);
                payUI.dismiss();
            } else if (payUI.selectedPayType.equals(PayUI.alipayType)) {
                String payString = response.getJSONObject("orderInfo").getString("body");
                new AlipayPayTask(payUI.getActivity(), new PayResultCallback(this)).executeOnExecutor(GameApi.executor, payString);
            } else {
                // This path reports the purchase as successful as soon as the page is opened,
                // without waiting for a payment result.
                PayUI.reportPurchase(payUI.orderJson, payUI.selectedPayType, true);
                String mWebUrl = response.getJSONObject("orderInfo").getString("mwebUrl");
                WebUI.show(payUI.getActivity(), SdkUtil.getStringRes(payUI.getActivity(), "game_sdk_order_pay_wechat"), mWebUrl, true);
                PayUI.finishPay(payUI, true);
            }
        } catch (Exception e) {
            ToastUI.show(payUI.getActivity(), SdkUtil.getStringRes(payUI.getActivity(), "game_sdk_order_failure"));
        }
    }
}
