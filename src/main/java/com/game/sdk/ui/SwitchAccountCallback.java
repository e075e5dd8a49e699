/*
 * Handles the reply to an account switch in AccountsUI. Both outcomes re-enable the choose button
 * and restore the list's click listener, which allows another attempt.
 */
package com.game.sdk.ui;

import com.game.sdk.GameSDK;
import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;

/**
 * 切换账号
 */
final class SwitchAccountCallback implements Callback {

    private AccountsUI accountsUi;

    SwitchAccountCallback(AccountsUI ui) {
        this.accountsUi = ui;
    }

    @Override
    public final void failure(String message) {
        // On failure of a switch that was not by SMS, the account held as currentAccount is saved
        // back as the signed-in one.
        if (!accountsUi.isSmsSign && accountsUi.currentAccount != null) {
            SdkUtil.saveAccount(accountsUi.currentAccount);
        }

        accountsUi.chooseButton.setEnabled(true);
        accountsUi.accountList.setOnItemClickListener(accountsUi);
        ToastUI.show(accountsUi.getActivity(), message);
    }

    @Override
    public final void success(Object result) {
        String authenticationJson = (String) result;

        accountsUi.chooseButton.setEnabled(true);
        accountsUi.accountList.setOnItemClickListener(accountsUi);
        // Only non-SMS switches report signSwitch to the game, using SdkUtil's token and player id
        // as read before saveAndFinish handles the reply. Errors from the game side are ignored.
        if (!accountsUi.isSmsSign) {
            try {
                GameSDK.getInstance().getSignCallback().signSwitch(SdkUtil.getToken(), SdkUtil.getPlayerId());
            } catch (Exception e) {
                // 忽略
            }
        }
        SignUI.saveAndFinish(accountsUi, authenticationJson);
    }

}
