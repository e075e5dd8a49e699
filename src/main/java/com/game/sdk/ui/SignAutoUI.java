/*
 * newInstance passes the account through the arguments. initViews either sends the auto-login,
 * whose reply leads on through SignAutoCallback to reportDeviceInfo, or calls reportDeviceInfo
 * itself. reportDeviceInfo posts this screen as a Runnable, so run does the next step after the
 * pause, while the switch button opens the account list instead. Both paths end in dismiss.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.game.sdk.GameSDK;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.tool.AntiAddictionTimer;
import com.game.sdk.tool.SdkUtils;

/**
 * Auto sign-in notice. Without an account it signs in with the saved one first; with an account
 * (just signed in) it goes straight on. Either way it reports the device and, after a short pause,
 * runs the next step and closes.
 */
public class SignAutoUI extends AbsUI implements View.OnClickListener, Runnable {
    /**
     * Set from the arguments; SignAutoCallback replaces it with the account the server returns.
     */
    String account;
    private TextView accountView;
    private TextView switchView;

    /**
     * A null account means an auto-login request for the saved account is sent first.
     */
    public static void newInstance(Activity activity, String account) {
        // The account travels in the arguments, so it survives the fragment being recreated; run
        // reads it back from there to tell the two paths apart.
        SignAutoUI ui = new SignAutoUI();
        Bundle args = new Bundle();
        args.putString("account", account);
        ui.setArguments(args);
        ui.show(activity);
    }

    /**
     * A saved account without cert must fill in the real-name form next.
     */
    public static void showNextStep(Activity activity) {
        UserInfo info = SdkUtil.getAccountInfo();
        // No saved account, or one with setCert true, needs no further step.
        if (info != null && !info.setCert) {
            new AuthUI().show(activity);
        }
    }

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_sign_auto";
    }

    @Override
    public final void initViews(View root) {
        // Not cancelable, so back presses and outside taps cannot close it; only the switch or run
        // ends it.
        setCancelable(false);
        account = getArguments().getString("account");
        accountView = (TextView) SdkUtil.findChildView(root, "game_sdk_sign_text");
        switchView = (TextView) SdkUtil.findChildView(root, "game_sdk_sign_switch");
        switchView.setOnClickListener(this);
        if (account == null) {
            // The notice shows the saved account while its auto-login request is sent.
            accountView.setText(SdkUtil.getFormattedString(getActivity(), "game_sdk_sign_auto", SdkUtil.getAccount()));
            // HttpPostTask reads the account of an auto-login from the first param.
            GameApi.buildPost(GameApi.autoLoginUrl)
                    .addParam("account", SdkUtil.getAccount())
                    .execute(new SignAutoCallback(this));
        } else {
            accountView.setText(SdkUtil.getFormattedString(getActivity(), "game_sdk_sign_auto", account));
            reportDeviceInfo();
        }
    }

    /**
     * The report's result is ignored; run follows after 1500 ms either way. The switch shows only
     * from here on, so no auto-login reply can arrive after it has closed this screen.
     */
    final void reportDeviceInfo() {
        Activity activity = getActivity();
        switchView.setVisibility(View.VISIBLE);
        GameApi.buildPost(GameApi.deviceUrl)
                .addParam("deviceId", SdkUtil.getOrCreateImei(activity))
                .addParam("ip", SdkUtils.getIpAddress(activity))
                .addParam("osType", "Android")
                .addParam("osVersion", Build.VERSION.RELEASE)
                .addParam("model", Build.MODEL)
                .addParam("network", SdkUtils.isWifiConnected(activity) ? "WIFI" : "MOBILE")
                .addParam("screen", SdkUtils.isPortrait(activity) ? "PORTRAIT" : "LAND_SCAPE")
                .addParam("version", SdkUtils.getVersionName(activity))
                .execute(new NoopCallback(this));
        // Posts this screen as a Runnable, so run fires after 1500 ms unless onDismiss clears the
        // handler first.
        handler.postDelayed(this, 1500);
    }

    @Override
    public void onClick(View v) {
        // Leaving for the account list cancels the pending step: onDismiss clears the handler.
        GameSDK.getInstance().accounts(getActivity());
        dismiss();
    }

    @Override
    public void run() {
        // The next step is shown and the anti-addiction timer restarted before this screen closes.
        showNextStep(getActivity());
        AntiAddictionTimer.getInstance(getActivity()).restartTimer();
        // The SMS and password paths report success when SignUI closes; only an auto-login
        // started here reports it here.
        if (getArguments().getString("account") == null) {
            try {
                // An exception from the game's callback is only printed, so dismiss still runs.
                GameSDK.getInstance().getSignCallback().signInSuccess(SdkUtil.getToken(), SdkUtil.getPlayerId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }
}
