/*
 * Runs when the account picker closes: if a token now exists the sign-in screen is dismissed too;
 * otherwise its sign button is re-enabled and the keyboard opens on the SMS field.
 */
package com.game.sdk.ui;

import android.content.DialogInterface;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.SdkUtils;

final class AccountPickerDismissListener implements DialogInterface.OnDismissListener {

    private SignRequestCallback owner;

    AccountPickerDismissListener(SignRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (SdkUtil.getToken() != null) {
            owner.signUI.dismiss();
        } else {
            owner.signUI.signButton.setEnabled(true);
            SdkUtils.showKeyboard(owner.signUI.smsEdit);
        }
    }
}
