/*
 * Signs out from AccountsUI: it notifies the game's sign callback, clears the saved login, opens
 * SignUI with an empty argument and closes the account list.
 */
package com.game.sdk.ui;

import com.game.sdk.GameSDK;
import com.game.sdk.config.SdkUtil;

// 退出登录
final class SignOutTask implements Runnable {

    private AccountsUI accountsUi;

    SignOutTask(AccountsUI ui) {
        this.accountsUi = ui;
    }

    @Override
    public final void run() {
        GameSDK.getInstance().getSignCallback().signOut();
        SdkUtil.clearLogin();
        SignUI.show(accountsUi.getActivity(), "");
        accountsUi.dismiss();
    }

}
