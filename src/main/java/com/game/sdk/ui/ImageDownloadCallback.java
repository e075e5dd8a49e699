package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;

/**
 * After a download, saves the URL under the key so loadImage can use the cached file. A result of
 * 100 or less is treated as failed and leaves the key unchanged.
 */
final class ImageDownloadCallback implements Callback {
    private String phoneKey;
    private String cachePath;
    ImageDownloadCallback(SplashUI splashUI, String phoneKey, String url) {
        this.phoneKey = phoneKey;
        this.cachePath = url;
    }

    @Override
    public final void success(final Object o) {
        int downloadSize = (Integer) o;
        if (downloadSize > 100) {
            SdkUtil.saveString(phoneKey, cachePath);
        }
    }

    @Override
    public final void failure(final String errorMsg) {
    }
}
