/*
 * Watches AuthUI's name field and shows its clear button only while the field holds text; only
 * afterTextChanged acts.
 */
package com.game.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.sdk.tool.IdCardUtil;

/**
 * 姓名监听器
 */
final class NameTextWatcher implements TextWatcher {

    private AuthUI authUi;

    NameTextWatcher(AuthUI ui) {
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
        // Same pattern as the ID card watcher: the field is read through authUi, and + "" turns
        // the Editable into a String.
        String name = authUi.nameEdit.getText() + "";
        authUi.nameClearView.setVisibility(IdCardUtil.isEmpty(name) ? View.GONE : View.VISIBLE);
    }

}
