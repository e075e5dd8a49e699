/*
 * Follows PayCoinUI's forgot-password link twice. First the phone is cleared both on the server
 * and in the saved account, so the link opens PhoneUI. A number is bound there with the SMS code
 * the server recorded, and both copies are checked to hold it. Then, with smsCodes emptied, the
 * same link opens VerifyPhoneUI. After a single validation request, WebUI starts with the
 * pay-password URL.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.PayCoinUI;
import com.game.sdk.ui.PayUI;
import com.game.sdk.ui.PhoneUI;
import com.game.sdk.ui.VerifyPhoneUI;
import com.game.sdk.ui.WebUI;
import com.game.sdk.view.CodeEditView;

import org.junit.Test;

/**
 * PayCoinUI's "forgot password" binds a phone first when none is bound (PhoneUI), else
 * verifies it (VerifyPhoneUI) and opens the pay-password page.
 */
public class PhoneJobTest extends AppTest {
    /**
     * Waits until the server has recorded a code for this phone, then types that code into the
     * screen's code field.
     */
    private void typeCode(Object screen, String id, String phone) {
        waitFor("SMS code", () -> server.lastSmsCode(phone) != null);
        ((CodeEditView) view(screen, id)).getEditText().setText(server.lastSmsCode(phone));
    }

    @Test
    public void forgotPayPasswordBindsThenVerifiesThePhone() {
        launch();
        signIn(true);
        // Both the server account and the saved account lose the phone, so no copy shows one
        // bound.
        server.account("player1").mobile = null; // an account with no phone bound
        UserInfo info = SdkUtil.getAccountInfo();
        info.mobile = null;
        SdkUtil.saveAccount(info);
        activity.doPay(6, 6, "p1", "Gem", "60 gems", "r1", 12, "Hero", "7", "S7", "3", "", "ext");
        PayUI pay = waitOpen(PayUI.class);
        ((LinearLayout) view(pay, "game_sdk_pay_layout")).getChildAt(0).performClick(); // platform coins
        click(pay, "game_sdk_pay_sure");
        PayCoinUI coin = waitOpen(PayCoinUI.class);

        click(coin, "game_sdk_pay_pwd_forget");
        PhoneUI bind = waitOpen(PhoneUI.class);
        EditText phoneInput = (EditText) view(bind, "game_sdk_phone_input");
        click(bind, "game_sdk_phone_button");
        // With the input empty, the button only toasts the input's hint.
        assertEquals(phoneInput.getHint().toString(), toast());
        phoneInput.setText("13900000002");
        click(bind, "game_sdk_phone_button");
        click(bind, "game_sdk_phone_button");
        typeCode(bind, "game_sdk_phone_sms", "13900000002");
        waitFor("phone bound", () -> open(PhoneUI.class) == null);
        assertEquals("13900000002", server.account("player1").mobile);
        assertEquals("13900000002", SdkUtil.getAccountInfo().mobile);

        // Emptied so typeCode waits for the code sent by the verify step, not the one left from
        // binding.
        server.smsCodes.clear();
        click(coin, "game_sdk_pay_pwd_forget");
        VerifyPhoneUI verify = waitOpen(VerifyPhoneUI.class);
        click(verify, "game_sdk_verify_sure");
        typeCode(verify, "game_sdk_verify_sms", "13900000002");
        waitFor("phone verified", () -> open(VerifyPhoneUI.class) == null);
        // Exactly one validation request is made for the verify step.
        assertEquals(1, server.requests(GameApi.validateSmsUrl).size());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebUI.class.getName(), page.getComponent().getClassName());
        assertEquals(GameApi.notifyPayPswUrl(), page.getStringExtra("url"));
    }
}
