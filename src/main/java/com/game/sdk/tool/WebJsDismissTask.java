/*
 * Runnable built around a WebJs; it reads the activity and the sign callback from GameSDK, so both
 * must be set before a page can trigger it.
 */
package com.game.sdk.tool;

import com.game.sdk.GameSDK;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.ui.HintUI;

/**
 * Page reported a rejected token: does what a 401 reply does (closes the SDK screens, shows the 401
 * hint with relogin, clears the login and signs out), then finishes the web activity. A page that
 * is not in its own activity leaves the activity open.
 */
final class WebJsDismissTask implements Runnable {

    private WebJs webJs;

    WebJsDismissTask(WebJs webJs) {
        this.webJs = webJs;
    }

    @Override
    public final void run() {
        SdkUtils.dismissAll();
        HintUI.showAccountMessage(GameSDK.getInstance().getActivity(),
                SdkUtil.getStringRes(GameSDK.getInstance().getActivity(), "game_sdk_sign_401"),
                true, true, SdkUtil.getAccount());
        // The account name is read for the hint before clearLogin runs, so the hint still names
        // the account whose token was rejected.
        SdkUtil.clearLogin();
        GameSDK.getInstance().getSignCallback().signOut();
        if (webJs.isDialog) {
            webJs.activity.finish();
        }
    }
}
