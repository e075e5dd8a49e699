/*
 * Sends an HTTPS POST on a background thread whose body is a flat JSON object built from the
 * name/value pairs, with headers from SdkUtils.buildHeaders. executePost reduces the reply to the
 * same result string as the GET task: data on code 200, "failure:<code>:<msg>",
 * "failure:-<status>", or null on an exception. The pairs are kept in a field, so onPostExecute
 * can take the first pair's value as the account for the auto-login URL. On the UI thread, an HTTP
 * 401 always clears the login and signs out. A JSON 401 does so only for auto-login, and every
 * other outcome goes to callback.success or failure.
 */
package com.game.sdk.config;

import android.os.AsyncTask;

import com.game.sdk.GameSDK;
import com.game.sdk.callback.Callback;
import com.game.sdk.tool.NameValuePair;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.ui.HintUI;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class HttpPostTask extends AsyncTask<NameValuePair, Void, String> {

    /**
     * Public, unlike the GET task's constructor, so code outside this package can start POST
     * requests.
     */
    public HttpPostTask(String url, Callback callback) {
        super();
        this.url = url;
        this.callback = callback;
    }

    private String url = null;

    private Callback callback = null;
    /**
     * Filled in executePost on the background thread and read later in onPostExecute, which
     * AsyncTask runs after doInBackground returns.
     */
    private NameValuePair[] params;

    private String executePost(NameValuePair... params) {
        this.params = params;
        HttpsURLConnection conn = null;
        InputStreamReader inputStream = null;
        String result = null;
        try {
            SdkUtils.logError("Http", "-->POST " + url);
            URL u = new URL(url);
            conn = (HttpsURLConnection) u.openConnection();// Open the URL object to call the openConnection method to return a Urlconnection object
            conn.setConnectTimeout(10000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // Set before the header loop, so a "Content-Type" or "Charset" key from buildHeaders
            // replaces these values.
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Charset", "utf-8");

            // Both calls change process-wide HttpsURLConnection defaults and so affect later HTTPS
            // connections in the app.
            SslContextHelper.installSslContext();
            HttpsURLConnection.setDefaultHostnameVerifier(new PostHostnameVerifier(this));

            TreeMap<String, String> headerMap = SdkUtils.buildHeaders();
            Iterator<String> iterator = headerMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                conn.setRequestProperty(key, headerMap.get(key));
            }

            // A repeated name keeps only its last value; for example, (account,"a"),(pwd,"b")
            // gives {"account":"a","pwd":"b"}.
            JSONObject body = new JSONObject();
            if (params != null && params.length > 0) {
                for (NameValuePair param : params) {
                    body.put(param.name, param.value);
                }
            }

            SdkUtils.logError("Http", "       " + body.toString());
            SdkUtils.logError("Http", "-->END POST");

            DataOutputStream os = new DataOutputStream(conn.getOutputStream());
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            os.write(body.toString().getBytes());
            os.flush();
            // The body has to be written and closed before getResponseCode, which completes the
            // request.
            os.close();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = new InputStreamReader(conn.getInputStream());

                BufferedReader reader = new BufferedReader(inputStream);
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                result = builder.toString();
                JSONObject r = new JSONObject(result);

                // For example, {"code":200,"data":"x"} gives "x" and {"code":403,"msg":"no"} gives
                // "failure:403:no". A missing "code", or a missing "msg" on a non-200 code, throws
                // and leaves result null.
                result = r.getInt("code") == 200 ?
                        (r.has("data") ? r.getString("data") : "") :
                        "failure:" + r.getInt("code") + ":" + r.getString("msg");

                SdkUtils.logError("Http", "<-- " + conn.getResponseCode() + " " + url);
                SdkUtils.logError("Http", "       " + r.toString());
            } else {
                // For example, an HTTP 401 gives "failure:-401", which onPostExecute handles as a
                // session failure.
                result = "failure:" + "-" + conn.getResponseCode();

                SdkUtils.logError("Http", "<-- " + conn.getResponseCode() + " " + url);
                SdkUtils.logError("Http", "       " + result);
            }
            SdkUtils.logError("Http", "<-- END HTTP");
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (conn != null) {
                    conn.disconnect();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected String doInBackground(NameValuePair... params) {
        return executePost(params);
    }

    @Override
    protected void onPostExecute(String s) {
        try {
            if (this.callback != null) {
                // Null means executePost caught an exception.
                if (s == null) {
                    this.callback.failure("网络异常");
                    return;
                }

                if (s.startsWith("failure:")) {
                    String m = s.replaceFirst("failure:", "");
                    String[] arr = m.split(":");
                    // "-401" is an HTTP status; for every URL it clears the login and signs out.
                    if (m.startsWith("-401")) {
                        String message = "game_sdk_sign_401";
                        String account;
                        // For auto-login the account shown is taken from params[0], so auto-login
                        // requests must pass the account as their first pair.
                        if (url.endsWith(GameApi.autoLoginUrl)) {
                            message = "game_sdk_sign_401_auto";
                            account = params[0].value;
                        } else {
                            account = SdkUtil.getAccount();
                        }
                        SdkUtils.dismissAll();
                        HintUI.showAccountMessage(GameSDK.getInstance().getActivity(),
                                SdkUtil.getStringRes(GameSDK.getInstance().getActivity(), message),
                                true, true, account);

                        SdkUtil.clearLogin();
                        GameSDK.getInstance().getSignCallback().signOut();
                        // Only auto-login also gets failure, with the stripped string such as
                        // "-401"; other callers get no callback.
                        if (url.endsWith(GameApi.autoLoginUrl)) {
                            this.callback.failure(m);
                        }
                        return;
                    } else if (m.startsWith("401") && url.endsWith(GameApi.autoLoginUrl)) {
                        SdkUtils.dismissAll();
                        HintUI.showAccountMessage(GameSDK.getInstance().getActivity(), arr[arr.length - 1], true, true,
                                params[0].value);

                        SdkUtil.clearLogin();
                        GameSDK.getInstance().getSignCallback().signOut();
                        return;
                    } else {
                        // For example, "failure:500:bad" reaches the callback as "bad".
                        this.callback.failure(arr[arr.length - 1]);
                    }
                } else {
                    this.callback.success(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when the callback, the dialog or signOut throws.
            this.callback.failure(e.getMessage());
        }
    }
}
