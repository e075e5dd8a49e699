/*
 * Counts down one second at a time on VerifyPhoneUI and shows the remaining seconds on its sure
 * button.
 */
package com.game.sdk.ui;

import com.game.sdk.config.SdkUtil;

/**
 * 倒计时
 */
final class CountdownTask implements Runnable {

    private VerifyPhoneUI verifyPhone;

    CountdownTask(VerifyPhoneUI ui) {
        this.verifyPhone = ui;
    }

    @Override
    public final void run() {
        // Decrements before display, so a start of 60 shows 59 first. At 0 resetCountdown ends it;
        // otherwise the task reposts itself after 1000 ms.
        verifyPhone.countdown--;
        String hintText = SdkUtil.getFormattedString(verifyPhone.getActivity(), "game_sdk_sign_sms_countdown", "" + verifyPhone.countdown);
        verifyPhone.sureButton.setText(hintText);

        if (verifyPhone.countdown == 0) {
            verifyPhone.resetCountdown();
        } else {
            verifyPhone.handler.postDelayed(this, 1000);
        }
    }

}
