/*
 * Checks FloatingManager's floating icon through its alpha. Each show hides the icon and each
 * resume counts one back, so the icon returns only when every show has been resumed, and it then
 * fades. A hidden icon ignores resumes and comes back only on a strong enough accelerometer
 * reading, after which the manager stops listening. The test sensor is added before getInstance so
 * the manager can find it.
 */
package com.game.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.game.sdk.Singletons;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class FloatingManagerTest {
    private FloatingManager manager;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void setUp() throws Exception {
        Activity activity = Singletons.fresh();
        sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        manager = FloatingManager.getInstance(activity);
    }

    private float alpha() {
        // Idles first so that posted view updates apply before the alpha is read.
        shadowOf(Looper.getMainLooper()).idle();
        return manager.floatingView.getAlpha();
    }

    private void shake(float x) {
        // Sends one accelerometer reading with the given x and gravity's 9.8 on z.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, 0, 9.8f}).build());
    }

    @Test
    public void iconReturnsOnlyWhenEveryShowIsResumed() {
        manager.show();
        manager.show();
        assertEquals(0f, alpha(), 0);
        // The icon stays attached while hidden; only its alpha is zero.
        assertTrue(manager.floatingView.isAttachedToWindow());
        manager.resume();
        assertEquals(0f, alpha(), 0);
        manager.resume();
        assertEquals(1f, alpha(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 s the shown icon fades to 0.3 on its own.
        assertEquals(0.3f, manager.floatingView.getAlpha(), 0.001);
        // An unmatched resume must not leave the count below zero.
        manager.resume();
        manager.show();
        assertEquals(0f, alpha(), 0);
        manager.resume();
        assertEquals(1f, alpha(), 0);
    }

    @Test
    public void hiddenIconStaysHiddenUntilAShake() {
        manager.show();
        manager.show();
        manager.show();
        manager.hide();
        assertEquals(0f, alpha(), 0);
        manager.resume();
        assertEquals(0f, alpha(), 0);
        // While the icon is hidden, the manager listens to the accelerometer.
        assertFalse(sensors.getListeners().isEmpty());
        shake(12f);
        // A reading of 12 on x does not count as a shake; 30 does.
        assertEquals(0f, alpha(), 0);
        shake(30f);
        assertEquals(1f, alpha(), 0);
        // Once the icon is shown again, the sensor listener is removed.
        assertTrue(sensors.getListeners().isEmpty());
    }
}
