package com.game.sdk.ui;

import com.bytedance.applog.GameReportHelper;
import com.game.sdk.callback.Callback;

/**
 * On success it reports an account registration event, hides the loading view and hands the reply
 * to SignUI.saveAndFinish. On failure it hides the loading view, shows a toast and re-enables the
 * sign button.
 */
final class RegisterLoginCallback implements Callback {
    private RegisterUI registerUI;

    RegisterLoginCallback(RegisterUI ui) {
        registerUI = ui;
    }

    public final void success(Object object) {
        final String data = (String) object;
        try {
            // The report is sent first. If it or any later step throws, the empty catch skips the
            // remaining steps without any message.
            GameReportHelper.onEventRegister("account", true);
            LoadingUI.hideLoading();
            SignUI.saveAndFinish(registerUI, data);
        } catch (Exception e) {

        }
    }

    public final void failure(String msg) {
        LoadingUI.hideLoading();
        ToastUI.show(registerUI.getActivity(), msg);
        registerUI.signButton.setEnabled(true);

    }
}
