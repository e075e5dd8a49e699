/*
 * Tests switching between two remembered logins. One of them, player2, is seeded both on the
 * platform server with token-2 and in the client's saved account list. Switching needs a signed-in
 * user. Picking player2 auto-logs it in with its kept token and tells Unity the new token, while
 * "other account" signs out back to SignUI. The last test opens the picker with nobody signed in.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

/** Switch account through AccountsUI; "other account" signs out to SignUI. */
public class SwitchAccountJobTest extends AppTest {
    /** Launches, then seeds a certified account "player2" whose login this device kept (token-2). */
    private void keepPlayer2() {
        launch();
        PlatformServer.Account kept = server.addAccount("13800000002", "player2", null, true, true, null, 0);
        // Registering token-2 on the server lets the client's auto-login with that kept token find
        // player2.
        server.tokens.put("token-2", kept.account);
        SdkUtil.saveAccount(UserInfo.fromJson("{\"account\":\"player2\",\"loginToken\":\"token-2\","
                + "\"playerId\":\"" + kept.playerId + "\",\"setCert\":true,\"adult\":true}"));
    }

    @Test
    public void switchNeedsSignIn() {
        launch();
        YYPlatform.getInstance().switchAccount();
        waitFor("toast", () -> open(ToastUI.class) != null);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_no"), toast());
        assertNull(open(AccountsUI.class));
    }

    @Test
    public void pickAnotherAccountThenSignOut() {
        keepPlayer2();
        signIn(true);

        YYPlatform.getInstance().switchAccount();
        AccountsUI accounts = waitOpen(AccountsUI.class);
        ListView list = (ListView) view(accounts, "game_sdk_account_list");
        // player2 is the second of the two rows.
        assertEquals(2, list.getCount());
        assertEquals("player2", ((UserInfo) list.getItemAtPosition(1)).account);
        list.performItemClick(null, 1, 1);
        click(accounts, "game_sdk_account_choose");
        waitFor("switched", () -> unitySent("onSwitchUserAccountFinished") != null
                && open(SignAutoUI.class) != null);
        // onSwitchUserAccountFinished carries the new token, and the server maps that token back
        // to player2.
        assertEquals("player2", server.tokens.get(unitySent("onSwitchUserAccountFinished")));
        // Index 1 is the auto-login request sent for the switch.
        assertEquals("player2", server.requests(GameApi.autoLoginUrl).get(1).params.get("account"));
        assertEquals("player2", SdkUtil.getAccount());

        // The switch button of the sign-in notice opens the list again; "other account" signs out.
        click(open(SignAutoUI.class), "game_sdk_sign_switch");
        click(waitOpen(AccountsUI.class), "game_sdk_account_other");
        waitOpen(SignUI.class);
        assertEquals("0", unitySent("onLogoutCallBack"));
        assertNull(SdkUtil.getToken());
        assertNull(open(AccountsUI.class));
    }

    @Test
    public void pickerWithNoAccountSignedIn() {
        keepPlayer2();
        // Drops the current login but keeps the saved list, so player2 is still offered, at index
        // 0.
        SdkUtil.clearLogin();

        // With no account signed in, back closes the picker, none is chosen until the user taps
        // one, and choosing it signs it in.
        AccountsUI.newInstance(activity, SdkUtil.getAccountList(), false);
        click(waitOpen(AccountsUI.class), "game_sdk_account_back");
        waitFor("picker closed", () -> open(AccountsUI.class) == null);

        AccountsUI.newInstance(activity, SdkUtil.getAccountList(), false);
        AccountsUI accounts = waitOpen(AccountsUI.class);
        click(accounts, "game_sdk_account_choose");
        // Choosing with no row selected only shows a hint.
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_choose_hint"), toast());
        ((ListView) view(accounts, "game_sdk_account_list")).performItemClick(null, 0, 0);
        click(accounts, "game_sdk_account_choose");
        // The token must differ from token-2, because every server login issues a fresh random
        // token; an unchanged one means the auto-login has not finished.
        waitFor("signed in", () -> server.requests(GameApi.autoLoginUrl).size() == 1 && SdkUtil.getToken() != null
                && !"token-2".equals(SdkUtil.getToken()));
        assertEquals("player2", server.tokens.get(SdkUtil.getToken()));
    }
}
