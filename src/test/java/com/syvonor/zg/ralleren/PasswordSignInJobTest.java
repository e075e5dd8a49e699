/*
 * Drives RegisterUI: openRegisterUI reaches it through SignUI's password switch, and submit fills
 * both fields and presses submit. The first test fills the account from the history popup and hits
 * the empty-password toast. It then checks the callback, and that the check request comes first
 * and the password goes out hashed. The second test covers the agreement toast and the refusal of
 * unknown and passwordless accounts, with no password login request sent. It ends by confirming
 * that the same screen then accepts a valid account.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.game.sdk.Singletons;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.RegisterUI;

import org.junit.Test;

import platformstub.PlatformServer;

/** Account and password sign-in through RegisterUI, opened from SignUI's "password" link. */
public class PasswordSignInJobTest extends AppTest {
    /**
     * CHECK is a v2 path and LOGIN a v1 path; both key server.requests.
     */
    private static final String CHECK = "/samplegame-player-center/v2/sdk/player/login/check";
    private static final String LOGIN = "/samplegame-player-center/v1/sdk/player/login/password";

    private RegisterUI openRegisterUI() {
        click(openSignUI(), "game_sdk_sign_pwd_switch");
        return waitOpen(RegisterUI.class);
    }

    /**
     * Only sets the text and clicks; unless the agreement box was ticked first, the click stops at
     * the agreement hint.
     */
    private void submit(RegisterUI register, String account, String password) {
        ((EditText) view(register, "game_sdk_register_account")).setText(account);
        ((EditText) view(register, "game_sdk_register_pwd")).setText(password);
        click(register, "game_sdk_register_submit");
    }

    @Test
    public void passwordSignInFromHistory() {
        PlatformServer.Account account = server.addAccount("13800000001", "player1", "secret1", true, true, null, 0);
        // This device signed player1 in before and signed out since: only the history is kept.
        SdkUtil.saveAccount(UserInfo.fromJson("{\"account\":\"player1\",\"playerId\":\"" + account.playerId + "\"}"));
        SdkUtil.clearLogin();
        RegisterUI register = openRegisterUI();
        click(register, "game_sdk_register_account_history");
        // historyPopup is read from RegisterUI through Singletons.get. It holds exactly the one
        // saved account.
        ListPopupWindow history = (ListPopupWindow) Singletons.get(register, "historyPopup");
        assertEquals(1, history.getListView().getCount());
        // Clicking item 0 copies player1 into the account field.
        history.getListView().performItemClick(null, 0, 0);
        assertEquals("player1", ((EditText) view(register, "game_sdk_register_account")).getText().toString());

        click(register, "game_sdk_register_agreement_agree");
        // With the password field empty, submit only toasts that field's hint text, and nothing
        // reaches the server.
        click(register, "game_sdk_register_submit");
        assertEquals(((EditText) view(register, "game_sdk_register_pwd")).getHint().toString(), toast());
        ((EditText) view(register, "game_sdk_register_pwd")).setText("secret1");
        click(register, "game_sdk_register_submit");
        waitFor("LoginCallback", () -> unitySent("LoginCallback") != null);
        assertEquals("{\"userId\":\"" + account.playerId + "\",\"token\":\"" + SdkUtil.getToken() + "\"}",
                unitySent("LoginCallback"));
        // The check request is sent first and names the account.
        assertEquals("player1", server.requests(CHECK).get(0).params.get("account"));
        // The check answered version 2, so the password goes out hashed.
        assertTrue(server.requests(LOGIN).get(0).params.get("password").matches("[0-9a-f]{32}"));
    }

    @Test
    public void unknownOrPasswordlessAccountIsRefused() {
        // smsonly has a null password, so it is the passwordless case refused below.
        server.addAccount("13800000004", "smsonly", null, true, true, null, 0);
        RegisterUI register = openRegisterUI();
        submit(register, "nobody", "secret1");
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_agreement_agree_hint"), toast());
        click(register, "game_sdk_register_agreement_agree");
        click(register, "game_sdk_register_submit");
        // Each refusal adds one toast, so counting toasts is how the test waits for each server
        // answer.
        waitFor("unknown account", () -> toasts.size() == 2);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_account_not_phone"), toast());
        submit(register, "smsonly", "secret1");
        waitFor("password login not allowed", () -> toasts.size() == 3);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_not"), toast());
        // Neither refusal reached the password login request.
        assertEquals(0, server.requests(LOGIN).size());
        assertNull(unitySent("LoginCallback"));

        server.addAccount("13800000001", "player1", "secret1", true, true, null, 0);
        submit(register, "player1", "secret1"); // the same screen takes another account
        waitFor("LoginCallback", () -> unitySent("LoginCallback") != null);
    }
}
