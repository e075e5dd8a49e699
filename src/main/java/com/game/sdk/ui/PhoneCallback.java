/*
 * Handles the SMS code request for PhoneUI. A failure stops the countdown so the code can be
 * requested again and shows the message; success does nothing, so the countdown keeps running.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;

final class PhoneCallback implements Callback {

    private PhoneUI phoneUI;

    PhoneCallback(PhoneUI phoneUI) {
        this.phoneUI = phoneUI;
    }

    @Override
    public final void failure(String responseString) {
        phoneUI.resetCountdown();
        ToastUI.show(phoneUI.getActivity(), responseString);
    }

    @Override
    public final void success(Object result) {
    }
}
