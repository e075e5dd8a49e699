/*
 * Checks the automatic sign-in that doLogin starts when an account is saved on the device. Both
 * tests use AppTest's shared server, activity and record of messages sent to Unity. The first
 * signs in with a kept token and checks three things: the auto request, the new token the server
 * hands back, and the LoginCallback payload. The second saves an account whose token the server
 * refuses, then follows the sign-out to the hint screen and back to SignUI.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.HintUI;
import com.game.sdk.ui.SignUI;

import org.junit.Test;

import platformstub.PlatformServer;

/** doLogin with a saved account signs in by itself; a rejected token signs the player out. */
public class AutoSignInJobTest extends AppTest {
    /**
     * server.requests is keyed by this path, so it must match the path the app posts to.
     */
    private static final String AUTO = "/samplegame-player-center/v1/sdk/player/login/auto";

    @Test
    public void savedAccountSignsInByItself() {
        launch();
        PlatformServer.Account account = signIn(true);
        // The first auto request carries the saved account name as a parameter and the kept token
        // in its own token field.
        assertEquals("player1", server.requests(AUTO).get(0).params.get("account"));
        assertEquals("kept-token", server.requests(AUTO).get(0).token);
        String token = SdkUtil.getToken();
        // The server answers with a fresh token, which SdkUtil then holds in place of the kept
        // one.
        assertNotEquals("kept-token", token);
        assertEquals("{\"userId\":\"" + account.playerId + "\",\"token\":\"" + token + "\"}",
                unitySent("LoginCallback"));
        assertEquals(1, server.devices.size());
    }

    @Test
    public void rejectedTokenSignsOut() {
        launch();
        PlatformServer.Account account = server.addAccount("13800000001", "player1", "secret1", true, true, null, 0);
        // Nothing here puts stale-token into server.tokens, so the server refuses the auto request
        // built from this saved account.
        SdkUtil.saveAccount(UserInfo.fromJson("{\"account\":\"player1\",\"loginToken\":\"stale-token\","
                + "\"playerId\":\"" + account.playerId + "\",\"setCert\":true,\"adult\":true}"));
        activity.doLogin();
        // Both conditions are awaited together, so the checks below run only once the logout
        // callback has reached Unity and the hint is showing.
        waitFor("onLogoutCallBack", () -> unitySent("onLogoutCallBack") != null && open(HintUI.class) != null);
        // The refusal is reported as logout "0", never as LoginCallback, and it clears both the
        // saved account and the token.
        assertEquals("0", unitySent("onLogoutCallBack"));
        assertNull(unitySent("LoginCallback"));
        assertNull(SdkUtil.getAccount());
        assertNull(SdkUtil.getToken());
        HintUI hint = open(HintUI.class);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_401_auto"), text(hint, "game_sdk_hint_text"));
        // The hint's button leads back to signing in.
        click(hint, "game_sdk_hint_button");
        waitFor("SignUI", () -> open(SignUI.class) != null && open(HintUI.class) == null);
    }
}
