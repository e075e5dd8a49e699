/*
 * Focuses VerifyPhoneUI's code field and opens the soft keyboard for it through
 * SignUI.focusAndShowKeyboard.
 */
package com.game.sdk.ui;

// 显示输入法
final class ShowInputTask implements Runnable {

    private VerifyPhoneUI verifyPhone;

    ShowInputTask(VerifyPhoneUI ui) {
        this.verifyPhone = ui;
    }

    @Override
    public final void run() {
        SignUI.focusAndShowKeyboard(verifyPhone.getActivity(), verifyPhone.codeView.getEditText());
    }

}
