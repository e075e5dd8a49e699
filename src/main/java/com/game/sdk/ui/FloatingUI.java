/*
 * Shows a 3-second countdown that updates its text once a second. At zero it hides the floating
 * manager and closes. The dialog cannot be cancelled by the user.
 */
package com.game.sdk.ui;

import android.view.View;
import android.widget.TextView;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.view.FloatingManager;

public class FloatingUI extends AbsUI implements Runnable {
	private int countdown = 3;
	private TextView countdownText;

	public FloatingUI() {
	}

	public final String getLayoutName() {
		return "game_sdk_ui_floating";
	}

	public final void initViews(View view) {
		setCancelable(false);
		countdownText = (TextView) view.findViewById(SdkUtil.getIdId(getActivity(), "game_sdk_floating_countdown"));
		// The first tick comes after 1 s. Starting at 3, the text reads "2s", then "1s", then
		// "0s", and the dialog closes at about 3 s.
		countdownText.postDelayed(this, 1000L);
	}

	public void onDestroyView() {
		// Removes the pending tick so run never touches a destroyed view.
		countdownText.removeCallbacks(this);
		super.onDestroyView();
	}

	public void run() {
		countdown--;
		countdownText.setText(countdown + "s");
		if (countdown == 0) {
			FloatingManager.getInstance(getActivity()).hide();
			dismiss();
		} else {
			countdownText.postDelayed(this, 1000L);
		}

	}
}
