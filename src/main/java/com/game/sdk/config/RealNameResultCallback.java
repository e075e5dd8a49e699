/*
 * Adapts the raw response to RealNameCallBack. On success it parses the string with
 * RealNameInfo.fromJson and passes cert and age on; on failure it forwards the message.
 */
package com.game.sdk.config;

import com.game.sdk.callback.Callback;
import com.game.sdk.callback.RealNameCallBack;
import com.game.sdk.data.RealNameInfo;

final class RealNameResultCallback implements Callback {
    private RealNameCallBack callback;

    RealNameResultCallback(RealNameCallBack callback) {
        this.callback = callback;
    }

    @Override
    public final void success(Object obj) {
        String result = (String) obj;
        try {
            RealNameInfo info = RealNameInfo.fromJson(result);
            // A null parse result reports a fixed parse-error message.
            if (info == null) {
                callback.failure("用户解析异常");
            } else {
                callback.success(info.cert, info.age);
            }
        } catch (Exception e) {
            // A parsing exception is reported by its message, so the caller's failure may receive
            // null.
            callback.failure(e.getMessage());
        }
    }

    @Override
    public final void failure(String msg) {
        callback.failure(msg);
    }
}
