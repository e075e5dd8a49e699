/*
 * Holds the floating icon window for the whole process. getInstance returns one shared instance
 * and binds it to the latest Activity, and addFloatingView creates the FloatingView once and
 * attaches it through that Activity's WindowManager. show, hide and resume share a visible flag
 * and a refCount. show counts up and posts a hide of the icon, and resume counts down and brings
 * the icon back at full opacity once the count reaches zero. hide turns the visible flag off, so
 * later resumes register the accelerometer listener instead.
 */
package com.game.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.game.sdk.tool.SdkUtils;

public class FloatingManager {

    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile FloatingManager instance;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    Activity activity;
    FloatingView floatingView;
    Sensor sensor;
    SensorManager sensorManager;
    boolean visible;
    private Handler handler;
    /**
     * Counts show calls not yet matched by resume; resume never lets it drop below zero.
     */
    private int refCount;
    private SensorEventListener sensorListener;

    private FloatingManager(Activity activity) {
        this.handler = new Handler(Looper.getMainLooper());
        this.visible = true;
        this.refCount = 0;
        this.bindActivity(activity);
        this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (this.sensorManager != null) {
            this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            this.sensorListener = new SensorWatcher(this);
        }

    }

    /**
     * Every call, first or later, binds the given Activity, so the window manager used for later
     * adds follows the most recent caller.
     */
    public static FloatingManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (FloatingManager.class) {
                if (instance == null) {
                    instance = new FloatingManager(activity);
                } else {
                    instance.bindActivity(activity);
                }
            }
        } else {
            instance.bindActivity(activity);
        }

        return instance;
    }

    void addFloatingView(boolean setAlpha) {
        synchronized (this) {
            // The view and its layout params are built only once; later calls reuse them even
            // after the Activity changes.
            if (this.floatingView == null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                params.format = PixelFormat.TRANSLUCENT;
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                // This replaces the panel type given to the constructor, so the window is added as
                // TYPE_APPLICATION.
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                // The window is 50 dp square and starts at x 0 and y 100 px from the top-left
                // corner.
                params.width = SdkUtils.dipToPx(this.activity, 50.0F);
                params.height = SdkUtils.dipToPx(this.activity, 50.0F);
                params.x = 0;
                params.y = 100;
                this.layoutParams = params;
                this.floatingView = new FloatingView(this.activity, this.windowManager, this.layoutParams);
                this.floatingView.setOnClickListener(new ProfileClickListener(this));
            }

            // Adding only when the view is detached keeps repeated calls from adding the same view
            // twice.
            if (this.floatingView.getParent() == null) {
                this.windowManager.addView(this.floatingView, this.layoutParams);
                if (setAlpha) {
                    this.floatingView.resetAlpha();
                } else {
                    this.floatingView.hideAlpha();
                }
            }

        }
    }

    private void bindActivity(Activity activity) {
        // A null Activity leaves the previous binding in place.
        if (activity != null) {
            this.activity = activity;
            this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }

    }

    public final void show() {
        // The icon is added hidden and hidden again on the main thread; two shows followed by two
        // resumes bring it back only on the second resume.
        ++this.refCount;
        if (this.visible) {
            this.addFloatingView(false);
            this.handler.post(new FloatingHideTask(this));
        }

    }

    public final void hide() {
        // Setting the count to 1 means the next resume brings it to zero, however many shows came
        // before.
        this.refCount = 1;
        this.visible = false;
        this.addFloatingView(false);
        this.handler.post(new HideAlphaRunnable(this));
    }

    public final void resume() {
        --this.refCount;
        if (this.refCount < 0) {
            this.refCount = 0;
        }

        if (this.visible) {
            if (this.refCount == 0) {
                // addFloatingView(true) already calls resetAlpha when it attaches the view; the
                // extra call covers a view that was still attached.
                this.addFloatingView(true);
                this.floatingView.resetAlpha();
            }
        } else {
            // Once hidden, resume only starts listening to the accelerometer at UI rate; the icon
            // is not added again here.
            this.sensorManager.registerListener(this.sensorListener, this.sensor, SensorManager.SENSOR_DELAY_UI);
        }

    }
}
