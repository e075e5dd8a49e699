/*
 * Reflection helpers for tests that set or read private fields, used by fresh to put the SDK's
 * static state back to empty between tests.
 */
package com.game.sdk;

import android.app.Activity;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.AntiAddictionTimer;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.view.FloatingManager;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Test setup: the SDK keeps process-wide state in static fields, which outlive each Robolectric
 * test's activity. fresh() clears it and starts a plain activity with the prefs bound to it.
 */
public final class Singletons {

    /**
     * Sets a static field, so null is the target; any reflection failure becomes an AssertionError
     * so the test fails at once.
     */
    public static void set(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Looks only at the runtime class's own declared fields, so a field inherited from a
     * superclass is not found.
     */
    public static void setField(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Object get(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Activity fresh() throws ReflectiveOperationException {
        set(SdkUtil.class, "prefs", null);
        set(GameSDK.class, "instance", null);
        set(FloatingManager.class, "instance", null);
        set(AntiAddictionTimer.class, "instance", null);
        // The list is cleared in place, so any other reference to it also sees it empty.
        Field uis = SdkUtils.class.getDeclaredField("uis");
        uis.setAccessible(true);
        ((List<?>) uis.get(null)).clear();
        // setup drives the activity through create, start and resume before prefs are bound to it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Prefs are bound again after being nulled above, so SdkUtil uses this test's activity.
        SdkUtil.initPrefs(activity);
        return activity;
    }
}
