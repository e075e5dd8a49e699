package com.game.sdk.ui;

import com.game.sdk.callback.Callback;

/**
 * Handles a reply for RegisterUI. On success it hides the loading view and passes the raw reply
 * string to SignUI.saveAndFinish. On failure it re-enables the sign button and toasts the message.
 */
final class RegisterCodeCallback implements Callback {
    private RegisterUI registerUI;

    RegisterCodeCallback(RegisterUI ui) {
        registerUI = ui;
    }

    public final void success(Object object) {
        // The reply must be a String, or the cast throws.
        final String data = (String) object;
        LoadingUI.hideLoading();
        SignUI.saveAndFinish(registerUI, data);
    }

    public final void failure(String msg) {
        LoadingUI.hideLoading();
        // 恢复按钮可用
        registerUI.signButton.setEnabled(true);
        ToastUI.show(registerUI.getActivity(), msg);

    }
}
