// Stand-in for ByteDance AppLog (analytics, not served by any registry): each call only logs.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "init appId=" + config.appId + " channel=" + config.channel);
    }

    public static void onResume(Context context) {
        Log.i("AppLog", "onResume");
    }

    public static void onPause(Context context) {
        Log.i("AppLog", "onPause");
    }
}
