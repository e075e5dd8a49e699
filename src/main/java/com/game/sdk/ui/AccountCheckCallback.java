/*
 * Handles the server's reply to an account lookup made from RegisterUI. Registration with the
 * stored account and password goes ahead only when the account exists and the reply allows
 * password login. Every other outcome hides the loading view, re-enables the sign button and shows
 * a toast.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;

import org.json.JSONObject;

final class AccountCheckCallback implements Callback {
    private RegisterUI registerUI;


    private String account;
    private String password;

    AccountCheckCallback(RegisterUI registerUI, String account, String password) {
        this.registerUI = registerUI;
        this.account = account;
        this.password = password;
    }

    public final void success(Object data) {

        try {

            // The reply must be a JSON string. Any cast or parse error goes to the catch below,
            // which only prints the stack trace.
            JSONObject object = new JSONObject((String) data);

            // 该账号不存在
            if (!object.getBoolean("actExist")) {

                LoadingUI.hideLoading();

                registerUI.signButton.setEnabled(true);

                ToastUI.show(registerUI.getActivity(), SdkUtil.getStringRes(registerUI.getActivity(), "game_sdk_sign_account_not_phone"));
                return;
            }

            // The password counts as hashed when "version" is missing or equals 2. For example,
            // version 1 gives false. The flag is set before register runs.
            registerUI.passwordHashed = !object.has("version") || object.getInt("version") == 2;

            // A missing allowPwdLogin key counts as not allowed.
            boolean allow = object.has("allowPwdLogin") ? object.getBoolean("allowPwdLogin") : false;

            if (allow) {
                registerUI.register(account, password);
            } else {

                //账号密码登录不支持
                LoadingUI.hideLoading();
                registerUI.signButton.setEnabled(true);
                ToastUI.show(registerUI.getActivity(), SdkUtil.getStringRes(registerUI.getActivity(), "game_sdk_sign_not"));

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void failure(String msg) {
        LoadingUI.hideLoading();

        // 恢复按钮可用
        registerUI.signButton.setEnabled(true);

        ToastUI.show(registerUI.getActivity(), msg);
    }
}
