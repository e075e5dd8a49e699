/*
 * Handles the config request made by SplashUI. A failure, or a reply that is not valid JSON,
 * fetches the notice, marks config done and continues init. A reply with mtc true instead shows
 * the notice as a maintenance message and reports init failure, and configDone stays false.
 */
package com.game.sdk.ui;

import com.game.sdk.GameSDK;
import com.game.sdk.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏回调
 */
final class SplashCallback implements Callback {

    private SplashUI splash;

    SplashCallback(SplashUI ui) {
        this.splash = ui;
    }

    @Override
    public final void failure(String message) {
        splash.fetchNotice();
        splash.configDone = true;
        splash.finishInit();
    }

    @Override
    public final void success(Object result) {
        String configJson = (String) result;
        try {
            JSONObject jsonObject = new JSONObject(configJson);
            // getBoolean throws JSONException when mtc is missing, which falls back to
            // failure(""), so init still continues.
            boolean mtc = jsonObject.getBoolean("mtc");
            if (mtc) {
                HintUI.showButtonMessage(splash.getActivity(), jsonObject.getString("notice"), false);
                // 维护中，回调初始化失败
                if (GameSDK.getInstance().getInitCallback() != null) {
                    GameSDK.getInstance().getInitCallback().failure(splash.initFailureMessage);
                }
            } else {
                splash.fetchNotice();
                splash.configDone = true;
                splash.finishInit();
            }
        } catch (JSONException e) {
            failure("");
        }

    }

}
