/*
 * Shows the phone-number and SMS-code sign-in dialog and reports its outcome to the game. The
 * static show methods open it with an optional prefilled account and a cancelable flag, which
 * initViews reads back. The SMS button checks the number, starts the countdown and asks the server
 * for a code. The sign button also needs a code and a ticked agreement before it sends the login
 * request. onDismiss then reports success or failure to the SDK's sign callback, depending on
 * whether a token is stored. The countdown, phone and several views are package-visible, and
 * helper objects built with this dialog (the countdown task, text watchers and request callbacks)
 * receive it.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.game.sdk.GameSDK;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.tool.IdCardUtil;
import com.game.sdk.tool.SdkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignUI extends AbsUI implements View.OnClickListener {
    /**
     * Seconds left before another code can be requested; starts at 60 and resetCountdown puts it
     * back to 60.
     */
    int countdown = 60;
    /**
     * Posted when a code is requested and removed by resetCountdown.
     */
    private Runnable countdownRunnable = new SmsCountdownTask(this);
    /**
     * Refreshed by validateInput on every send or sign tap, then sent as the "mobile" parameter.
     */
    String phone;
    EditText accountEdit;
    private ImageView logoView;
    TextView smsSendView;
    EditText smsEdit;
    View accountClearView;
    View smsClearView;
    private TextView agreeView;
    private TextView agreementNameView;
    private TextView agreementNameView2;
    TextView signButton;
    private TextView pwdSwitchView;
    private TextView forgetPwdView;
    private ScrollView scrollView;
    /**
     * Defaults to true; replaced by the "cancelable" argument when arguments are present.
     */
    private boolean cancelable = true;

    /**
     * Makes the field focusable in touch mode, focuses it and opens the keyboard twice, once
     * through SdkUtils and once directly with SHOW_FORCED. Any exception is ignored, so a failure
     * only leaves the keyboard closed.
     */
    public static void focusAndShowKeyboard(Activity context, EditText view) {
        try {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            SdkUtils.showKeyboard(view);
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the dialog so the player can dismiss it.
     */
    public static void show(Activity context, String account) {
        show(context, account, true);
    }

    /**
     * Returns without doing anything when a SignUI is already the top UI, so repeated calls do not
     * stack copies of the dialog.
     */
    public static void show(Activity context, String account, boolean cancelable) {
        if (SdkUtils.isTopUI(SignUI.class))
            return;
        SignUI frag = new SignUI();
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putBoolean("cancelable", cancelable);
        frag.setArguments(args);
        frag.show(context);
    }

    /**
     * Parses the login reply into a UserInfo and stamps lastLogin as "yyyy-MM-dd HH:mm:ss" in the
     * default time zone. It saves the account, closes every open SDK window, shows the one-tap
     * login prompt for that account and finally dismisses frag. frag must still be attached,
     * because getActivity() is read before dismiss.
     */
    public static void saveAndFinish(DialogFragment frag, String data) {
        //登录成功后，保存帐号信息
        UserInfo user = UserInfo.fromJson(data);
        user.lastLogin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        SdkUtil.saveAccount(user);

        SdkUtils.dismissAll();//登录窗口弹出了其它窗口可以关闭了

        //登录成功后，弹出一键登录信息提示
        SignAutoUI.newInstance(frag.getActivity(), user.account);
        frag.dismiss();
    }

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_sign";
    }

    @Override
    public final void initViews(View root) {
        logoView = (ImageView) SdkUtil.findChildView(root, "game_sdk_sign_logo");
        accountEdit = (EditText) SdkUtil.findChildView(root, "game_sdk_sign_account");
        // Arguments are absent when the fragment is created without show(); the account field then
        // stays empty and cancelable stays true.
        if (getArguments() != null) {
            accountEdit.setText(getArguments().getString("account", ""));
            cancelable = getArguments().getBoolean("cancelable", true);
            setCancelable(cancelable);
            // A non-cancelable dialog gets a key listener so the back key is handled by
            // BackKeyListener rather than closing the dialog.
            if (!cancelable) {//back按键逻辑
                getDialog().setOnKeyListener(new BackKeyListener(this));
            }
        }
        accountClearView = SdkUtil.findChildView(root, "game_sdk_sign_account_clear");
        accountClearView.setOnClickListener(this);
        accountEdit.addTextChangedListener(new PhoneTextWatcher(this));
        smsSendView = (TextView) SdkUtil.findChildView(root, "game_sdk_sign_sms_snd");
        smsSendView.setOnClickListener(this);
        smsEdit = (EditText) SdkUtil.findChildView(root, "game_sdk_sign_sms");
        smsClearView = SdkUtil.findChildView(root, "game_sdk_sign_sms_clear");
        smsClearView.setOnClickListener(this);
        smsEdit.addTextChangedListener(new ClearButtonWatcher(this));
        signButton = (TextView) SdkUtil.findChildView(root, "game_sdk_sign_button");
        signButton.setOnClickListener(this);
        agreeView = (TextView) SdkUtil.findChildView(root, "game_sdk_sign_agreement_agree");
        agreeView.setOnClickListener(this);
        agreementNameView = (TextView) SdkUtil.findChildView(root, "game_sdk_sign_agreement_name");
        agreementNameView.setOnClickListener(this);
        agreementNameView2 = (TextView) SdkUtil.findChildView(root, "game_sdk_sign_agreement_name_2");
        agreementNameView2.setOnClickListener(this);
        pwdSwitchView = (TextView) SdkUtil.findChildView(root, "game_sdk_sign_pwd_switch");
        pwdSwitchView.setOnClickListener(this);
        forgetPwdView = (TextView) SdkUtil.findChildView(root, "game_sdk_sign_pwd_forget");
        forgetPwdView.setOnClickListener(this);

        // SignStartTask runs 200 ms after the views are wired.
        handler.postDelayed(new SignStartTask(this), 200);

        //主题加载
        SplashUI.loadImage(logoView, "iconUrl", true);
        scrollView = (ScrollView) SdkUtil.findChildView(root, "game_sdk_sign_scroll");
    }

    /**
     * Stops pending countdown ticks, restores 60 and re-enables the send button with its original
     * label. removeCallbacks does nothing when no tick is pending.
     */
    public final void resetCountdown() {
        handler.removeCallbacks(countdownRunnable);
        countdown = 60;
        smsSendView.setEnabled(true);
        smsSendView.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_sign_sms_get"));
    }

    /**
     * The tag "1" means ticked. Any other tag, including the initial null, counts as unticked, so
     * the first tap ticks the box. Sign-in checks for exactly "1".
     */
    static void toggleAgreement(Activity activity, TextView agreeView) {
        if ("1".equals(agreeView.getTag())) {
            agreeView.setCompoundDrawablesWithIntrinsicBounds(SdkUtil.getDrawableId(activity, "game_sdk_normal"), 0, 0, 0);
            agreeView.setTag("0");
        } else {
            agreeView.setCompoundDrawablesWithIntrinsicBounds(SdkUtil.getDrawableId(activity, "game_sdk_checked"), 0, 0, 0);
            agreeView.setTag("1");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == accountClearView.getId()) {//---帐号框清除
            accountEdit.setText("");
        } else if (v.getId() == smsClearView.getId()) {//---短信框清除
            smsEdit.setText("");
        } else if (v.getId() == agreeView.getId()) {//---同意用户服务条款
            toggleAgreement(getActivity(), agreeView);
        } else if (v.getId() == agreementNameView.getId()) {//---打开用户服务类型
            WebUI.show(getActivity(),
                    SdkUtil.getStringRes(getActivity(), "game_sdk_sign_agreement_name_short"),
                    GameApi.userAgreementUrl());
        } else if (v.getId() == agreementNameView2.getId()) {//---打开用户隐私类型
            WebUI.show(getActivity(),
                    SdkUtil.getStringRes(getActivity(), "game_sdk_sign_agreement_name_2_short"),
                    GameApi.privacyUrl());
        } else if (v.getId() == pwdSwitchView.getId()) {
            new RegisterUI().show(getActivity());
        } else if (v.getId() == forgetPwdView.getId()) {
            WebUI.show(getActivity(),
                    SdkUtil.getStringRes(getActivity(), "game_sdk_sign_forget_pwd"), GameApi.findByOrderUrl());
        } else if (v.getId() == smsSendView.getId()) {//---发送短信验证码
            // The countdown starts as soon as the number is valid, before the server replies;
            // SmsSendCallback handles the answer.
            if (!validateInput()) return;
            handler.post(countdownRunnable);
            GameApi.buildGet(GameApi.smsCommUrl)
                    .addParam("mobile", phone)
                    .execute(new SmsSendCallback(this));
        } else if (v.getId() == signButton.getId()) {//---登录按钮
            if (!validateInput()) return;
            String sms = "" + smsEdit.getText();
            // An empty code shows the field's own hint as the message.
            if (IdCardUtil.isEmpty(sms)) {
                ToastUI.show(getActivity(), smsEdit.getHint() + "");
                return;
            } else if (!"1".equals(agreeView.getTag())) {
                ToastUI.show(getActivity(), SdkUtil.getStringRes(getActivity(), "game_sdk_sign_agreement_agree_hint"));
                try {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                } catch (Exception e) {
                }
                return;
            }
            SdkUtils.hideKeyboard(smsEdit);
            // Disabling the button and showing the loading view keeps repeat taps from sending a
            // second login while SignRequestCallback waits for the reply.
            signButton.setEnabled(false);
            LoadingUI.showLoading(getActivity());
            GameApi.buildGet(GameApi.smsLoginUrl)
                    .addParam("mobile", phone).addParam("code", sms)
                    .execute(new SignRequestCallback(this, sms));
        }
    }

    /**
     * Reads the field into phone as a side effect, then returns true only for a non-empty value
     * that IdCardUtil.isMobile accepts. An empty field toasts the field hint, and a malformed
     * number toasts the phone-error string.
     */
    private boolean validateInput() {
        phone = accountEdit.getText() + "";
        if (IdCardUtil.isEmpty(phone)) {
            ToastUI.show(getActivity(), accountEdit.getHint() + "");
        } else if (!IdCardUtil.isMobile(phone)) {
            ToastUI.show(getActivity(), SdkUtil.getStringRes(getActivity(), "game_sdk_sign_hint_phone_error"));
        } else {
            return true;//输入完整
        }
        return false;
    }

    /**
     * Runs on every dismissal, including a player cancel, so the game always gets a result. A
     * stored token gives signInSuccess with the token and player id, and no token gives
     * signInFailure. Exceptions such as a missing sign callback are printed, and super.onDismiss
     * still runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            if (SdkUtil.getToken() != null) {
                GameSDK.getInstance().getSignCallback()
                        .signInSuccess(SdkUtil.getToken(), SdkUtil.getPlayerId());
            } else {
                GameSDK.getInstance().getSignCallback().signInFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDismiss(dialog);
    }
}
