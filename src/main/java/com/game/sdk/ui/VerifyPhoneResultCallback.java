/*
 * Handles the result of checking the phone code in VerifyPhoneUI; failures are only shown as a
 * toast.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;

/**
 * 验证手机结果回调
 */
final class VerifyPhoneResultCallback implements Callback {

    private VerifyPhoneUI verifyPhone;

    VerifyPhoneResultCallback(VerifyPhoneUI ui) {
        this.verifyPhone = ui;
    }

    @Override
    public final void failure(String message) {
        ToastUI.show(verifyPhone.getActivity(), message);
    }

    @Override
    public final void success(Object result) {
        // For type 1, a WebUI opens the notifyPayPswUrl page titled from game_sdk_sign_forget_pwd.
        // Every success then closes the dialog.
        if (verifyPhone.type == 1) {
            String title = SdkUtil.getStringRes(verifyPhone.getActivity(), "game_sdk_sign_forget_pwd");
            WebUI.show(verifyPhone.getActivity(), title, GameApi.notifyPayPswUrl());
        }
        verifyPhone.dismiss();
    }

}
