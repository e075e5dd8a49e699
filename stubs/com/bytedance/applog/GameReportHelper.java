// Stand-in for ByteDance AppLog's game event reporter (analytics, not served by any registry): logs each event.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        Log.i("AppLog", "register method=" + method + " success=" + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        Log.i("AppLog", "purchase " + name + " x" + num + " via " + channel + " " + currency + amount
                + " success=" + success);
    }
}
