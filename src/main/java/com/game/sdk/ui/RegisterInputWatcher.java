package com.game.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.sdk.tool.IdCardUtil;

/**
 * Shows the password clear button and the visibility toggle image only while RegisterUI's password
 * input is not empty. Both views always get the same visibility.
 */
final class RegisterInputWatcher implements TextWatcher {
	private RegisterUI registerUI;

	RegisterInputWatcher(RegisterUI ui) {
		registerUI = ui;
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	public final void afterTextChanged(Editable editable) {
		String password = registerUI.passwordInput.getText() + "";
		boolean empty = IdCardUtil.isEmpty(password);
		int visibility = empty ? View.GONE : View.VISIBLE;

		registerUI.passwordClear.setVisibility(empty ? View.GONE : View.VISIBLE);

		registerUI.pwdToggleImage.setVisibility(visibility);

	}
}
