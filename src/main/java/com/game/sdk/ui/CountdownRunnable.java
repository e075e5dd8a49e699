/*
 * Runs one tick per second of the SMS resend countdown kept on PhoneUI. Each run lowers the count,
 * shows it on the send button and posts itself again until the count reaches zero.
 */
package com.game.sdk.ui;

import com.game.sdk.config.SdkUtil;

final class CountdownRunnable implements Runnable {

    private PhoneUI phoneUI;

    CountdownRunnable(PhoneUI phoneUI) {
        this.phoneUI = phoneUI;
    }

    @Override
    public final void run() {
        // The count drops before it is shown, so a count of 60 shows 59 first and stops after the
        // 60th run.
        --phoneUI.countdown;
        phoneUI.sendButton.setText(SdkUtil.getFormattedString(phoneUI.getActivity(), "game_sdk_sign_sms_countdown", phoneUI.countdown + ""));
        if (phoneUI.countdown == 0) {
            phoneUI.resetCountdown();
        } else {
            phoneUI.handler.postDelayed(this, 1000);
        }
    }
}
