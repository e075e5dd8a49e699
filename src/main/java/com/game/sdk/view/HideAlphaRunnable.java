/*
 * Runnable that hides the manager's floating view by calling hideAlpha when run; it keeps the
 * manager it was given.
 */
package com.game.sdk.view;

/**
 * 隐藏悬浮球
 */
final class HideAlphaRunnable implements Runnable {

    private FloatingManager floatingManager;

    HideAlphaRunnable(FloatingManager floatingManager) {
        this.floatingManager = floatingManager;
    }

    @Override
    final public void run() {
        floatingManager.floatingView.hideAlpha();
    }
}
