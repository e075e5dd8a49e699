/*
 * Handles the reply to an SMS sign-in: both outcomes hide the loading indicator first, then
 * success hands the result to SignUI.saveAndFinish and failure readies the form for another try.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;

/**
 * SMS sign-in result: success saves the session and finishes; failure re-enables the sign button
 * and refocuses the code field for a retry.
 */
final class SignUICallback implements Callback {

    private SignUI signUI;

    SignUICallback(SignUI fragment) {
        signUI = fragment;
    }

    @Override
    public final void success(Object data) {
        LoadingUI.hideLoading();
        // data must be a String here, or the cast throws ClassCastException.
        SignUI.saveAndFinish(signUI, (String) data);
    }

    @Override
    public final void failure(String errorMessage) {
        LoadingUI.hideLoading();
        signUI.signButton.setEnabled(true);
        SignUI.focusAndShowKeyboard(signUI.getActivity(), signUI.smsEdit);
        ToastUI.show(signUI.getActivity(), errorMessage);
    }
}
