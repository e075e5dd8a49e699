package com.game.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.sdk.tool.IdCardUtil;

final class PhoneTextWatcher implements TextWatcher {
    private SignUI signUI;

    PhoneTextWatcher(SignUI ui){signUI=ui;}

    public final void onTextChanged(CharSequence charSequence, int numFrom, int numRemove, int numTo) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int number, int last, int newNumber) {
    }

    /**
     * Shows accountEdit's clear button only while that field holds text; it reads the field, not
     * the passed Editable.
     */
    public final void afterTextChanged(Editable editable) {
        String phone = signUI.accountEdit.getText() + "";

        int visiblity;
        if (IdCardUtil.isEmpty(phone)) {
            visiblity = View.GONE;
        } else {
            visiblity = View.VISIBLE;
        }

        signUI.accountClearView.setVisibility(visiblity);
    }
}
