/*
 * Clears a digit box of CodeEditView when delete is pressed on its hidden input. It always returns
 * false, so the EditText still handles the key itself.
 */
package com.game.sdk.view;

import android.view.KeyEvent;
import android.view.View;

final class CodeDeleteKeyListener implements View.OnKeyListener {

    private CodeEditView codeEditView;

    CodeDeleteKeyListener(CodeEditView codeEditView) {
        this.codeEditView = codeEditView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // The box whose index equals the text length is the first one past the entered text;
            // after "123" becomes "12", box 2 is cleared. At full length there is no such box.
            if (codeEditView.editText.getText().length() >= codeEditView.itemViews.size()) {
                return false;
            } else {
                codeEditView.itemViews.get(codeEditView.editText.getText().length()).setText("");
                return false;
            }
        } else {
            return false;
        }
    }
}
