/*
 * Dims the floating icon to 30% opacity when it runs. FloatingView posts it on the main-thread
 * handler after a delay and removes pending runs through cancelFade.
 */
package com.game.sdk.view;

import android.os.Handler;
import android.os.Looper;

public final class FloatingFadeTask implements Runnable {

    Handler handler;
    FloatingView floatingView;

    protected FloatingFadeTask(FloatingView floatingView) {
        this.floatingView = floatingView;
        handler = new Handler(Looper.getMainLooper());
    }

    final void cancelFade() {
        handler.removeCallbacks(this);
    }

    public final void run() {
        // A partial alpha changes only the icon and leaves the window touch flags as they are.
        floatingView.setAlpha(0.3F);
    }
}
