/*
 * Empty base for activity lifecycle hooks; RalleRen holds one by default, so its forwarding
 * methods always have a target, and setActivityCallback swaps in a subclass.
 */
package com.yy.sdk;

import android.content.Intent;

/**
 * The activity lifecycle as forwarded by RalleRen; every method does nothing, override the ones
 * needed.
 */
public class ActivityCallbackAdapter {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
