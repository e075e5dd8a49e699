/*
 * Runs an Alipay payment off the main thread and reports the outcome to a Callback. doInBackground
 * passes its first argument to PayTask.payV2, and onPostExecute, back on the main thread, maps the
 * boolean to success with an empty string or to failure with a localized message.
 */
package com.game.sdk.tool;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;

import java.util.Map;

public final class AlipayPayTask extends AsyncTask<String, Void, Boolean> {
    private Callback callback = null;

    private Activity activity;

    public AlipayPayTask(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected final Boolean doInBackground(String... params) {
        return pay(params[0]);
    }

    private Boolean pay(String orderInfo) {
        try {
            PayTask task = new PayTask(activity);
            Map<String, String> result = task.payV2(orderInfo, true);
            // Only a resultStatus of 9000 counts as success; any other status, a missing key or an
            // exception returns false.
            if ("9000".equals(result.get("resultStatus"))) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            callback.success("");
        } else {
            callback.failure(SdkUtil.getStringRes(activity, "game_sdk_order_pay_failure"));
        }
    }
}
