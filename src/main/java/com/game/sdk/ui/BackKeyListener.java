/*
 * Consumes the back key in a dialog so that it cannot close the dialog. Every other key passes
 * through.
 */
package com.game.sdk.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    BackKeyListener(SignUI ui) {
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
