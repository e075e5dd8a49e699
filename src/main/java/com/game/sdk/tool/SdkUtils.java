/*
 * Stateless helpers, except for one static list of open SDK screens, which addUI and removeUI keep
 * as a stack and isTopUI and dismissAll read. Request code combines buildHeaders and encodeParams,
 * page code combines buildUrl and configureWebView, and getDownloadPath names cache files through
 * hashRepeatedly. Device helpers read Android services and display metrics from the context passed
 * in and never cache their results.
 */
package com.game.sdk.tool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.game.sdk.GameSDK;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.ui.AbsUI;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Static helpers: request headers and query strings, the download cache, device and screen info,
 * the soft keyboard, and the list of open SDK screens (last one on top).
 */
public final class SdkUtils {
    /**
     * Open screens in the order addUI added them, so the last one is on top; the list is static
     * and shared by every caller, and removeUI drops the first equal entry.
     */
    private static List<AbsUI> uis = new ArrayList<>();

    /**
     * Logs only while GameApi.debug is set; otherwise the message is dropped.
     */
    public static void logError(String tag, String msg) {
        if (GameApi.debug) {
            Log.e(tag, msg);
        }
    }

    /**
     * URL-encoded query string, for example "mobile=138&code=1234".
     */
    public static String encodeParams(NameValuePair[] params) throws UnsupportedEncodingException {
        // An empty array gives "". The '&' goes before every pair except the first, which is
        // detected by the builder already holding text.
        StringBuilder builder = new StringBuilder();
        for (NameValuePair param : params) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // URLEncoder with UTF-8 turns a space into "+" and other reserved characters into %XX
            // escapes.
            builder.append(URLEncoder.encode(param.name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.value, "UTF-8"));
        }
        return builder.toString();
    }

    /**
     * Headers sent with every request. The token is left out while nobody is signed in.
     */
    public static TreeMap<String, String> buildHeaders() {
        // TreeMap keeps its keys sorted, so callers see the headers in alphabetical key order.
        TreeMap<String, String> headers = new TreeMap<>();
        if (SdkUtil.getToken() != null) {
            headers.put("token", SdkUtil.getToken());
        }
        headers.put("gameCode", SdkUtil.getGameCode());
        headers.put("channelCode", SdkUtil.getChannel());
        headers.put("deviceId", SdkUtil.getImei());
        headers.put("sdkVersion", GameSDK.SDK_VERSION);
        headers.put("sdkId", GameApi.sdkId);
        headers.put("sdkType", GameApi.sdkType);
        headers.put("sdkChannel", GameApi.sdkChannel);
        return headers;
    }

    /**
     * Cache file for a URL: game_sdk/download/&lt;md5 of url&gt; on external storage, which the
     * FileProvider paths cover.
     */
    public static String getDownloadPath(String url) {
        // mkdirs also creates missing parents; its result is ignored, since it returns false for a
        // directory that already exists too.
        File dir = new File(Environment.getExternalStorageDirectory(), "game_sdk/download");
        dir.mkdirs();
        // One MD5 round gives a 32-character hex name, so the same URL always maps to the same
        // file.
        return new File(dir, hashRepeatedly(url, 1)).getAbsolutePath();
    }

    public static String getChannel(Activity activity) {
        return SdkUtil.getStringRes(activity, "game_sdk_sdk_channel");
    }

    /**
     * ANDROID_ID, or a random UUID where there is none.
     */
    public static String getDeviceId(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID yields a fresh UUID on each call, so the value stays stable only
        // where ANDROID_ID exists.
        return id != null ? id : UUID.randomUUID().toString();
    }

    /**
     * The first IPv4 address that is not loopback, or "" if there is none.
     */
    public static String getIpAddress(Activity activity) {
        try {
            // Interfaces and addresses are walked in the order the system lists them; any
            // exception ends the search and falls through to "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info only; a lookup failure returns null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dip at
        // density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name; an id of 0 means it was not
        // found, so the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void showKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Only an active, connected Wi-Fi network counts; no active network gives null and so
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Lowercase MD5 hex of text, applied n times: each round hashes the previous round's hex.
     */
    public static String hashRepeatedly(String text, int n) {
        try {
            // An n of 0 or less returns text unchanged; an n of 1 gives a 32-character hex string,
            // and RegisterUI uses 8 rounds.
            for (int i = 0; i < n; i++) {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                    // "%02x" writes each byte as two lowercase hex digits and shows a negative
                    // byte as unsigned, so 0x0f becomes "0f".
                    hex.append(String.format("%02x", b));
                }
                text = hex.toString();
            }
        } catch (Exception e) {
            // On an exception, the text from the last completed round, or the input itself, is
            // returned.
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Appends the saved token and the game code to an H5 page URL as query parameters.
     */
    public static String buildUrl(Activity activity, String url) {
        // The separator depends on an existing "?": "page?a=1" gets "&token=..." while "page" gets
        // "?token=...". Values are appended without URL encoding.
        return url + (url.contains("?") ? "&" : "?") + "token=" + SdkUtil.getToken() + "&gameCode=" + SdkUtil.getGameCode();
    }

    /**
     * JavaScript and DOM storage on, as the H5 pages need both.
     */
    public static void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    public static void addUI(AbsUI ui) {
        uis.add(ui);
    }

    public static void removeUI(AbsUI ui) {
        uis.remove(ui);
    }

    public static boolean isTopUI(Class<?> cls) {
        // Compares exact classes, so a subclass of cls on top does not match; an empty list gives
        // false.
        return !uis.isEmpty() && uis.get(uis.size() - 1).getClass() == cls;
    }

    /**
     * Closes every open SDK screen. A copy is walked, since each dismiss may remove its screen
     * from the list.
     */
    public static void dismissAll() {
        for (AbsUI ui : new ArrayList<>(uis)) {
            // dismissAllowingStateLoss lets this run even after the activity has saved its state.
            ui.dismissAllowingStateLoss();
        }
    }
}
