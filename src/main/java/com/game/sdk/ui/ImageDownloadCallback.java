/*
 * Receives progress values from a file download started by SplashUI.cacheRemoteFile and, once a
 * value above 100 arrives, stores the URL under the given key so SplashUI.loadImage can find the
 * cached file.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;

final class ImageDownloadCallback implements Callback {
    private String key;
    private String url;
    ImageDownloadCallback(SplashUI splashUI, String key, String url) {
        this.key = key;
        this.url = url;
    }

    @Override
    public final void success(final Object o) {
        int progress = (Integer) o;
        if (progress > 100) {
            SdkUtil.saveString(key, url);
        }
    }

    @Override
    public final void failure(final String errorMsg) {
    }
}
