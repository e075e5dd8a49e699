/*
 * Wraps the keyboard call in a Runnable so it can be posted and run later; phoneUI's activity is
 * read at run time.
 */
package com.game.sdk.ui;

/**
 * Passes phoneUI.phoneInput to SignUI.focusAndShowKeyboard with PhoneUI's activity.
 */
final class ShowPhoneKeyboardTask implements Runnable {

    private PhoneUI phoneUI;

    ShowPhoneKeyboardTask(PhoneUI phoneUI) {
        this.phoneUI = phoneUI;
    }

    @Override
    public final void run() {
        SignUI.focusAndShowKeyboard(phoneUI.getActivity(), phoneUI.phoneInput);
    }
}
