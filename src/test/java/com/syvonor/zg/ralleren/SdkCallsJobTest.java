/*
 * Runs several SDK entry points in one session, in an order that matters. A permission check is
 * made before and after Robolectric grants the camera. Then, once signed in, a real-name query is
 * answered by the platform server. Last come the two logout paths. doLogout must leave the token
 * in place and send Unity nothing, so that GameSDK.logout still has a signed-in user to clear and
 * can be seen sending onLogoutCallBack "0".
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.game.sdk.GameSDK;
import com.game.sdk.callback.RealNameCallBack;
import com.game.sdk.config.SdkUtil;
import com.yy.sdk.permission.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * GameSDK.queryRealName, GameSDK.logout (Unity onLogoutCallBack), doLogout (only logged:
 * YWUser has no "logout") and PermissionHelper.checkSelfPermission.
 */
public class SdkCallsJobTest extends AppTest {
    @Test
    public void realNameQueryLogoutAndPermissionCheck() {
        launch();
        assertFalse(PermissionHelper.checkSelfPermission(activity, Manifest.permission.CAMERA));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionHelper.checkSelfPermission(activity, Manifest.permission.CAMERA));

        signIn(true);
        List<String> answers = new ArrayList<>();
        GameSDK.getInstance().queryRealName(new RealNameCallBack() {
            public void success(boolean pi, int age) {
                answers.add(pi + " " + age);
            }

            public void failure(String message) {
                answers.add(message);
            }
        });
        waitFor("real-name info", () -> !answers.isEmpty());
        // 30 is the age PlatformServer.addAccount gives a certified adult, and the callback joins
        // pi and age with one space.
        assertEquals("true 30", answers.get(0));
        assertEquals(1, server.requests("/samplegame-player-center/v1/sdk/player/queryRealName").size());

        activity.doLogout();
        waitFor("a while", () -> true);
        assertNull(unitySent("onLogoutCallBack"));
        assertNotNull(SdkUtil.getToken());

        GameSDK.getInstance().logout();
        waitFor("signed out", () -> unitySent("onLogoutCallBack") != null);
        assertEquals("0", unitySent("onLogoutCallBack"));
        assertNull(SdkUtil.getToken());
    }
}
