/*
 * Watches accelerometer events for a shake. When any axis passes the threshold it adds and shows
 * the floating view, resumes the manager and unregisters itself, so one shake restores the view
 * once.
 */
package com.game.sdk.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 使用加速度传感器实现摇一摇功能
 */
final class SensorWatcher implements SensorEventListener {

    private FloatingManager floatingManager;

    SensorWatcher(FloatingManager floatingManager) {
        this.floatingManager = floatingManager;
    }

    @Override
    final public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        // 加速度
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Android reports accelerometer values in m/s² including gravity, about 9.8. A device
            // at rest never passes 25, so only a sharp shake does. For example, values (3, 30,
            // 9.8) pass on the y axis.
            if ((Math.abs(values[0]) > 25 || Math.abs(values[1]) > 25 || Math.abs(values[2]) > 25)) {
                floatingManager.addFloatingView(true);
                floatingManager.visible = true;
                floatingManager.resume();
                // Unregistering stops further samples above the threshold from repeating these
                // calls. The watcher stays silent until it is registered again.
                floatingManager.sensorManager.unregisterListener(this, floatingManager.sensor);
            }
        }
    }

    @Override
    final public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
