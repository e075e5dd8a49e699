/*
 * Message dialog driven by an argument bundle. Every static helper builds the bundle and shows the
 * dialog at once. The keys are msg (HTML), an optional title, button visibility, exit mode, "a401"
 * for re-login, and account. A click re-opens sign-in, starts the exit sequence, or just closes
 * the dialog.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.IdCardUtil;

public class HintUI extends AbsUI implements View.OnClickListener {
	private boolean exitMode;

	public static void showMessage(Activity activity, String message) {
		// Passes through showButtonMessage to showAccountMessage with re-login off and an empty
		// account.
		showButtonMessage(activity, message, true);
	}

	public static void showMessageWithTitle(Activity activity, String message, String title) {
		HintUI ui = new HintUI();
		Bundle arguments = new Bundle();
		arguments.putString("msg", message);
		arguments.putString("title", title);
		arguments.putBoolean("button", true);
		ui.setArguments(arguments);
		ui.show(activity);
	}

	public static void showButtonMessage(Activity activity, String message, boolean button) {
		showAccountMessage(activity, message, button, false, "");
	}

	/**
	 * Always puts button and exit as true, whatever values are passed for button and relogin.
	 */
	public static void showExitMessage(Activity activity, String message, boolean button, boolean relogin) {
		HintUI ui = new HintUI();
		Bundle arguments = new Bundle();
		arguments.putString("msg", message);
		arguments.putBoolean("button", true);
		arguments.putBoolean("exit", true);
		ui.setArguments(arguments);
		ui.show(activity);
	}

	public static void showAccountMessage(Activity activity, String message, boolean button, boolean relogin, String account) {
		HintUI ui = new HintUI();
		Bundle arguments = new Bundle();
		arguments.putString("msg", message);
		arguments.putBoolean("button", button);
		arguments.putBoolean("a401", relogin);
		arguments.putString("account", account);
		ui.setArguments(arguments);
		ui.show(activity);
	}

	public final String getLayoutName() {
		return "game_sdk_ui_hint";
	}

	public final void initViews(View view) {
		setCancelable(false);
		((TextView) SdkUtil.findChildView(view, "game_sdk_hint_text")).setText(Html.fromHtml(getArguments().getString("msg")));
		TextView title = (TextView) SdkUtil.findChildView(view, "game_sdk_title_text");
		String content = getArguments().getString("title");
		if (!IdCardUtil.isEmpty(content)) {
			title.setVisibility(View.VISIBLE);
			title.setText(Html.fromHtml(content));
		}

		TextView hintButton = (TextView) SdkUtil.findChildView(view, "game_sdk_hint_button");
		// The assignment inside the condition stores the exit flag, and when the flag is set the
		// button label changes to exit.
		if (exitMode = getArguments().getBoolean("exit", false)) {
			hintButton.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_exit"));
		}

		// The button is visible by default when the "button" key is absent.
		hintButton.setVisibility(getArguments().getBoolean("button", true) ? View.VISIBLE : View.GONE);
		hintButton.setOnClickListener(this);
	}

	public void onClick(View view) {
		// "a401" takes priority over exit mode. Exit mode posts to timeoutUrl and returns without
		// dismissing; HintSignOutTask runs 300 ms later.
		if (getArguments().getBoolean("a401", false)) {
			// Opens sign-in with an empty account string, then falls through to dismiss.
			SignUI.show(this.getActivity(), "");
		} else if (exitMode) {
			GameApi.buildPost(GameApi.timeoutUrl).execute(new EmptyCallback(this));
			handler.postDelayed(new HintSignOutTask(this), 300L);
			return;
		}

		dismiss();
	}
}
