/*
 * Shows a short message in a dialog that dismisses itself. show always sets a 2000 ms period, and
 * initViews posts this dialog as a delayed runnable. A period of zero or less would keep the
 * message up until something else closes it.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.game.sdk.config.SdkUtil;

public class ToastUI extends AbsUI implements Runnable {
    private long period;
    private String message;

    public static void show(Activity activity, String msg) {
        ToastUI frag = new ToastUI();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putLong("period", 2000);
        frag.setArguments(args);
        frag.show(activity);
    }

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_toast";
    }

    @Override
    public final void initViews(View root) {
        message = getArguments().getString("msg");
        period = getArguments().getLong("period");
        TextView msgView = (TextView) SdkUtil.findChildView(root, "game_sdk_msg_text");
        msgView.setText(message);
        if (period > 0) handler.postDelayed(this, period);
    }

    @Override
    public void onDestroyView() {
        // Removing the pending runnable keeps run from calling dismiss after the view is gone.
        handler.removeCallbacks(this);
        super.onDestroyView();
    }

    @Override
    public void run() {
        try {
            dismiss();
        } catch (Exception ignored) {
        }
    }
}
