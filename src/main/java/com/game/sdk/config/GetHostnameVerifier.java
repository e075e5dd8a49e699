package com.game.sdk.config;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class GetHostnameVerifier implements HostnameVerifier {
    // Captured before this verifier is installed as the default, so checks go to the verifier in place before it
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    GetHostnameVerifier(HttpGetTask task) {
    }

    /**
     * Every check is delegated. If the other task's verifier is already installed, this chains
     * through it to the same earlier verifier.
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }
}
