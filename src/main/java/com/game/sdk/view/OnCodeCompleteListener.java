/*
 * Callback that CodeEditView invokes with the full code once its input reaches the configured
 * length.
 */
package com.game.sdk.view;

public interface OnCodeCompleteListener {

    void onComplete(String text);
}
