/*
 * Handles the SMS code request from VerifyPhoneUI. Success needs no action here; failure resets
 * the countdown and shows the message as a toast.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;

/**
 * 获取短信回调
 */
final class VerifyPhoneCallback implements Callback {

    private VerifyPhoneUI verifyPhone;

    VerifyPhoneCallback(VerifyPhoneUI ui) {
        this.verifyPhone = ui;
    }

    @Override
    public final void failure(String message) {
        verifyPhone.resetCountdown();
        ToastUI.show(verifyPhone.getActivity(), message);
    }

    @Override
    public final void success(Object result) {

    }

}
