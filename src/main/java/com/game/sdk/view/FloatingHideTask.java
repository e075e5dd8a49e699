/*
 * Main-thread task posted by FloatingManager.show that hides the floating icon with hideAlpha
 * after the view is added.
 */
package com.game.sdk.view;

final class FloatingHideTask implements Runnable {

    private FloatingManager manager;

    FloatingHideTask(FloatingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.floatingView.hideAlpha();
    }
}
