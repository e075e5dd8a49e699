/*
 * This class has two roles. Static helpers look up resources by name and read or write one private
 * SharedPreferences file holding the login, the account list, the channel, the game code, the
 * device id and play time. The instance form holds a URL, a method and a parameter list, which
 * ParamRequestBuilder fills and execute sends. initPrefs must run before any preference method,
 * since prefs stays null until then and every read or write would throw a NullPointerException.
 * The resource helpers resolve names with getIdentifier against the app's own package name.
 */
package com.game.sdk.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.game.sdk.callback.Callback;
import com.game.sdk.data.UserInfo;
import com.game.sdk.tool.NameValuePair;
import com.game.sdk.tool.SdkUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

@SuppressWarnings("ALL")
public class SdkUtil {
    /**
     * Set once by initPrefs and shared by all static methods.
     */
    private static SharedPreferences prefs;
    /**
     * Filled by ParamRequestBuilder.addParam and copied into an array on execute.
     */
    List<NameValuePair> params = new ArrayList<>();
    private String url;
    private String method;

    public SdkUtil(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout",
                context.getPackageName());
    }

    public static View findChildView(View parent, String name) {
        return parent.findViewById(getIdId(parent.getContext(), name));
    }

    public static String getChannel() {
        return prefs.getString("channel", null);
    }

    /**
     * Falls back to an empty string when the name is missing or formatting fails.
     */
    public static String getFormattedString(Context context, String name, Object... args) {
        try {
            return context.getResources().getString(getStringId(context, name), args);
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Encrypts with AES in ECB mode with PKCS5 padding, using a key made from the bytes of a fixed
     * string literal, then Base64-encodes the result. Base64.DEFAULT inserts line breaks into long
     * output.
     */
    public static String encryptAes(String content)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher aesCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        SecretKeySpec aesSpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
        aesCipher.init(Cipher.ENCRYPT_MODE, aesSpec);
        byte[] bytes = aesCipher.doFinal(content.getBytes("utf-8"));
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Stores play time under a per-day, per-account key of the form yyyy-MM-dd:playTime:account,
     * so each new day starts from the getPlayTime default of 0; commit writes synchronously.
     */
    public static void savePlayTime(int time) {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        prefs.edit().putInt(date + ":playTime:" + getAccount(), time).commit();
    }

    /**
     * Opens the file named after the package name plus _keep, and only once; later calls keep the
     * first instance.
     */
    public static void initPrefs(Activity context) {
        if (prefs == null) {
            String name = context.getPackageName() + "_keep";
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    /**
     * The current login fields are written first, then the saved list is updated. Any entry with
     * the same account is removed, the oldest entry at index 0 is dropped when 50 are held, and
     * the new entry is appended at the end.
     */
    public static void saveAccount(UserInfo info) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("account", info.account);
        editor.putString("token", info.loginToken);
        editor.putString("playerId", info.playerId);
        editor.putString("info", info.toJson().toString());
        editor.apply();
        try {
            String s = prefs.getString("accountList", null);
            JSONArray jsonArray;
            if (TextUtils.isEmpty(s)) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    UserInfo exists = UserInfo.fromJson(jsonArray.getString(i));
                    if (exists.account.equals(info.account)) {
                        jsonArray.remove(i);
                    }
                }
            }
            if (jsonArray.length() == 50) {
                jsonArray.remove(0);
            }
            jsonArray.put(info.toJson());
            SharedPreferences.Editor listEditor = prefs.edit();
            listEditor.putString("accountList", jsonArray.toString());
            listEditor.apply();
        } catch (Exception e) {
            // A failure while handling the list is only logged; the current login written above
            // stays saved.
            e.printStackTrace();
        }
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * Without force, an existing channel is never replaced.
     */
    public static void saveChannel(String channel, boolean force) {
        if (force || prefs.getString("channel", null) == null) {
            prefs.edit().putString("channel", channel).commit();
        }
    }

    public static String getGameCode() {
        return prefs.getString("gameCode", null);
    }


    /**
     * The device id is fetched once and cached, so later calls return that first value even if
     * SdkUtils.getDeviceId would now give another.
     */
    public static String getOrCreateImei(Activity activity) {
        String imei = prefs.getString("imei", null);
        if (imei == null) {
            imei = SdkUtils.getDeviceId(activity);
            prefs.edit().putString("imei", imei).commit();
        }
        return imei;
    }


    /**
     * getIdentifier returns 0 for an unknown name, getString then throws, and the catch leaves the
     * empty string as the result.
     */
    public static String getStringRes(Context context, String name) {
        String res = "";
        try {
            res = context.getResources().getString(getStringId(context, name));
        } catch (Exception ignored) {
        }
        return res;
    }


    public static String getPrefString(String name) {
        return prefs.getString(name, null);
    }

    public static String getImei() {
        return prefs.getString("imei", null);
    }

    public static void saveGameCode(String gameCode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("gameCode", gameCode);
        editor.apply();
    }


    /**
     * A missing or wrongly typed resource falls back to false.
     */
    public static boolean getBoolRes(Context context, String name) {
        boolean res = false;
        try {
            res = context.getResources().getBoolean(getBoolId(context, name));
        } catch (Exception ignored) {
        }
        return res;
    }

    public static int getPlayTime() {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return prefs.getInt(date + ":playTime:" + getAccount(), 0);
    }

    public static int getStringId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "string",
                    context.getPackageName());
        } catch (Exception ignored) {
            return 0;
        }
    }

    public static int getBoolId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "bool",
                    context.getPackageName());
        } catch (Exception ignored) {
            return 0;
        }
    }

    public static String getAccount() {
        return prefs.getString("account", null);
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources()
                .getIdentifier(name, "drawable",
                        context.getPackageName());
    }

    public static String getToken() {
        return prefs.getString("token", null);
    }

    public static int getIdId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id",
                context.getPackageName());
    }

    public static String getPlayerId() {
        return prefs.getString("playerId", null);
    }

    public static int getAnimId(Context context, String name) {
        return context.getResources().getIdentifier(name,
                "anim", context.getPackageName());
    }

    /**
     * Writing null for a key removes it, so getToken and getAccount return null afterwards.
     * accountList is untouched, so saved accounts survive logout.
     */
    public static void clearLogin() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("info", null);
        editor.putString("account", null);
        editor.putString("token", null);
        editor.putString("playerId", null);
        editor.apply();
    }

    public static UserInfo getAccountInfo() {
        return UserInfo.fromJson(prefs.getString("info", null));
    }

    /**
     * The list is stored oldest first, so reversing it puts the most recently saved account at the
     * top.
     */
    public static List<UserInfo> getAccountList() {
        List<UserInfo> list = UserInfo.fromJsonArray(prefs.getString("accountList", null));
        Collections.reverse(list);
        return list;

    }

    /**
     * Only the exact lowercase method post sends a POST. Any other method, including null, runs a
     * GET, and both run on GameApi's shared executor.
     */
    public final void execute(Callback callback) {
        if (("post").equals(this.method)) {
            new HttpPostTask(url, callback).executeOnExecutor(GameApi.executor,
                    params.toArray(new NameValuePair[params.size()]));
        } else {
            new HttpGetTask(url, callback).executeOnExecutor(GameApi.executor,
                    params.toArray(new NameValuePair[params.size()]));
        }
    }
}
