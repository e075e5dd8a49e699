/*
 * Focuses PayCoinUI's password field and opens the soft keyboard for it through
 * SignUI.focusAndShowKeyboard.
 */
package com.game.sdk.ui;

/**
 * 显示支付键盘
 */
final class ShowPayKeyboardTask implements Runnable {

    private PayCoinUI payCoinUi;

    ShowPayKeyboardTask(PayCoinUI payCoinUi) {
        this.payCoinUi = payCoinUi;
    }

    @Override
    public final void run() {
        SignUI.focusAndShowKeyboard(payCoinUi.getActivity(), payCoinUi.passwordInput.getEditText());
    }

}
