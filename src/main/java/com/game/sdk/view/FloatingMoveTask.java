/*
 * Animates the floating window toward a target position on the main thread. moveTo records the
 * target and the start time, and each run moves the window part of the remaining distance and
 * posts itself again until 400 ms have passed.
 */
package com.game.sdk.view;

import android.os.Handler;
import android.os.Looper;

public final class FloatingMoveTask implements Runnable {

    Handler handler;
    private float targetX;
    private float targetY;
    private long startTime;
    private FloatingView floatingView;

    protected FloatingMoveTask(FloatingView floatingView) {
        this.floatingView = floatingView;
        handler = new Handler(Looper.getMainLooper());
    }

    final void moveTo(float targetX, float targetY) {
        this.targetX = targetX;
        this.targetY = targetY;
        startTime = System.currentTimeMillis();
        handler.post(this);
    }

    public final void run() {
        // Stops without posting again once the view is no longer attached to a window.
        if (floatingView.getRootView() != null && floatingView.getRootView().getParent() != null) {
            // The share of the 400 ms duration that has passed, capped at 1.
            float percent = Math.min(1.0F, (float) (System.currentTimeMillis() - startTime) / 400.0F);
            // Each step covers that share of the distance still left, so the motion slows near the
            // end. Moving from x 300 to 10, at 100 ms the share is 0.25 and x becomes 227; at 400
            // ms it lands exactly on 10.
            float offsetX = (targetX - floatingView.getX()) * percent;
            float offsetY = (targetY - floatingView.getY()) * percent;
            floatingView.layoutParams.x = (int) (floatingView.getX() + offsetX);
            floatingView.layoutParams.y = (int) (floatingView.getY() + offsetY);
            floatingView.windowManager.updateViewLayout(floatingView, floatingView.layoutParams);
            if (percent < 1.0F) {
                handler.post(this);
            }

        }
    }
}
