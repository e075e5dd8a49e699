/*
 * Keeps the clear button of RegisterUI's account field in step with its content. After each edit
 * the button is shown when the field holds text, and set to GONE, taking no layout space, when the
 * field is empty.
 */
package com.game.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.sdk.tool.IdCardUtil;

final class RegisterTextWatcher implements TextWatcher {

    private RegisterUI registerUI;

    RegisterTextWatcher(RegisterUI registerUI) {
        this.registerUI = registerUI;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        registerUI.accountClear.setVisibility(IdCardUtil.isEmpty("" + registerUI.accountInput.getText()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
