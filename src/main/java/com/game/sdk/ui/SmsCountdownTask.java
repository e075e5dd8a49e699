package com.game.sdk.ui;

import com.game.sdk.config.SdkUtil;

/**
 * One tick of SignUI's SMS resend countdown. Each run lowers signUI.countdown by one and keeps the
 * send button disabled while showing the remaining seconds. It reposts itself every second until
 * the count reaches zero.
 */
final class SmsCountdownTask implements Runnable {
    private SignUI signUI;

    SmsCountdownTask(SignUI ui) {
        signUI = ui;
    }

    public final void run() {

        signUI.countdown--;


        signUI.smsSendView.setEnabled(false);
        signUI.smsSendView.setText(SdkUtil.getFormattedString(signUI.getActivity(), "game_sdk_sign_sms_countdown", signUI.countdown + ""));


        // The count must be at least 1 on the first run. For example, starting at 2 the task shows
        // 1 and reposts, then shows 0 and resets.
        if (signUI.countdown == 0) {

            signUI.resetCountdown();

        } else {
            // The tick is posted on the shared handler, so AbsUI.onDismiss cancels any pending
            // tick.
            signUI.handler.postDelayed(this, 1000L);
        }

    }
}
