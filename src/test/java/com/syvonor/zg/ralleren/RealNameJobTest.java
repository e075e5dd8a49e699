package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.TextView;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.AuthUI;
import com.game.sdk.ui.ToastUI;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import platformstub.PlatformServer;

/** Job 5: an account without cert fills in the real-name form after signing in, then goes on. */
public class RealNameJobTest extends AppTest {
    private <T> T screen(Class<T> cls) {
        T found = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) if (cls.isInstance(f)) found = cls.cast(f);
        return found;
    }

    private void submit(AuthUI auth, String idCard) {
        ((TextView) SdkUtil.findChildView(auth.getView(), "game_sdk_auth_name")).setText("张三");
        ((TextView) SdkUtil.findChildView(auth.getView(), "game_sdk_auth_idcard")).setText(idCard);
        SdkUtil.findChildView(auth.getView(), "game_sdk_auth_submit").performClick();
        waitFor("screens", () -> true);
    }

    private String toast() {
        return screen(ToastUI.class).getArguments().getString("msg");
    }

    @Test
    public void uncertifiedAccountIsCertifiedAndContinues() {
        launch();
        PlatformServer.Account account = server.addAccount("13800000002", "player2", null, false, false, null, 0);
        server.tokens.put("kept-token", account.account);
        SdkUtil.saveAccount(UserInfo.fromJson("{\"account\":\"player2\",\"loginToken\":\"kept-token\","
                + "\"playerId\":\"" + account.playerId + "\"}"));
        activity.doLogin();
        waitFor("AuthUI", () -> screen(AuthUI.class) != null);
        AuthUI auth = screen(AuthUI.class);

        submit(auth, "110105194912310021");
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_auth_idcard_hint_2"), toast());
        submit(auth, "11010519491231002X");
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_auth_commitment_hint"), toast());
        assertTrue(server.requests(GameApi.certUrl).isEmpty());

        SdkUtil.findChildView(auth.getView(), "game_sdk_auth_commitment").performClick();
        SdkUtil.findChildView(auth.getView(), "game_sdk_auth_know").performClick();
        int sent = UnityPlayer.messages.size();
        SdkUtil.findChildView(auth.getView(), "game_sdk_auth_submit").performClick();
        waitFor("sign-in after cert", () -> UnityPlayer.messages.size() > sent
                && activity.getFragmentManager().getFragments().isEmpty());
        assertTrue(account.cert);
        assertEquals("11010519491231002X", account.idCard);
        assertTrue(unitySent("LoginCallback").contains(account.playerId));
        assertTrue(SdkUtil.getAccountInfo().setCert);
    }
}
