/*
 * A Callback that ignores both outcomes, for calls whose result needs no handling.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;

/**
 * 空回调
 */
final class EmptyCallback implements Callback {

    EmptyCallback(HintUI ui) {

    }

    @Override
    public final void failure(String message) {
    }

    @Override
    public final void success(Object result) {
    }

}
