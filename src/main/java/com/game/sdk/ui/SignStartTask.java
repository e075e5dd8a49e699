/*
 * Runnable that focuses SignUI's account field and opens the keyboard on it.
 */
package com.game.sdk.ui;

final class SignStartTask implements Runnable {
    private SignUI signUI;

    SignStartTask(SignUI fragment) {
        signUI = fragment;
    }

    @Override
    public void run() {
        SignUI.focusAndShowKeyboard(signUI.getActivity(), signUI.accountEdit);
    }
}
