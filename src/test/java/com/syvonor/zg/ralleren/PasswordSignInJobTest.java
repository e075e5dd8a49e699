package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.game.sdk.Singletons;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.RegisterUI;
import com.game.sdk.ui.SignUI;
import com.game.sdk.ui.ToastUI;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import platformstub.PlatformServer;

/** Job 4: account and password sign-in through RegisterUI, opened from SignUI's "password" link. */
public class PasswordSignInJobTest extends AppTest {
    private static final String CHECK = "/samplegame-player-center/v2/sdk/player/login/check";
    private static final String LOGIN = "/samplegame-player-center/v1/sdk/player/login/password";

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

    private RegisterUI openRegisterUI() {
        launch();
        activity.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof ToastUI) toasts.add(f.getArguments().getString("msg"));
            }
        }, false);
        activity.doLogin();
        waitFor("SignUI", () -> screen(SignUI.class) != null);
        view(screen(SignUI.class), "game_sdk_sign_pwd_switch").performClick();
        waitFor("RegisterUI", () -> screen(RegisterUI.class) != null);
        return screen(RegisterUI.class);
    }

    private void submit(RegisterUI register, String account, String password) {
        ((EditText) view(register, "game_sdk_register_account")).setText(account);
        ((EditText) view(register, "game_sdk_register_pwd")).setText(password);
        view(register, "game_sdk_register_submit").performClick();
    }

    @Test
    public void passwordSignInFromHistory() {
        PlatformServer.Account account = server.addAccount("13800000001", "player1", "secret1", true, true, null, 0);
        // This device signed player1 in before and signed out since: only the history is kept.
        SdkUtil.saveAccount(UserInfo.fromJson("{\"account\":\"player1\",\"playerId\":\"" + account.playerId + "\"}"));
        SdkUtil.clearLogin();
        RegisterUI register = openRegisterUI();
        view(register, "game_sdk_register_account_history").performClick();
        ListPopupWindow history = (ListPopupWindow) Singletons.get(register, "historyPopup");
        assertEquals(1, history.getListView().getCount());
        history.getListView().performItemClick(null, 0, 0);
        assertEquals("player1", ((EditText) view(register, "game_sdk_register_account")).getText().toString());

        view(register, "game_sdk_register_agreement_agree").performClick();
        view(register, "game_sdk_register_submit").performClick();
        assertEquals(((EditText) view(register, "game_sdk_register_pwd")).getHint().toString(), toast());
        ((EditText) view(register, "game_sdk_register_pwd")).setText("secret1");
        view(register, "game_sdk_register_submit").performClick();
        waitFor("LoginCallback", () -> unitySent("LoginCallback") != null);
        assertEquals("{\"userId\":\"" + account.playerId + "\",\"token\":\"" + SdkUtil.getToken() + "\"}",
                unitySent("LoginCallback"));
        assertEquals("player1", server.requests(CHECK).get(0).params.get("account"));
        // The check answered version 2, so the password goes out hashed.
        assertTrue(server.requests(LOGIN).get(0).params.get("password").matches("[0-9a-f]{32}"));
    }

    @Test
    public void unknownOrPasswordlessAccountIsRefused() {
        server.addAccount("13800000004", "smsonly", null, true, true, null, 0);
        RegisterUI register = openRegisterUI();
        submit(register, "nobody", "secret1");
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_agreement_agree_hint"), toast());
        view(register, "game_sdk_register_agreement_agree").performClick();
        view(register, "game_sdk_register_submit").performClick();
        waitFor("unknown account", () -> toasts.size() == 2);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_account_not_phone"), toast());
        submit(register, "smsonly", "secret1");
        waitFor("password login not allowed", () -> toasts.size() == 3);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_not"), toast());
        assertEquals(0, server.requests(LOGIN).size());
        assertNull(unitySent("LoginCallback"));
    }
}
