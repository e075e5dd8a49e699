/*
 * Clears the saved login, tells the game through its sign callback that the user signed out, then
 * closes the HintUI.
 */
package com.game.sdk.ui;

import com.game.sdk.GameSDK;
import com.game.sdk.config.SdkUtil;

// 提示退出
final class HintSignOutTask implements Runnable {

    private HintUI hintUi;

    HintSignOutTask(HintUI ui) {
        this.hintUi = ui;
    }

    @Override
    public final void run() {
        // Any exception in these steps is swallowed, so a failure before dismiss leaves the dialog
        // open.
        try {
            SdkUtil.clearLogin();
            GameSDK.getInstance().getSignCallback().signOut();
            hintUi.dismiss();
        } catch (Exception ignored) {

        }
    }

}
