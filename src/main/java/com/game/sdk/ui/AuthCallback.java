/*
 * Handles the reply to real-name verification for AuthUI. On failure it shows the message and
 * re-enables the submit button. On success it parses a UserInfo, and only when setCert is true
 * does it save the account, open SignAutoUI and close the dialog. A reply that cannot be parsed is
 * ignored.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;

/**
 * 实名认证
 */
final class AuthCallback implements Callback {

    private AuthUI authUi;

    AuthCallback(AuthUI ui) {
        this.authUi = ui;
    }

    @Override
    public final void failure(String message) {
        // Messages containing this fixed text go to a HintUI dialog instead of a short toast.
        if (message.contains("次数")) {
            HintUI.showMessage(authUi.getActivity(), message);
        } else {
            ToastUI.show(authUi.getActivity(), message);
        }
        authUi.submitView.setEnabled(true);
    }

    @Override
    public final void success(Object result) {
        String authenticationJson = (String) result;
        try {
            UserInfo userInfo = UserInfo.fromJson(authenticationJson);
            if (!userInfo.setCert) {
                authUi.submitView.setEnabled(true);
                String hint = SdkUtil.getStringRes(authUi.getActivity(), "game_sdk_auth_failure");
                ToastUI.show(authUi.getActivity(), hint);
                return;
            }
            SdkUtil.saveAccount(userInfo);
            SignAutoUI.newInstance(authUi.getActivity(), null);
            authUi.dismiss();
        } catch (Exception e) {
            // 忽略
        }
    }

}
