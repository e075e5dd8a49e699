/*
 * Binds a phone number to the account, or verifies the number already bound, through an SMS code.
 * One dialog holds two stages. The first stage asks for a number when none is bound, or shows the
 * bound number. In the SMS stage, the send button requests a code and starts CountdownRunnable.
 * When the code view reports a complete code, onComplete posts the number and code to the bind or
 * activate endpoint, depending on whether the account had a mobile. resetState returns to the
 * first stage, and resetCountdown stops the countdown and restores the send button.
 */
package com.game.sdk.ui;

import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.tool.IdCardUtil;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.view.CodeEditView;
import com.game.sdk.view.OnCodeCompleteListener;

public class PhoneUI extends AbsUI implements View.OnClickListener, OnCodeCompleteListener {

    /**
     * Counter used by the countdown task; resetCountdown sets it back to 60.
     */
    int countdown = 60;
    /**
     * A single shared instance, so removeCallbacks in resetCountdown can take it out of the
     * handler queue.
     */
    private Runnable countdownTask = new CountdownRunnable(this);
    private ImageView backButton;
    private TextView titleText;
    private ImageView clearButton;
    private View smsLayout;
    private View phoneLayout;
    /**
     * Read once in initViews. Whether its mobile is empty decides between binding and verifying in
     * both stages and in onComplete.
     */
    UserInfo userInfo;
    EditText phoneInput;
    /**
     * The number the code is requested and checked for: the typed input when binding, or the bound
     * mobile when verifying.
     */
    String phone;
    CodeEditView smsInput;
    TextView sendButton;
    private TextView cancelText;
    private TextView showText;
    /**
     * Captured at setup; in landscape the SMS field is not focused and the keyboard is not opened
     * automatically.
     */
    private boolean landscape;

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_phone";
    }

    @Override
    public final void initViews(View v) {
        landscape = getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        titleText = (TextView) SdkUtil.findChildView(v, "game_sdk_phone_title");
        backButton = (ImageView) SdkUtil.findChildView(v, "game_sdk_phone_back");
        backButton.setOnClickListener(this);

        phoneLayout = SdkUtil.findChildView(v, "game_sdk_phone_layout");
        phoneInput = (EditText) SdkUtil.findChildView(v, "game_sdk_phone_input");
        clearButton = (ImageView) SdkUtil.findChildView(v, "game_sdk_phone_clear");
        clearButton.setOnClickListener(this);
        showText = (TextView) SdkUtil.findChildView(v, "game_sdk_phone_show");

        smsLayout = SdkUtil.findChildView(v, "game_sdk_phone_sms_layout");
        smsInput = (CodeEditView) SdkUtil.findChildView(v, "game_sdk_phone_sms");
        smsInput.setCallBack(this);
        cancelText = (TextView) SdkUtil.findChildView(v, "game_sdk_phone_cancel");
        cancelText.setOnClickListener(this);
        sendButton = (TextView) SdkUtil.findChildView(v, "game_sdk_phone_button");
        sendButton.setOnClickListener(this);
        // Must be set before resetState, which reads userInfo.mobile.
        userInfo = SdkUtil.getAccountInfo();
        resetState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) {
            // Back from the first stage closes the dialog; back from the SMS stage returns to the
            // first stage.
            if (phoneLayout.getVisibility() == View.VISIBLE) {
                dismiss();
            } else {
                resetState();
            }
        } else if (v.getId() == clearButton.getId()) {
            phoneInput.setText("");
        } else if (v.getId() == cancelText.getId()) {
            dismiss();
        } else if (v.getId() == sendButton.getId()) {
            // The send button has two roles: while the SMS stage is hidden it moves to that stage,
            // otherwise it requests a code.
            if (smsLayout.getVisibility() == View.GONE) {
                if (IdCardUtil.isEmpty(userInfo.mobile)) {
                    phone = phoneInput.getText() + "";
                    // An empty number shows the field's hint as a toast instead of moving on.
                    if (IdCardUtil.isEmpty(phone)) {
                        ToastUI.show(getActivity(), phoneInput.getHint() + "");
                        return;
                    }
                } else {
                    phone = userInfo.mobile;
                }
                // The SMS stage is made non-cancelable; resetState makes the dialog cancelable
                // again.
                setCancelable(false);
                backButton.setVisibility(View.VISIBLE);
                titleText.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_phone_title_sms"));
                smsLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                showText.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);
                sendButton.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_sign_sms_get"));
                if (!landscape) {
                    SignUI.focusAndShowKeyboard(getActivity(), smsInput.getEditText());
                }
            } else {
                // The button is disabled and the countdown started before the request, so no
                // second code can be requested until resetCountdown re-enables it.
                sendButton.setEnabled(false);
                handler.post(countdownTask);
                GameApi.buildGet(GameApi.smsMmUrl)
                        .addParam("mobile", phone)
                        .execute(new PhoneCallback(this));
            }
        }
    }

    /**
     * Also called by the back button, so it undoes the whole SMS stage: the countdown, the
     * visibility, the texts and the cancelability.
     */
    private void resetState() {
        resetCountdown();
        backButton.setVisibility(View.GONE);
        smsLayout.setVisibility(View.GONE);
        // The verify branch below overwrites this text, so only binding keeps it.
        sendButton.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_next"));
        boolean noMobile = IdCardUtil.isEmpty(userInfo.mobile);
        setCancelable(true);
        if (noMobile) {
            titleText.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_phone_title_bind"));
            phoneLayout.setVisibility(View.VISIBLE);
            showText.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            // Opens the keyboard on the number field 200 ms later, through a posted task.
            handler.postDelayed(new ShowPhoneKeyboardTask(this), 200);
        } else {
            titleText.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_phone_title_validation"));
            phoneLayout.setVisibility(View.GONE);
            showText.setVisibility(View.VISIBLE);
            showText.setText(SdkUtil.getFormattedString(getActivity(), "game_sdk_phone_validation_hint",
                    userInfo.mobile));
            cancelText.setVisibility(View.VISIBLE);
            sendButton.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_phone_validation"));
            SdkUtils.hideKeyboard(smsInput.getEditText());
        }
    }

    @Override
    public final void onComplete(String text) {
        // The code view is disabled once a full code arrives. The endpoint and success text depend
        // only on whether the account already had a mobile.
        SdkUtils.hideKeyboard(smsInput.getEditText());
        smsInput.setEnabled(false);
        String url, message;
        if (IdCardUtil.isEmpty(userInfo.mobile)) {
            url = GameApi.mobileBindUrl;
            message = SdkUtil.getStringRes(getActivity(), "game_sdk_phone_bind_success");
        } else {
            url = GameApi.mobileActiveUrl;
            message = SdkUtil.getStringRes(getActivity(), "game_sdk_phone_validation_success");
        }
        GameApi.buildPost(url)
                .addParam("mobile", phone)
                .addParam("code", text)
                .execute(new PhoneBindCallback(this, message));
    }

    /**
     * The pending countdown task is removed first, so the counter is not changed again after being
     * reset to 60.
     */
    public final void resetCountdown() {
        handler.removeCallbacks(countdownTask);
        countdown = 60;
        sendButton.setEnabled(true);
        sendButton.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_sign_sms_get"));
    }
}
