/*
 * Handles the reply to the registration-permission request sent by the splash screen, storing its
 * allowAccountReg flag as "1" or "0" under the "register" key.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;

import org.json.JSONObject;

final class AllowRegisterCallback implements Callback {
    AllowRegisterCallback(SplashUI splashUI){}

    @Override
    public final void success(final Object o) {
        String data = (String) o;
        try {
            JSONObject outer = new JSONObject(data);
            boolean allowAccountReg = outer.getBoolean("allowAccountReg");
            // If the body is not JSON or lacks the boolean, the exception is ignored and whatever
            // "register" value was stored before is kept.
            SdkUtil.saveString("register", allowAccountReg ? "1" : "0");
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void failure(final String errorMsg) {
    }
}
