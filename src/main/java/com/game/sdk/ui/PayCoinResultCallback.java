/*
 * Receives the result of a coin payment started from PayCoinUI. It reports the result with the pay
 * type chosen by the gameCoin flag and forwards it to the SDK's pay callback.
 */
package com.game.sdk.ui;

import com.game.sdk.GameSDK;
import com.game.sdk.callback.Callback;

final class PayCoinResultCallback implements Callback {

    private PayCoinUI payCoinUI;

    PayCoinResultCallback(PayCoinUI payCoinUI) {
        this.payCoinUI = payCoinUI;
    }

    @Override
    public final void failure(String responseString) {
        PayUI.reportPurchase(payCoinUI.order, payCoinUI.gameCoin ? PayUI.gamePayType : PayUI.platPayType, false);
        LoadingUI.hideLoading();
        // Enabled again so the user can retry after a failure; on success the dialog is dismissed
        // instead.
        payCoinUI.sureButton.setEnabled(true);
        ToastUI.show(payCoinUI.getActivity(), responseString);
        GameSDK.getInstance().getPayCallback().failure(responseString);
    }

    @Override
    public final void success(Object result) {
        String responseString = (String) result;
        PayUI.reportPurchase(payCoinUI.order, payCoinUI.gameCoin ? PayUI.gamePayType : PayUI.platPayType, true);
        LoadingUI.hideLoading();
        GameSDK.getInstance().getPayCallback().success(responseString);
        payCoinUI.dismiss();
    }
}
