/*
 * Callback for the menu request sent from SplashUI; the splash screen is not kept, and success
 * casts the reply to String before saving it.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;

/**
 * Saves the dynamic menu reply under "menu" for ProfileUI. A failed request keeps the
 * menu saved before.
 */
final class MenuCacheCallback implements Callback {

    MenuCacheCallback(SplashUI splashUI) {
    }

    @Override
    public final void success(Object result) {
        SdkUtil.saveString("menu", (String) result);
    }

    @Override
    public final void failure(String message) {
    }
}
