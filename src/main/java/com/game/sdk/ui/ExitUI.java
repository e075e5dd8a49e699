/*
 * Exit confirmation dialog. The exit button reports success("") to the callback, and any other
 * click reports failure(""). The callback is static, so it survives the recreation through the
 * no-arg constructor. Each construction with a callback replaces the previous one.
 */
package com.game.sdk.ui;

import android.view.View;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;

public class ExitUI extends AbsUI implements View.OnClickListener {
	private static Callback callback;
	private View exitView;
	private View cancelView;

	public ExitUI() {
	}

	public ExitUI(Callback callback) {
		ExitUI.callback = callback;
	}

	public final String getLayoutName() {
		return "game_sdk_ui_exit";
	}

	public final void initViews(View view) {
		setCancelable(false);
		exitView = SdkUtil.findChildView(view, "game_sdk_exit");
		SdkUtil.findChildView(view, "game_sdk_sign_logo");
		exitView.setOnClickListener(this);
		cancelView = SdkUtil.findChildView(view, "game_sdk_exit_no");
		cancelView.setOnClickListener(this);
	}

	public void onClick(View view) {


		// The dismiss is requested first, so the callback runs after the dialog starts closing.
		// Any exception thrown by the callback is swallowed.
		dismiss();

		try {
			if (view.getId() == exitView.getId()) {
				if (callback != null) {
					callback.success("");
				}
			} else {
				if (callback != null) {
					callback.failure("");
				}
			}
		} catch (Exception e) {
		}

	}
}
