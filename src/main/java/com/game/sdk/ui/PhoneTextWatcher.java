/*
 * Shows SignUI's account clear button while accountEdit has text and hides it when the field is
 * empty. It reads the field through signUI instead of using the Editable it is passed.
 */
package com.game.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.sdk.tool.IdCardUtil;

final class PhoneTextWatcher implements TextWatcher {
    private SignUI signUI;

    PhoneTextWatcher(SignUI ui){signUI=ui;}

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void afterTextChanged(Editable editable) {
        String phone = signUI.accountEdit.getText() + "";

        int visibility;
        if (IdCardUtil.isEmpty(phone)) {
            // GONE also frees the button's space in the layout.
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        signUI.accountClearView.setVisibility(visibility);
    }
}
