/*
 * Plays a minor's session end to end through AppTest. After sign-in the looper clock is moved to
 * 55 minutes of play, and five more minutes reach the limit. The exit button then sends the
 * timeout report, tells Unity about the sign-out and clears the token. The second test checks that
 * the same hint waits for the game to return from the background.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.ui.HintUI;

import java.time.Duration;

import org.junit.Test;

/**
 * A minor's play time reaches gameTime -> HintUI exit message -> timeout report ->
 * signed out.
 */
public class AntiAddictionJobTest extends AppTest {
    @Test
    public void minorIsSignedOutWhenPlayTimeIsUp() {
        launch();
        signIn(false);
        // The looper's clock may have moved on while the screens opened: the timer counted that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(55 - SdkUtil.getPlayTime()));
        // waitFor always moves the clock 100 ms before it checks, so a condition that is already
        // true just lets posted work run once.
        waitFor("a while", () -> true);
        assertEquals(55, SdkUtil.getPlayTime());
        assertNull(open(HintUI.class)); // 55 of server.minorGameTime (60) minutes played

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        HintUI hint = waitOpen(HintUI.class);
        assertEquals(SdkUtil.getFormattedString(activity, "game_sdk_auth_anti_addiction", "1"), text(hint, "game_sdk_hint_text"));
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_exit"), text(hint, "game_sdk_hint_button"));
        click(hint, "game_sdk_hint_button");
        waitFor("timeout report, signed out", () -> open(HintUI.class) == null
                && !server.requests(GameApi.timeoutUrl).isEmpty());
        assertEquals("0", unitySent("onLogoutCallBack"));
        assertNull(SdkUtil.getToken());
    }

    @Test
    public void playTimeUpInTheBackgroundShowsTheHintOnReturn() {
        launch();
        signIn(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(55 - SdkUtil.getPlayTime()));
        // The play time runs out while the activity is stopped.
        background();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // restart and resume bring the game back to the foreground, and only then is the hint
        // waited for.
        game.restart().resume();
        click(waitOpen(HintUI.class), "game_sdk_hint_button");
        waitFor("timeout report, signed out", () -> !server.requests(GameApi.timeoutUrl).isEmpty()
                && "0".equals(unitySent("onLogoutCallBack")));
    }
}
