/*
 * Entry point a game calls into. The static init prepares permissions, preferences, the device id,
 * the channel, immersive mode and AppLog analytics, then creates the single GameSDK instance that
 * every other call reaches through getInstance. Login, pay and init store their callbacks and the
 * last login activity in instance fields, and the getters expose them so other classes can report
 * results later. Account state lives in SdkUtil's preferences, so login, accounts, logout and pay
 * all read or clear the same stored token and account. getInstance throws until init has run once.
 */
package com.game.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.game.sdk.callback.Callback;
import com.game.sdk.callback.RealNameCallBack;
import com.game.sdk.callback.SignCallback;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.GamePay;
import com.game.sdk.data.GameRole;
import com.game.sdk.data.UserInfo;
import com.game.sdk.tool.IdCardUtil;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.ui.AccountsUI;
import com.game.sdk.ui.ExitUI;
import com.game.sdk.ui.SignAutoUI;
import com.game.sdk.ui.SignUI;
import com.game.sdk.ui.SplashUI;
import com.game.sdk.ui.ToastUI;
import com.game.sdk.view.FloatingManager;

import java.util.ArrayList;
import java.util.List;

public class GameSDK {
    public static final String SDK_VERSION = "1.5.2";
    /**
     * Set only on the first init; a repeat init answers its own callback directly instead of
     * storing it.
     */
    private Callback initCallback;
    private Callback payCallback;
    private SignCallback signCallback;

    private Activity activity;
    private static GameSDK instance;

    GameSDK() {
    }

    public static void init(Activity activity, String gameCode, String appId, String appChannel, Callback callback) {
        // Runtime permissions are requested only on Android 6.0 (M) and later, and only for those
        // not yet granted. The request is asynchronous with request code 1, so init carries on
        // without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager
                    .PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_NETWORK_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
            }
            if (permissions.size() > 0) {
                ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 1);
            }
        }
        // GameApi.init and SdkUtil.initPrefs must run before the following lines. Those lines read
        // the API domain or the preferences file, and prefs stays null until initPrefs sets it.
        GameApi.init(activity);
        SdkUtil.initPrefs(activity);
        SdkUtil.getOrCreateImei(activity);
        SdkUtil.saveGameCode(gameCode);
        String channel = SdkUtils.getChannel(activity);
        // force is false, so a channel already stored by an earlier launch is kept; only the first
        // channel seen is ever saved.
        SdkUtil.saveChannel(channel, false);
        // Hides the system bars in sticky immersive mode on KitKat and later; any failure here is
        // swallowed so init still completes.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } catch (Exception ignored) {
        }
        // Only the first call creates the instance, starts AppLog with appId and appChannel, and
        // shows the splash. Later calls skip all of that and answer success at once with the
        // init-success string.
        if (instance == null) {
            instance = new GameSDK();
            getInstance().initCallback = callback;
            InitConfig config = new InitConfig(appId, appChannel);
            config.setUriConfig(0);
            config.setEnablePlay(true);
            config.setAbEnable(true);
            config.setAutoStart(true);
            AppLog.init(activity, config);
            new SplashUI().show(activity);
        } else {
            callback.success(SdkUtil.getStringRes(activity, "game_sdk_splash_init_success"));
        }
    }

    /**
     * Both floating methods do nothing before init; otherwise they pair AppLog's resume or pause
     * tracking with showing or hiding the floating view.
     */
    public static void floatingShow(Activity activity) {
        if (instance != null) {
            AppLog.onResume(activity);
            FloatingManager.getInstance(activity).resume();
        }
    }

    public static void floatingHide(Activity activity) {
        if (instance != null) {
            AppLog.onPause(activity);
            FloatingManager.getInstance(activity).hide();
        }
    }

    public static GameSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Please call GameSDK.init !");
        }
        return instance;
    }

    public void login(Activity activity, SignCallback callback) {
        login(activity, true, callback);
    }

    /**
     * Remembers the callback and activity for later retrieval. When IdCardUtil.isEmpty judges the
     * stored account empty, the sign-in screen opens with canBack passed through; otherwise the
     * stored account is signed in through SignAutoUI.
     */
    public void login(Activity activity, boolean canBack, SignCallback callback) {
        signCallback = callback;
        this.activity = activity;
        if (IdCardUtil.isEmpty(SdkUtil.getAccount())) {
            SignUI.show(activity, "", canBack);
        } else SignAutoUI.newInstance(activity, null);
    }

    public void accounts(Activity activity) {
        List<UserInfo> accountList = SdkUtil.getAccountList();
        // The switcher opens only when saved accounts exist, a token is stored and login has
        // registered a sign callback on this instance; otherwise a not-signed-in toast is shown.
        if (accountList.size() > 0 && SdkUtil.getToken() != null && signCallback != null) {
            AccountsUI.newInstance(activity, accountList, false);
        } else ToastUI.show(activity, SdkUtil.getStringRes(activity, "game_sdk_sign_no"));
    }

    /**
     * Clears the current login from preferences but keeps the saved account list, then calls
     * signOut only if login registered a callback.
     */
    public void logout() {
        SdkUtil.clearLogin();
        if (signCallback != null) {
            signCallback.signOut();
        }
    }

    public void exit(Activity activity, Callback callback) {
        new ExitUI(callback).show(activity);
    }

    public void report(GameRole role) {
        GameApi.report(role);
    }

    /**
     * payCallback is kept for later retrieval; GameApi.pay also gets the same callback for
     * reporting failures.
     */
    public void pay(Activity activity, GamePay gamePay, Callback callback) {
        payCallback = callback;
        GameApi.pay(activity, gamePay, callback);
    }

    public void queryRealName(RealNameCallBack back) {
        GameApi.queryRealName(back);
    }

    public Activity getActivity() {
        return activity;
    }

    public Callback getInitCallback() {
        return initCallback;
    }

    public Callback getPayCallback() {
        return payCallback;
    }

    public SignCallback getSignCallback() {
        return signCallback;
    }
}
