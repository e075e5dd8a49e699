/*
 * Covers launch up to the point where the game gets control: init success with a system notice,
 * maintenance turning init into a failure, and an offered update that holds init back until it is
 * installed. Each test sets up the platform server first, because the client queries its update,
 * maintenance and notice paths during launch.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.ui.HintUI;
import com.game.sdk.ui.SplashUI;
import com.game.sdk.ui.VersionUI;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start and SDK init: splash, platform config, maintenance, update offer, system notice. */
public class StartJobTest extends AppTest {
    @Test
    public void initSucceedsAndShowsNotice() {
        server.setNotice("系统公告", "今晚停服更新");
        launch();
        assertEquals("1", unitySent("onInitSucc"));
        assertEquals(1, server.requests("/samplegame-game-center/sdk/game/checkMtc").size());
        waitFor("notice", () -> open(HintUI.class) != null);
        assertNull(open(SplashUI.class));
        HintUI hint = open(HintUI.class);
        assertEquals("系统公告", text(hint, "game_sdk_title_text"));
        assertEquals("今晚停服更新", text(hint, "game_sdk_hint_text"));
    }

    @Test
    public void maintenanceFailsInit() {
        server.setMaintenance(true, "服务器维护中");
        launch();
        // Under maintenance, Unity gets -1 with code 2 and the init-failure text, while the hint
        // shows the server's own message.
        assertEquals("-1;code=2;msg=" + SdkUtil.getStringRes(activity, "game_sdk_init_failure"),
                unitySent("onInitSucc"));
        HintUI hint = open(HintUI.class);
        assertEquals("服务器维护中", text(hint, "game_sdk_hint_text"));
        // The maintenance hint has no button and the splash stays open behind it.
        assertEquals(View.GONE, view(hint, "game_sdk_hint_button").getVisibility());
        assertNotNull(open(SplashUI.class));
    }

    @Test
    public void updateIsDownloadedAndInstalled() {
        server.offerUpdate("2.0", null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VersionUI version = waitOpen(VersionUI.class);
        assertFalse(version.isCancelable());
        click(version, "game_sdk_version_update_now");
        // Not on Wi-Fi: the data-network warning asks to confirm first.
        click(version, "game_sdk_version_update_sure");
        // Drains the activities started before the install intent, such as permission requests,
        // until an ACTION_VIEW intent is next in the queue.
        waitFor("install intent", () -> {
            Intent next;
            while ((next = shadowOf(activity).peekNextStartedActivity()) != null
                    && !Intent.ACTION_VIEW.equals(next.getAction())) {
                shadowOf(activity).getNextStartedActivity(); // a permission request
            }
            return next != null;
        });
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The APK is handed over through the app's file provider with the package-archive MIME
        // type.
        assertEquals(activity.getPackageName() + ".fileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(1, server.requests("/files/update.apk").size());
        // Init stops at the update: no maintenance check is made and no onInitSucc is sent.
        assertEquals(0, server.requests("/samplegame-game-center/sdk/game/checkMtc").size());
        assertNull(unitySent("onInitSucc"));
    }
}
