/*
 * Asks the player for a pay password of at least six characters to settle an order with platform
 * coins or game coins. newInstance packs the order data into fragment arguments and shows the
 * dialog; initViews reads the values back. Confirming sends the order id, the amount, the password
 * after hashRepeatedly, and the tenant id as one AES-encrypted content parameter to the order
 * notify endpoint, and PayCoinResultCallback handles the reply. The back button reopens PayUI with
 * the same order JSON. The forget link leads to phone binding or phone verification.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.GameSDK;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.IdCardUtil;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.view.CodeEditView;

import org.json.JSONObject;

public class PayCoinUI extends AbsUI implements View.OnClickListener {

    /**
     * Full order JSON, kept so the back button can reopen PayUI with it and a failure can be
     * reported through reportPurchase.
     */
    String order;
    private String orderId;
    private String tenantId;
    private String orderMoney;
    /**
     * Selects both the amount field name sent to the server and the currency label used in
     * purchase reports.
     */
    boolean gameCoin;
    private ImageView backButton;
    private TextView coinText;
    CodeEditView passwordInput;
    TextView sureButton;
    private TextView forgetPwdText;

    /**
     * The dialog is already showing when this returns; the caller gets the shown instance.
     */
    public static PayCoinUI newInstance(Activity activity, String order, String orderId, String orderMoney, String tenantId, boolean gameCoin) {
        PayCoinUI payCoinUI = new PayCoinUI();
        Bundle data = new Bundle();
        data.putString("order", order);
        data.putString("orderId", orderId);
        data.putString("orderMoney", orderMoney);
        data.putString("tenantId", tenantId);
        data.putBoolean("gameCoin", gameCoin);
        payCoinUI.setArguments(data);
        payCoinUI.show(activity);
        return payCoinUI;
    }

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_pay_coin";
    }

    @Override
    public final void initViews(View v) {
        setCancelable(false);
        backButton = (ImageView) SdkUtil.findChildView(v, "game_sdk_pay_back");
        backButton.setOnClickListener(this);
        coinText = (TextView) SdkUtil.findChildView(v, "game_sdk_pay_coin");
        order = getArguments().getString("order");
        orderId = getArguments().getString("orderId");
        orderMoney = getArguments().getString("orderMoney");
        tenantId = getArguments().getString("tenantId");
        gameCoin = getArguments().getBoolean("gameCoin");
        // The amount is shown exactly as passed, with no parsing; a null amount would show the
        // text "null".
        coinText.setText(orderMoney + "");

        passwordInput = (CodeEditView) SdkUtil.findChildView(v, "game_sdk_pay_pwd");
        sureButton = (TextView) SdkUtil.findChildView(v, "game_sdk_pay_sure");
        sureButton.setOnClickListener(this);
        forgetPwdText = (TextView) SdkUtil.findChildView(v, "game_sdk_pay_pwd_forget");
        forgetPwdText.setOnClickListener(this);

        // 显示输入法
        handler.postDelayed(new ShowPayKeyboardTask(this), 200);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) {
            // PayUI is reopened with the original order JSON before this dialog is dismissed, so
            // the player returns to choosing a payment method.
            PayUI.open(getActivity(), order);
            dismiss();
        } else if (v.getId() == sureButton.getId()) {
            String pwd = passwordInput.getText();
            // An empty password or one shorter than six characters only shows a hint toast;
            // nothing is sent.
            if (IdCardUtil.isEmpty(pwd) || pwd.length() < 6) {
                ToastUI.show(getActivity(), SdkUtil.getStringRes(getActivity(), "game_sdk_order_pay_pwd_hint"));
                return;
            }
            // Disabled so a repeated tap cannot submit again while the request runs; the catch
            // block below re-enables it on a local error.
            sureButton.setEnabled(false);
            JSONObject json = new JSONObject();
            try {
                LoadingUI.showLoading(getActivity());
                json.put("orderId", orderId);
                json.put(gameCoin ? "needGameNum" : "needPlatNum", orderMoney + "");
                // The password is not sent as typed; it is passed through SdkUtils.hashRepeatedly
                // with 8 as the second argument.
                json.put("payPasswd", SdkUtils.hashRepeatedly(pwd, 8));
                json.put("tenantId", tenantId);
                String body = json.toString();
                // The whole JSON body is AES-encrypted and sent as the single content parameter.
                GameApi.buildPost(GameApi.orderNotifyUrl).addParam("content",
                        SdkUtil.encryptAes(body)).execute(new PayCoinResultCallback(this));
            } catch (Exception e) {
                // A local error while building or sending the request is reported as a failed
                // purchase and passed to the game's pay callback; the confirm button is re-enabled.
                LoadingUI.hideLoading();
                sureButton.setEnabled(true);
                PayUI.reportPurchase(order, gameCoin ? PayUI.gamePayType : PayUI.platPayType, false);
                String message = SdkUtil.getStringRes(getActivity(), "game_sdk_order_failure");
                ToastUI.show(getActivity(), message);
                GameSDK.getInstance().getPayCallback().failure(message);
            }
        } else if (v.getId() == forgetPwdText.getId()) {
            // With no bound mobile the player goes to PhoneUI to bind one; otherwise VerifyPhoneUI
            // opens with the argument 1.
            if (IdCardUtil.isEmpty(SdkUtil.getAccountInfo().mobile)) {
                new PhoneUI().show(getActivity());
            } else {
                VerifyPhoneUI.show(getActivity(), 1);
            }
        }
    }

}
