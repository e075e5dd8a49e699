package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.ui.AccountsUI;
import com.game.sdk.ui.SignAutoUI;
import com.game.sdk.ui.SignUI;
import com.game.sdk.ui.ToastUI;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import platformstub.PlatformServer;

/** Job 2: SMS sign-in from SignUI, the account picker for a phone with several accounts, closing unsigned. */
public class SmsSignInJobTest extends AppTest {
    private static final String LOGIN = "/samplegame-player-center/v1/sdk/player/login/sms";

    @Before
    public void holdFrames() {
        // Otherwise each frame moves the looper's clock on, by seconds once a dialog opens over another.
        ShadowChoreographer.setPaused(true);
    }

    private <T> T screen(Class<T> cls) {
        T found = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) if (cls.isInstance(f)) found = cls.cast(f);
        return found;
    }

    private View view(Fragment f, String id) {
        return SdkUtil.findChildView(f.getView(), id);
    }

    /** Toasts as they open: the looper's clock may pass their 2 s before a test looks. */
    private final List<String> toasts = new ArrayList<>();

    private String toast() {
        activity.getFragmentManager().executePendingTransactions();
        return toasts.get(toasts.size() - 1);
    }

    private SignUI openSignUI() {
        launch();
        activity.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof ToastUI) toasts.add(f.getArguments().getString("msg"));
            }
        }, false);
        activity.doLogin();
        waitFor("SignUI", () -> screen(SignUI.class) != null);
        return screen(SignUI.class);
    }

    /** Types the phone, asks for the code, types it and ticks the agreement. */
    private void fillIn(SignUI sign, String phone) {
        ((EditText) view(sign, "game_sdk_sign_account")).setText(phone);
        view(sign, "game_sdk_sign_sms_snd").performClick();
        waitFor("SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) view(sign, "game_sdk_sign_sms")).setText(server.lastSmsCode(phone));
        view(sign, "game_sdk_sign_agreement_agree").performClick();
    }

    @Test
    public void smsSignInWithChecks() {
        SignUI sign = openSignUI();
        view(sign, "game_sdk_sign_button").performClick();
        assertEquals("请输入手机号", toast());
        ((EditText) view(sign, "game_sdk_sign_account")).setText("1234");
        view(sign, "game_sdk_sign_sms_snd").performClick();
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_hint_phone_error"), toast());

        ((EditText) view(sign, "game_sdk_sign_account")).setText("13900000002");
        view(sign, "game_sdk_sign_sms_snd").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView send = (TextView) view(sign, "game_sdk_sign_sms_snd");
        assertFalse(send.isEnabled());
        assertEquals("59秒后重发", send.getText().toString());
        waitFor("SMS code", () -> server.lastSmsCode("13900000002") != null);
        view(sign, "game_sdk_sign_button").performClick();
        assertEquals("请输入验证码", toast());
        ((EditText) view(sign, "game_sdk_sign_sms")).setText(server.lastSmsCode("13900000002"));
        view(sign, "game_sdk_sign_button").performClick();
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_agreement_agree_hint"), toast());
        assertEquals(0, server.requests(LOGIN).size());

        view(sign, "game_sdk_sign_agreement_agree").performClick();
        view(sign, "game_sdk_sign_button").performClick();
        waitFor("LoginCallback", () -> unitySent("LoginCallback") != null
                && screen(SignAutoUI.class) == null);
        PlatformServer.Account account = server.accountsOf("13900000002").get(0);
        String token = SdkUtil.getToken();
        assertEquals(account.account, server.tokens.get(token));
        assertEquals("{\"userId\":\"" + account.playerId + "\",\"token\":\"" + token + "\"}",
                unitySent("LoginCallback"));
        assertEquals(1, server.devices.size());
    }

    @Test
    public void phoneWithSeveralAccountsPicksOne() {
        server.addAccount("13900000003", "alt1", null, true, true, null, 0);
        PlatformServer.Account second = server.addAccount("13900000003", "alt2", null, true, true, null, 0);
        SignUI sign = openSignUI();
        fillIn(sign, "13900000003");
        view(sign, "game_sdk_sign_button").performClick();
        waitFor("AccountsUI", () -> screen(AccountsUI.class) != null);
        AccountsUI picker = screen(AccountsUI.class);
        ListView list = (ListView) view(picker, "game_sdk_account_list");
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        view(picker, "game_sdk_account_choose").performClick();
        waitFor("LoginCallback", () -> unitySent("LoginCallback") != null);
        assertEquals("alt2", server.requests(LOGIN).get(1).params.get("account"));
        assertEquals("{\"userId\":\"" + second.playerId + "\",\"token\":\"" + SdkUtil.getToken() + "\"}",
                unitySent("LoginCallback"));
        assertNull(screen(SignUI.class));
    }

    @Test
    public void closingUnsignedReportsFailure() {
        SignUI sign = openSignUI();
        sign.getDialog().onBackPressed();
        waitFor("LoginCallback", () -> unitySent("LoginCallback") != null);
        assertEquals("-1", unitySent("LoginCallback"));
        assertNull(SdkUtil.getToken());
    }
}
