/*
 * Shows a non-cancelable dialog that verifies the stored account's mobile number by SMS code. The
 * confirm button requests a code for that number and starts the countdown. When the code view
 * reports a complete code, onComplete posts it with the same number to be validated. show returns
 * the fragment, and the "type" argument is kept in a package-visible field, defaulting to 1.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.view.CodeEditView;
import com.game.sdk.view.OnCodeCompleteListener;

public class VerifyPhoneUI extends AbsUI implements View.OnClickListener, OnCodeCompleteListener {
    int countdown = 60;
    private Runnable countdownRunnable = new CountdownTask(this);
    private ImageView backView;
    CodeEditView codeView;
    TextView sureButton;
    int type;

    public static VerifyPhoneUI show(Activity context, int type) {
        VerifyPhoneUI frag = new VerifyPhoneUI();
        Bundle args = new Bundle();
        args.putInt("type", type);
        frag.setArguments(args);
        frag.show(context);
        return frag;
    }

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_verify_phone";
    }

    @Override
    public final void initViews(View root) {
        setCancelable(false);
        type = getArguments().getInt("type", 1);
        backView = (ImageView) SdkUtil.findChildView(root, "game_sdk_verify_back");
        backView.setOnClickListener(this);
        sureButton = (TextView) SdkUtil.findChildView(root, "game_sdk_verify_sure");
        sureButton.setOnClickListener(this);
        codeView = (CodeEditView) SdkUtil.findChildView(root, "game_sdk_verify_sms");
        codeView.setCallBack(this);//对输入结果监听处理
        // ShowInputTask runs 200 ms after the views are wired.
        handler.postDelayed(new ShowInputTask(this), 200);
    }

    @Override
    public final void onComplete(String code) {
        // Any exception while building or sending the request, such as missing stored account
        // info, shows the verify-failure message instead.
        try {
            GameApi.buildPost(GameApi.validateSmsUrl)
                    .addParam("code", code)
                    .addParam("mobile", SdkUtil.getAccountInfo().mobile)
                    .execute(new VerifyPhoneResultCallback(this));
        } catch (Exception e) {
            String tips = SdkUtil.getStringRes(getActivity(), "game_sdk_verify_failure");
            ToastUI.show(getActivity(), tips);
        }
    }

    /**
     * Stops pending ticks, restores 60 and re-enables the confirm button with the code-request
     * label.
     */
    public final void resetCountdown() {
        handler.removeCallbacks(countdownRunnable);
        countdown = 60;
        sureButton.setEnabled(true);
        sureButton.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_sign_sms_get"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backView.getId()) {
            // The back icon is the only way to close this dialog, because it is not cancelable.
            dismiss();
        } else if (v.getId() == sureButton.getId()) {
            // Disabling the button before the request keeps repeat taps from sending more codes
            // while the countdown runs.
            sureButton.setEnabled(false);
            handler.post(countdownRunnable);
            GameApi.buildGet(GameApi.smsMppUrl)
                    .addParam("mobile", SdkUtil.getAccountInfo().mobile)
                    .execute(new VerifyPhoneCallback(this));
        }
    }

}
