package com.game.sdk.ui;

/**
 * Passes phoneUI.phoneInput to SignUI.show4 with PhoneUI's activity.
 */
final class SignRunnable implements Runnable {

    private PhoneUI phoneUI;

    SignRunnable(PhoneUI phoneUI) {
        this.phoneUI = phoneUI;
    }

    @Override
    public final void run() {
        SignUI.show4(phoneUI.getActivity(), phoneUI.phoneInput);
    }
}
