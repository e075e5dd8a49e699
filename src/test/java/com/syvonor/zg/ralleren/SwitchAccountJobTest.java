package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Fragment;
import android.widget.ListView;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.AccountsUI;
import com.game.sdk.ui.SignAutoUI;
import com.game.sdk.ui.SignUI;
import com.game.sdk.ui.ToastUI;
import com.yy.sdk.platform.YYPlatform;

import org.junit.Test;

import platformstub.PlatformServer;

/** Job 6: switch account through AccountsUI; "other account" signs out to SignUI. */
public class SwitchAccountJobTest extends AppTest {
    private <T> T screen(Class<T> cls) {
        T found = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) if (cls.isInstance(f)) found = cls.cast(f);
        return found;
    }

    @Test
    public void switchNeedsSignIn() {
        launch();
        YYPlatform.getInstance().switchAccount();
        waitFor("toast", () -> screen(ToastUI.class) != null);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_no"),
                screen(ToastUI.class).getArguments().getString("msg"));
        assertNull(screen(AccountsUI.class));
    }

    @Test
    public void pickAnotherAccountThenSignOut() {
        launch();
        PlatformServer.Account second = server.addAccount("13800000002", "player2", null, true, true, null, 0);
        server.tokens.put("token-2", second.account);
        SdkUtil.saveAccount(UserInfo.fromJson("{\"account\":\"player2\",\"loginToken\":\"token-2\","
                + "\"playerId\":\"" + second.playerId + "\",\"setCert\":true,\"adult\":true}"));
        signIn(true);

        YYPlatform.getInstance().switchAccount();
        waitFor("AccountsUI", () -> screen(AccountsUI.class) != null);
        AccountsUI accounts = screen(AccountsUI.class);
        ListView list = (ListView) SdkUtil.findChildView(accounts.getView(), "game_sdk_account_list");
        assertEquals(2, list.getCount());
        assertEquals("player2", ((UserInfo) list.getItemAtPosition(1)).account);
        list.performItemClick(null, 1, 1);
        SdkUtil.findChildView(accounts.getView(), "game_sdk_account_choose").performClick();
        waitFor("switched", () -> unitySent("onSwitchUserAccountFinished") != null
                && screen(SignAutoUI.class) != null);
        assertEquals("player2", server.tokens.get(unitySent("onSwitchUserAccountFinished")));
        assertEquals("player2", server.requests(GameApi.autoLoginUrl).get(1).params.get("account"));
        assertEquals("player2", SdkUtil.getAccount());

        // The switch button of the sign-in notice opens the list again; "other account" signs out.
        SdkUtil.findChildView(screen(SignAutoUI.class).getView(), "game_sdk_sign_switch").performClick();
        waitFor("AccountsUI", () -> screen(AccountsUI.class) != null);
        SdkUtil.findChildView(screen(AccountsUI.class).getView(), "game_sdk_account_other").performClick();
        waitFor("SignUI", () -> screen(SignUI.class) != null);
        assertEquals("0", unitySent("onLogoutCallBack"));
        assertNull(SdkUtil.getToken());
        assertNull(screen(AccountsUI.class));
    }
}
