/*
 * Shared five-minute ticker that adds 5 to the saved play counter for accounts with a positive
 * gameTime, and shows an exit message once the counter reaches that limit. restartTimer starts or
 * resets the cycle, and each run reposts itself until the limit is hit.
 */
package com.game.sdk.tool;

import android.app.Activity;
import android.os.Handler;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.HintUI;

public class AntiAddictionTimer implements Runnable {
    private static volatile AntiAddictionTimer instance;

    /**
     * The Handler is bound to the constructing thread's Looper, so the first getInstance call must
     * come from a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();
    private Activity activity;

    private AntiAddictionTimer(Activity activity) {
        this.activity = activity;
    }


    /**
     * Only the Activity from the first call is kept; activities passed in later calls are ignored.
     */
    public static AntiAddictionTimer getInstance(Activity activity) {
        if (instance == null) {
            synchronized (AntiAddictionTimer.class) {
                if (instance == null) {
                    instance = new AntiAddictionTimer(activity);
                }
            }
        }
        return instance;
    }

    /**
     * Restarts the five-minute play time check.
     */
    public final void restartTimer() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, 5 * 60 * 1000);
    }


    @Override
    public void run() {
        UserInfo userInfo = SdkUtil.getAccountInfo();
        if (userInfo != null && userInfo.gameTime > 0) {
            int time = SdkUtil.getPlayTime();
            time += 5;
            SdkUtil.savePlayTime(time);
            // Example: with a limit of 90 and 85 saved, the counter becomes 90 and the check
            // fails, so no repost happens and the message shows 90 / 60 = 1 by integer division.
            if (time < userInfo.gameTime) {
                handler.postDelayed(this, 5 * 60 * 1000);
            } else {
                userInfo = SdkUtil.getAccountInfo();
                HintUI.showExitMessage(activity, SdkUtil.getFormattedString(activity, "game_sdk_auth_anti_addiction",
                        (userInfo.gameTime / 60) + ""), true, true);
            }
        }
    }
}
