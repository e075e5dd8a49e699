/*
 * Result handler for PhoneUI's phone binding request, holding the screen and the text to toast on
 * success. A failure keeps the dialog open and ready for another code; a success writes the new
 * number into the saved account and then closes the dialog.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;

final class PhoneBindCallback implements Callback {

    private PhoneUI phoneUI;
    /**
     * Message toasted on success, chosen by the caller.
     */
    private String successMessage;

    PhoneBindCallback(PhoneUI phoneUI, String successMessage) {
        this.phoneUI = phoneUI;
        this.successMessage = successMessage;
    }

    @Override
    public final void failure(String responseString) {
        // The code field is re-enabled and focused with the keyboard shown, so the user can retype
        // after a rejected code.
        phoneUI.smsInput.setEnabled(true);
        SignUI.focusAndShowKeyboard(phoneUI.getActivity(), phoneUI.smsInput.getEditText());
        ToastUI.show(phoneUI.getActivity(), responseString);
    }

    @Override
    public final void success(Object result) {
        ToastUI.show(phoneUI.getActivity(), successMessage);
        // The new number is stored with mobileActive false and persisted before the dialog closes.
        phoneUI.userInfo.mobile = phoneUI.phone;
        phoneUI.userInfo.mobileActive = false;
        SdkUtil.saveAccount(phoneUI.userInfo);
        phoneUI.dismiss();
    }
}
