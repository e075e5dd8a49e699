/*
 * Sends an HTTPS GET on a background thread, with the name/value pairs encoded into a query string
 * and headers taken from SdkUtils.buildHeaders. executeGet reduces the JSON reply, which carries
 * code, data and msg, to one string. That string is the data value on code 200,
 * "failure:<code>:<msg>" for any other code, "failure:-<status>" for a non-200 HTTP status, or
 * null when an exception is thrown. onPostExecute reads that string on the UI thread and calls
 * callback.success or failure. A JSON code starting with 401 instead closes dialogs, shows an
 * account message, clears the login and calls signOut.
 */
package com.game.sdk.config;

import android.os.AsyncTask;

import com.game.sdk.GameSDK;
import com.game.sdk.callback.Callback;
import com.game.sdk.tool.NameValuePair;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.ui.HintUI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class HttpGetTask extends AsyncTask<NameValuePair, Void, String> {
    /**
     * Package-private, so only classes in this package create GET tasks.
     */
    HttpGetTask(String url, Callback callback) {
        super();
        this.url = url;
        this.callback = callback;
    }

    private String url = null;
    private Callback callback = null;

    /**
     * Returns the result string described for this class; callers tell success from failure only
     * by the "failure:" prefix or null.
     */
    private String executeGet(NameValuePair... params) {
        HttpsURLConnection conn = null;
        InputStreamReader inputStream = null;
        String result = null;
        try {
            String requestUrl = url;
            // With no pairs the URL is used unchanged, with no trailing "?".
            if (params != null && params.length > 0) {
                requestUrl = url + "?" + SdkUtils.encodeParams(params);
            }
            SdkUtils.logError("Http", "-->GET " + requestUrl);
            URL u = new URL(requestUrl);
            conn = (HttpsURLConnection) u.openConnection();// Open the URL object to call the openConnection method to return a Urlconnection object
            conn.setConnectTimeout(10000);

            // Both calls change process-wide defaults for HttpsURLConnection, so they affect every
            // such connection the app creates afterwards, not just this task.
            SslContextHelper.installSslContext();
            HttpsURLConnection.setDefaultHostnameVerifier(new GetHostnameVerifier(this));

            // TreeMap keeps keys sorted, so headers are set in alphabetical key order.
            TreeMap<String, String> headerMap = SdkUtils.buildHeaders();
            Iterator<String> iterator = headerMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                conn.setRequestProperty(key, headerMap.get(key));
            }

            SdkUtils.logError("Http", "-->END GET");
            // getResponseCode sends the request, so all headers must be set before this line.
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

                // For example, {"code":200,"data":"abc"} gives "abc", {"code":200} gives "", and
                // {"code":500,"msg":"bad"} gives "failure:500:bad". A missing "code", or a missing
                // "msg" on a non-200 code, throws and leaves result null.
                result = r.getInt("code") == 200 ?
                        (r.has("data") ? r.getString("data") : "") :
                        "failure:" + r.getInt("code") + ":" + r.getString("msg");

                SdkUtils.logError("Http", "<-- " + conn.getResponseCode() + " " + requestUrl);
                SdkUtils.logError("Http", "       " + r.toString());
            } else {
                // The leading "-" marks an HTTP status rather than a JSON code, so a 404 becomes
                // "failure:-404".
                result = "failure:" + "-" + conn.getResponseCode();
                SdkUtils.logError("Http", "<-- " + conn.getResponseCode() + " " + requestUrl);
                SdkUtils.logError("Http", "       " + result);
            }
            SdkUtils.logError("Http", "<-- END HTTP");
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    protected String doInBackground(NameValuePair... params) {
        return executeGet(params);
    }

    @Override
    protected void onPostExecute(String s) {
        try {
            if (this.callback != null) {
                // Null means executeGet caught an exception.
                if (s == null) {
                    this.callback.failure("网络异常");
                    return;
                }

                if (s.startsWith("failure:")) {
                    String m = s.replaceFirst("failure:", "");
                    // "500:bad" splits to ["500","bad"] and "-404" to ["-404"]; the failure
                    // message below is the last piece, so a msg that itself holds ":" keeps only
                    // its final segment.
                    String[] arr = m.split(":");
                    // Only a JSON code starting with 401 matches; an HTTP 401 arrives as "-401"
                    // and takes the generic failure branch.
                    if (m.startsWith("401")) {
                        SdkUtils.dismissAll();
                        HintUI.showAccountMessage(GameSDK.getInstance().getActivity(),
                                SdkUtil.getStringRes(GameSDK.getInstance().getActivity(), "game_sdk_sign_401"),
                                true, true, SdkUtil.getAccount());

                        SdkUtil.clearLogin();
                        GameSDK.getInstance().getSignCallback().signOut();
                        return;
                    } else {
                        this.callback.failure(arr[arr.length - 1]);
                    }
                } else {
                    this.callback.success(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when the callback or the sign-out steps throw.
            this.callback.failure(e.getMessage());
        }
    }
}
