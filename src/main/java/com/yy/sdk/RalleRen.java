/*
 * Central singleton where the game and the plugins meet: init stores the activity, reads the
 * developer config and starts the user, pay, common and action plugins in that order. The channel
 * then reports through onLoginResult, onSwitchAccount, onLogout and onResult, which are passed to
 * the game listener while the current UToken is kept here. Lifecycle calls from the game go to the
 * activity callback. setSDKListener must run before any result arrives, since the result methods
 * call the listener directly.
 */
package com.yy.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.yy.sdk.base.IYYGameListener;
import com.yy.sdk.log.Log;
import com.yy.sdk.plugin.YYAction;
import com.yy.sdk.plugin.YYCommonPlugin;
import com.yy.sdk.plugin.YYPay;
import com.yy.sdk.plugin.YYUser;
import com.yy.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The framework's hub: holds the game activity, the SDK params, the game listener and the
 * activity callback, and passes the channel's results on to the listener.
 */
public class RalleRen {
    /**
     * Created on the first getInstance call.
     */
    private static RalleRen instance;

    private Activity context;
    private SDKParams sdkParams;
    private IYYGameListener listener;
    /**
     * Starts as the do-nothing base so the lifecycle forwarders work before setActivityCallback is
     * called.
     */
    private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
    /**
     * Null until a sign-in succeeds, and null again after onLogout or a failed sign-in.
     */
    private UToken uToken;
    /**
     * Bound to the main looper when this object is built, so posts from any thread run on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private RalleRen() {
    }

    public static RalleRen getInstance() {
        if (instance == null) {
            instance = new RalleRen();
        }
        return instance;
    }

    /**
     * Loads assets/developer_config.properties before starting the plugins, because the user
     * plugin reads the params in its constructor.
     */
    public void init(Activity activity) throws IOException {
        this.context = activity;
        Properties props = new Properties();
        // try-with-resources closes the asset stream; a missing file throws IOException out of
        // init before any plugin starts.
        try (InputStream in = activity.getAssets().open("developer_config.properties")) {
            props.load(in);
        }
        sdkParams = new SDKParams(props);
        // PluginFactory takes the activity from getContext, so context must be set above before
        // the plugins start.
        YYUser.getInstance().init();
        YYPay.getInstance().init();
        YYCommonPlugin.getInstance().init();
        YYAction.getInstance().init();
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public UToken getUToken() {
        return uToken;
    }

    public void setSDKListener(IYYGameListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the callback that the activity lifecycle methods below are passed to.
     */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLogout() {
        // Cleared before telling the listener, so a listener that calls getUToken already sees
        // null.
        uToken = null;
        listener.onLogout();
    }

    /**
     * result is {"token":..,"userId":..}.
     */
    public void onLoginResult(String result) {
        listener.onLoginResult(result);
        // The listener gets the raw string first, then the parsed token through onAuthResult.
        onAuthResult(result);
    }

    public void onSwitchAccount(String result) {
        listener.onSwitchAccount(result);
        // A switch goes through the same parse and replaces the stored token.
        onAuthResult(result);
    }

    /**
     * Unparsable JSON gives a failed token, and getUToken stays null.
     */
    private void onAuthResult(String result) {
        // Starts as a failed token so a parse error still reports a result.
        UToken authResult = new UToken();
        try {
            JSONObject json = new JSONObject(result);
            // Both keys are required; a reply with only token throws JSONException. For example
            // {"userId":"7","token":"abc"} gives a successful token with userID 7.
            authResult = new UToken(json.getString("userId"), json.getString("token"));
        } catch (JSONException e) {
            Log.e("RalleRen", "parse auth result failed:" + result, e);
        }
        // Only a successful token is kept, but the listener gets the token either way.
        uToken = authResult.isSuc() ? authResult : null;
        listener.onAuthResult(authResult);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onCreate() {
        activityCallback.onCreate();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        activityCallback.onNewIntent(intent);
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        activityCallback.onRestart();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    /**
     * The application hooks below have nothing to do: no plugin works at application level.
     */
    public void onAppAttachBaseContext(Application application, Context base) {
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onAppCreateAll(Application application) {
    }

    public void onAppCreate(Application application) {
    }

    public void onTerminate() {
    }
}
