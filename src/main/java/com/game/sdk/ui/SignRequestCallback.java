/*
 * Handles the server reply to an SMS sign-in request for SignUI. If the reply lists one account,
 * it logs in to that account straight away through the alternate SMS login endpoint. If it lists
 * several, the code and phone are copied into each account and the accounts are shown in
 * AccountsUI; AccountPickerDismissListener decides what SignUI does when that picker closes.
 * Failures hide the loading dialog, re-enable the sign button, refocus the SMS field and show the
 * message.
 */
package com.game.sdk.ui;

import com.bytedance.applog.GameReportHelper;
import com.game.sdk.callback.Callback;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class SignRequestCallback implements Callback {

    private String code;
    /**
     * Package-visible so AccountPickerDismissListener can reach the sign screen.
     */
    final SignUI signUI;

    SignRequestCallback(SignUI fragment, String code) {
        signUI = fragment;
        this.code = code;
    }

    @Override
    public void failure(String errorMessage) {
        LoadingUI.hideLoading();
        signUI.signButton.setEnabled(true);
        SignUI.focusAndShowKeyboard(signUI.getActivity(), signUI.smsEdit);
        ToastUI.show(signUI.getActivity(), errorMessage);
    }

    @Override
    public void success(Object data) {
        String dataStr = (String) data;
        try {
            LoadingUI.hideLoading();
            JSONObject json = new JSONObject(dataStr);
            List<UserInfo> userInfoList = UserInfo.fromJsonArray(json.getString("baseInfo"));
            // A reply that lists no account goes through the same failure path as a server error.
            if (userInfoList.isEmpty()) {
                failure(SdkUtil.getStringRes(signUI.getActivity(), "game_sdk_sign_failure"));
                return;
            }
            // There is exactly one account here, since an empty list returned above; a newly added
            // account is first reported as an SMS registration.
            if (userInfoList.size() <= 1) {
                if (userInfoList.get(0).added) {
                    GameReportHelper.onEventRegister("sms", true);
                }
                GameApi.buildPost(GameApi.smsLoginAltUrl)
                        .addParam("mobile", signUI.phone)
                        .addParam("code", code)
                        .addParam("account", userInfoList.get(0).account)
                        .execute(new SignUICallback(signUI));
            } else {
                // The code and phone are copied into every listed account before the list goes to
                // the picker.
                for (UserInfo userInfo : userInfoList) {
                    userInfo.code = code;
                    userInfo.mobile = signUI.phone;
                }
                AccountsUI.newInstance(signUI.getActivity(), userInfoList, true)
                        .setOnDismissListener(new AccountPickerDismissListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            failure(SdkUtil.getStringRes(signUI.getActivity(), "game_sdk_sign_failure"));
        }
    }
}
