/*
 * Follows the floating icon through hiding and showing. The test builds MainActivity itself
 * instead of calling launch, so it can add an accelerometer to the shadow SensorManager before
 * setup. shake sends fake accelerometer events to registered listeners, and icon reads the
 * FloatingView out of FloatingManager. The icon counts as shown or hidden by its alpha, not by
 * being attached. A click then opens ProfileUI, whose menu loads GameApi pages that carry the
 * token and game code. Its hide switch hides the icon again until the next hard shake.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.game.sdk.Singletons;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.ui.FloatingUI;
import com.game.sdk.ui.ProfileUI;
import com.game.sdk.view.FloatingManager;
import com.game.sdk.view.FloatingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The floating icon shows once the sign-in screens close, hides while the game is paused
 * or after the user centre's hide switch, and a shake brings it back; a click opens ProfileUI.
 */
public class FloatingJobTest extends AppTest {
    /**
     * The one sensor that is both added to the manager and named in every event shake sends.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ShadowSensorManager sensors;

    /**
     * Reads the FloatingManager instance's floatingView field through Singletons.get, looked up by
     * that string.
     */
    private FloatingView icon() {
        return (FloatingView) Singletons.get(FloatingManager.getInstance(activity), "floatingView");
    }

    /**
     * y is 0 and z stays near gravity at 9.8, so x alone decides whether the move counts as a
     * shake. The always-true waitFor lets queued work run before the caller checks alpha.
     */
    private void shake(float x) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{x, 0, 9.8f}).build());
        waitFor("shake handled", () -> true);
    }

    @Test
    public void iconHidesAndAShakeBringsItBack() {
        // A phone has an accelerometer; Robolectric's activity gets one before it starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        sensors = shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        // activity is the AppTest field the helpers use. Because launch is skipped, the test waits
        // for onInitSucc itself.
        activity = controller.setup().get();
        waitFor("onInitSucc", () -> unitySent("onInitSucc") != null);
        signIn(true);
        assertTrue(icon().isAttachedToWindow());
        assertTrue(icon().getAlpha() > 0);

        // A pause and resume is what hides the icon: alpha drops to 0 while the view stays
        // attached.
        controller.pause().resume();
        waitFor("icon hidden", () -> icon().getAlpha() == 0);
        shake(12f); // a gentle move is no shake
        assertEquals(0f, icon().getAlpha(), 0);
        shake(30f);
        assertEquals(1f, icon().getAlpha(), 0);

        // The phone is changed on the server before the click, so the wait below proves that
        // opening ProfileUI fetched the account again and saved it.
        server.account("player1").mobile = "13900000009"; // the centre refreshes the saved account
        icon().performClick();
        ProfileUI profile = waitOpen(ProfileUI.class);
        waitFor("profile refresh", () -> "13900000009".equals(SdkUtil.getAccountInfo().mobile));
        assertEquals("player1", text(profile, "game_sdk_profile_user_name"));
        assertEquals("账号：player1", text(profile, "game_sdk_profile_user_account"));
        LinearLayout menu = (LinearLayout) view(profile, "game_sdk_profile_menu_layout");
        // Two menu entries; the first loads the gift page into the profile's own WebView and shows
        // its layout.
        assertEquals(2, menu.getChildCount());
        // Every page the profile loads gets this query: the current token and the game code.
        String query = "?token=" + SdkUtil.getToken() + "&gameCode=ralleren";
        WebView web = (WebView) view(profile, "game_sdk_profile_web");
        menu.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, view(profile, "game_sdk_profile_web_layout").getVisibility());
        assertEquals(GameApi.resolveUrl("/#/gift/index") + query, shadowOf(web).getLastLoadedUrl());
        // Each pair is a button id and the GameApi URL it should load, checked in turn against the
        // WebView's last loaded URL.
        String[][] pages = {{"game_sdk_profile_wallet", GameApi.walletUrl()},
                {"game_sdk_profile_help", GameApi.helpUrl()}, {"game_sdk_profile_setting", GameApi.setUpInfoUrl()}};
        for (String[] page : pages) {
            click(profile, page[0]);
            assertEquals(page[1] + query, shadowOf(web).getLastLoadedUrl());
        }
        click(profile, "game_sdk_profile_web_close");
        assertEquals(View.GONE, view(profile, "game_sdk_profile_web_layout").getVisibility());

        // The hide switch opens FloatingUI, which after its countdown closes itself and ProfileUI.
        // The icon then stays at alpha 0 until a hard shake.
        click(profile, "game_sdk_profile_floating_switch");
        waitOpen(FloatingUI.class);
        waitFor("countdown over", () -> open(FloatingUI.class) == null && open(ProfileUI.class) == null);
        assertEquals(0f, icon().getAlpha(), 0);
        shake(30f);
        assertEquals(1f, icon().getAlpha(), 0);
    }
}
