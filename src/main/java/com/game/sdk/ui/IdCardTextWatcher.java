/*
 * Watches AuthUI's ID card field and shows its clear button only while the field holds text; only
 * afterTextChanged acts.
 */
package com.game.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.sdk.tool.IdCardUtil;

/**
 * 身份证号监听器
 */
final class IdCardTextWatcher implements TextWatcher {

    private AuthUI authUi;

    IdCardTextWatcher(AuthUI ui) {
        this.authUi = ui;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the field through authUi rather than from s, and + "" turns the Editable into a
        // String for isEmpty.
        String idCard = authUi.idCardEdit.getText() + "";
        authUi.idCardClearView.setVisibility(IdCardUtil.isEmpty(idCard) ? View.GONE : View.VISIBLE);
    }

}
