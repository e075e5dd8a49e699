/*
 * Parses the init-image reply as a JSON string and asks SplashUI to cache four image fields from
 * it, one key at a time.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;

import org.json.JSONObject;

/**
 * Init-image reply: caches the splash, logo, sign-in icon and floating icon images under the keys
 * that loadImage reads. A reply that does not parse changes nothing.
 */
final class SplashImageCallback implements Callback {

    private SplashUI splash;

    SplashImageCallback(SplashUI ui) {
        this.splash = ui;
    }

    @Override
    public final void success(Object result) {
        try {
            // The cast, the parse and the caching all sit in the try, so a non-String or malformed
            // reply is only printed, and an exception in one cacheRemoteFile call skips the keys
            // after it.
            JSONObject object = new JSONObject((String) result);
            splash.cacheRemoteFile(object, "loadingPage");
            splash.cacheRemoteFile(object, "initIconUrl");
            splash.cacheRemoteFile(object, "iconUrl");
            splash.cacheRemoteFile(object, "flyMeUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request leaves the cache as it was.
     */
    @Override
    public final void failure(String message) {
    }
}
