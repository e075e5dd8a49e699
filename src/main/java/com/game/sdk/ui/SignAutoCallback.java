package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles the auto sign-in reply for SignAutoUI. Success parses the user, stamps the time of this
 * login, saves the user, records the account on the UI and reports device info. Failure clears the
 * saved login and closes the dialog.
 */
final class SignAutoCallback implements Callback {
    private SignAutoUI signAutoUI;

    SignAutoCallback(SignAutoUI ui) {
        signAutoUI = ui;
    }

    public final void success(Object data) {
        UserInfo info = UserInfo.fromJson((String) data);
        // Uses the 24-hour clock in the default locale and time zone.
        info.lastLogin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        SdkUtil.saveAccount(info);
        signAutoUI.account = info.account;
        signAutoUI.reportDeviceInfo();
    }

    public final void failure(String msg) {
        // A "-401" failure shows no toast, but the saved login is still cleared.
        if (!"-401".equals(msg)) {
            ToastUI.show(signAutoUI.getActivity(), msg);
        }

        // 清除登录记录
        SdkUtil.clearLogin();
        signAutoUI.dismiss();
    }
}
