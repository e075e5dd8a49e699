/*
 * Reacts to the result of sending an SMS code: a failure resets SignUI's countdown and shows the
 * message, while a success leaves the running countdown alone.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;

final class SmsSendCallback implements Callback {
    private SignUI signUI;

    SmsSendCallback(SignUI fragment) {
        signUI = fragment;
    }

    /**
     * Calls resetCountdown before showing the error. Success needs no action.
     */
    @Override
    public void failure(String errorMessage) {
        signUI.resetCountdown();
        ToastUI.show(signUI.getActivity(), errorMessage);
    }

    @Override
    public void success(Object data) {
        // do nothing
    }
}
