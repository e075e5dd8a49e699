/*
 * Shows SignUI's SMS clear button while the SMS field has text and hides it when the field is
 * empty. Only afterTextChanged acts, and it reads the field from signUI rather than from the
 * Editable it is passed.
 */
package com.game.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.sdk.tool.IdCardUtil;

final class ClearButtonWatcher implements TextWatcher {
    private SignUI signUI;

    ClearButtonWatcher(SignUI ui){signUI=ui;}

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    public final void afterTextChanged(Editable editable) {

        if (!IdCardUtil.isEmpty(signUI.smsEdit.getText() + "")) {
            signUI.smsClearView.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the button from the layout, not only from view.
            signUI.smsClearView.setVisibility(View.GONE);
        }
    }
}
