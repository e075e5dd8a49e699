package com.game.sdk.ui;

import com.game.sdk.callback.Callback;

/**
 * Callback that ignores both success and failure replies.
 */
final class NoopCallback implements Callback {
    NoopCallback(SignAutoUI autoUI) {
    }

    public final void success(Object obj) {
    }

    public final void failure(String str) {
    }
}
