/*
 * Drives the SignUI dialog through SMS sign-in against the platform server, reading each code back
 * from server.lastSmsCode as a user would read a text. The first test walks the form's checks in
 * order (phone, code, agreement) and proves no login request leaves before all of them pass. The
 * others cover a phone holding two accounts, which goes through AccountsUI, a phone refused
 * because registration is off, and closing the dialog unsigned.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.AccountsUI;
import com.game.sdk.ui.SignAutoUI;
import com.game.sdk.ui.SignUI;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import platformstub.PlatformServer;

/** SMS sign-in from SignUI, the account picker for a phone with several accounts, closing unsigned. */
public class SmsSignInJobTest extends AppTest {
    /**
     * The server answers a GET on this path with the phone's accounts and a POST by signing one
     * in, so requests(LOGIN) counts both kinds.
     */
    private static final String LOGIN = "/samplegame-player-center/v1/sdk/player/login/sms";

    @Before
    public void holdFrames() {
        // Otherwise each frame moves the looper's clock on, by seconds once a dialog opens over another.
        ShadowChoreographer.setPaused(true);
    }

    /** Types the phone, asks for the code, types it and ticks the agreement. */
    private void fillIn(SignUI sign, String phone) {
        ((EditText) view(sign, "game_sdk_sign_account")).setText(phone);
        click(sign, "game_sdk_sign_sms_snd");
        // The server draws a random six-digit code for each request, so the code is waited for and
        // read back rather than typed as a fixed value.
        waitFor("SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) view(sign, "game_sdk_sign_sms")).setText(server.lastSmsCode(phone));
        click(sign, "game_sdk_sign_agreement_agree");
    }

    @Test
    public void smsSignInWithChecks() {
        SignUI sign = openSignUI();
        click(sign, "game_sdk_sign_button");
        assertEquals("请输入手机号", toast());
        ((EditText) view(sign, "game_sdk_sign_account")).setText("1234");
        click(sign, "game_sdk_sign_sms_snd");
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_hint_phone_error"), toast());

        ((EditText) view(sign, "game_sdk_sign_account")).setText("13900000002");
        click(sign, "game_sdk_sign_sms_snd");
        // Moves the paused clock on by only 100 ms, so the send button is checked early in its
        // countdown, while it is still disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView send = (TextView) view(sign, "game_sdk_sign_sms_snd");
        assertFalse(send.isEnabled());
        assertEquals("59秒后重发", send.getText().toString());
        waitFor("SMS code", () -> server.lastSmsCode("13900000002") != null);
        click(sign, "game_sdk_sign_button");
        assertEquals("请输入验证码", toast());
        ((EditText) view(sign, "game_sdk_sign_sms")).setText(server.lastSmsCode("13900000002"));
        click(sign, "game_sdk_sign_button");
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_agreement_agree_hint"), toast());
        // No login request may have gone out while any check was failing.
        assertEquals(0, server.requests(LOGIN).size());

        click(sign, "game_sdk_sign_agreement_agree");
        click(sign, "game_sdk_sign_button");
        // Also waits until no SignAutoUI is open, so the asserts below see the finished state.
        waitFor("LoginCallback", () -> unitySent("LoginCallback") != null
                && open(SignAutoUI.class) == null);
        // This phone had no account, so the listing GET registered one, since allowRegister is
        // true by default; that new account is the one signed in.
        PlatformServer.Account account = server.accountsOf("13900000002").get(0);
        String token = SdkUtil.getToken();
        // The token the client saved must be the one the server issued for that account.
        assertEquals(account.account, server.tokens.get(token));
        assertEquals("{\"userId\":\"" + account.playerId + "\",\"token\":\"" + token + "\"}",
                unitySent("LoginCallback"));
        assertEquals(1, server.devices.size());
    }

    @Test
    public void phoneWithSeveralAccountsPicksOne() {
        // Two seeded accounts on one phone make the listing GET return both, and the client then
        // shows the picker instead of signing in directly.
        server.addAccount("13900000003", "alt1", null, true, true, null, 0);
        PlatformServer.Account second = server.addAccount("13900000003", "alt2", null, true, true, null, 0);
        SignUI sign = openSignUI();
        fillIn(sign, "13900000003");
        click(sign, "game_sdk_sign_button");
        AccountsUI picker = waitOpen(AccountsUI.class);
        ListView list = (ListView) view(picker, "game_sdk_account_list");
        assertEquals(2, list.getAdapter().getCount());
        // The accounts survive the picker's arguments being parcelled, as when the game's state is saved.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(picker.getArguments());
        parcel.setDataPosition(0);
        // The UserInfo class loader is passed so that the parcelled accounts can be read back.
        assertEquals(2, parcel.readBundle(UserInfo.class.getClassLoader()).getParcelableArrayList("accounts").size());
        parcel.recycle();
        list.performItemClick(null, 1, 1);
        click(picker, "game_sdk_account_choose");
        waitFor("LoginCallback", () -> unitySent("LoginCallback") != null);
        // Index 1 is the POST that signs in; index 0 is the listing GET.
        assertEquals("alt2", server.requests(LOGIN).get(1).params.get("account"));
        assertEquals("{\"userId\":\"" + second.playerId + "\",\"token\":\"" + SdkUtil.getToken() + "\"}",
                unitySent("LoginCallback"));
        assertNull(open(SignUI.class));
    }

    @Test
    public void phoneWithNoAccountIsRefused() {
        // With registration off, the listing GET for this new phone returns an empty account list.
        server.allowRegister = false;
        SignUI sign = openSignUI();
        fillIn(sign, "13900000004");
        click(sign, "game_sdk_sign_button");
        String failure = SdkUtil.getStringRes(activity, "game_sdk_sign_failure");
        waitFor("failure toast", () -> toasts.contains(failure));
        assertTrue(view(sign, "game_sdk_sign_button").isEnabled());
        assertNull(unitySent("LoginCallback"));
    }

    @Test
    public void closingUnsignedReportsFailure() {
        SignUI sign = openSignUI();
        sign.getDialog().onBackPressed();
        waitFor("LoginCallback", () -> unitySent("LoginCallback") != null);
        // -1 is what Unity gets when the sign-in ends without an account.
        assertEquals("-1", unitySent("LoginCallback"));
        assertNull(SdkUtil.getToken());
    }
}
