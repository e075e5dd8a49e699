/*
 * Click handler for the profile button. It opens ProfileUI on the manager's activity, but only
 * when a token exists and ProfileUI is not already the top UI.
 */
package com.game.sdk.view;

import android.view.View;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.ui.ProfileUI;

/**
 * 用户中心按钮的点击事件监听
 */
final class ProfileClickListener implements View.OnClickListener {

    private FloatingManager floatingManager;

    ProfileClickListener(FloatingManager floatingManager) {
        this.floatingManager = floatingManager;
    }

    @Override
    final public void onClick(View v) {
        // A null token means nobody is logged in, so nothing opens. The isTopUI check stops
        // repeated taps from stacking a second profile screen.
        if (SdkUtil.getToken() != null && !SdkUtils.isTopUI(ProfileUI.class)) {
            new ProfileUI().show(floatingManager.activity);
        }
    }
}
