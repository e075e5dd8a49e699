package com.game.sdk.config;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class SslContextHelper {

    // No trust managers are passed, so the platform's certificate checks apply
    public static void installSslContext() {
        SSLContext sc;
        try {
            sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            // Process-wide: every HttpsURLConnection created later uses this factory. On any
            // exception the previous default stays.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
