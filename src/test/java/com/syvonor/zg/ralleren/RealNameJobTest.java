/*
 * An uncertified account is signed in automatically with a kept token, which leads to AuthUI.
 * submit fills the name and ID number, presses submit and lets the looper run. The form refuses
 * one ID number itself, then refuses a valid number until the commitment is ticked, with no cert
 * request sent. After the commitment and notice, the server account is certified with that number,
 * LoginCallback reaches Unity and the saved account is marked certified.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.AuthUI;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import platformstub.PlatformServer;

/** An account without cert fills in the real-name form after signing in, then goes on. */
public class RealNameJobTest extends AppTest {
    private void submit(AuthUI auth, String idCard) {
        ((TextView) view(auth, "game_sdk_auth_name")).setText("张三");
        ((TextView) view(auth, "game_sdk_auth_idcard")).setText(idCard);
        click(auth, "game_sdk_auth_submit");
        waitFor("screens", () -> true);
    }

    @Test
    public void uncertifiedAccountIsCertifiedAndContinues() {
        launch();
        PlatformServer.Account account = server.addAccount("13800000002", "player2", null, false, false, null, 0);
        // Putting the kept token into server.tokens makes the automatic sign-in accept it.
        server.tokens.put("kept-token", account.account);
        SdkUtil.saveAccount(UserInfo.fromJson("{\"account\":\"player2\",\"loginToken\":\"kept-token\","
                + "\"playerId\":\"" + account.playerId + "\"}"));
        activity.doLogin();
        AuthUI auth = waitOpen(AuthUI.class);

        // This number is refused by the form itself with the second ID hint.
        submit(auth, "110105194912310021");
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_auth_idcard_hint_2"), toast());
        submit(auth, "11010519491231002X");
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_auth_commitment_hint"), toast());
        assertTrue(server.requests(GameApi.certUrl).isEmpty());

        click(auth, "game_sdk_auth_commitment");
        click(auth, "game_sdk_auth_know");
        // Message count before the final submit. The wait below needs at least one new message and
        // no fragments left open.
        int sent = UnityPlayer.messages.size();
        click(auth, "game_sdk_auth_submit");
        waitFor("sign-in after cert", () -> UnityPlayer.messages.size() > sent
                && activity.getFragmentManager().getFragments().isEmpty());
        assertTrue(account.cert);
        assertEquals("11010519491231002X", account.idCard);
        assertTrue(unitySent("LoginCallback").contains(account.playerId));
        assertTrue(SdkUtil.getAccountInfo().setCert);
    }
}
