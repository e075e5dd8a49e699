/*
 * Drives AntiAddictionTimer with the main looper's fake clock. The signed-in account sets the
 * limit through gameTime, SdkUtil stores the minutes played, and each passMinutes lets the timer's
 * queued ticks run. The tests check that play time rises in five-minute steps, that reaching the
 * limit opens an exit HintUI, and that counting then stops.
 */
package com.game.sdk.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;

import com.game.sdk.Singletons;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.HintUI;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTimerTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Singletons.fresh();
    }

    /**
     * gameTime is spliced in raw, so pass a number or a quoted JSON string.
     */
    private void signIn(String gameTime) {
        SdkUtil.saveAccount(UserInfo.fromJson("{\"account\":\"minor\",\"loginToken\":\"t\",\"gameTime\":"
                + gameTime + "}"));
    }

    private static void passMinutes(int minutes) {
        // idleFor moves the looper clock forward and runs every task that comes due in that span,
        // so delayed ticks fire as if the time had really passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    private HintUI hint() {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof HintUI) {
                return (HintUI) f;
            }
        }
        return null;
    }

    @Test
    public void playTimeGrowsEveryFiveMinutesUntilTheLimitShowsTheExitHint() {
        signIn("60");
        SdkUtil.savePlayTime(50);
        AntiAddictionTimer timer = AntiAddictionTimer.getInstance(activity);
        // Restarting twice must not start a second count: after 5 minutes play time is 55, not 60.
        timer.restartTimer();
        timer.restartTimer();
        passMinutes(5);
        assertEquals(55, SdkUtil.getPlayTime());
        assertNull(hint());
        passMinutes(5);
        // 60 equals the gameTime limit, so this tick opens the hint.
        assertEquals(60, SdkUtil.getPlayTime());
        HintUI hint = hint();
        assertTrue(hint.getArguments().getBoolean("exit"));
        assertEquals(SdkUtil.getFormattedString(activity, "game_sdk_auth_anti_addiction", "1"),
                hint.getArguments().getString("msg"));
        // Ten more minutes add nothing once the limit is reached.
        passMinutes(10);
        assertEquals(60, SdkUtil.getPlayTime());
    }

    @Test
    public void noLimitMeansNoCounting() {
        signIn("\"forever\"");
        AntiAddictionTimer.getInstance(activity).restartTimer();
        passMinutes(10);
        // With gameTime at -1 no tick adds time, and play time stays at its fresh value of 0.
        assertEquals(0, SdkUtil.getPlayTime());
        assertNull(hint());
    }
}
