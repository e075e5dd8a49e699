package com.yy.sdk.permission.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionHelper {
    /**
     * Returns whether the app holds the permission: checked at runtime on API 23 and up, always
     * true below that.
     */
    public static boolean checkSelfPermission(Activity activity, String permission) {
        return selfPermissionGranted(activity, permission);
    }

    private static boolean selfPermissionGranted(Activity activity, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // targetSdkVersion >= Android M, we can
            // use Context#checkSelfPermission
            result = activity.checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED;
        }

        return result;
    }

}
