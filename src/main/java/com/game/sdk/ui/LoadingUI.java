/*
 * Shows a non-cancelable loading dialog whose image plays a linearly interpolated animation.
 * Static showLoading and hideLoading calls share one lazily created instance.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.game.sdk.config.SdkUtil;

public class LoadingUI extends AbsUI {

    /**
     * Created on the first showLoading call and never cleared, so every later show and hide acts
     * on this same dialog object.
     */
    private static LoadingUI loadingInstance;

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_loading";
    }

    private ImageView loadingImage;

    @Override
    public final void initViews(View v) {
        setCancelable(false);
        loadingImage = (ImageView) SdkUtil.findChildView(v, "game_sdk_loading");
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), SdkUtil.getAnimId(getActivity(), "game_sdk_splash_load_anim"));
        // Linear interpolation keeps the animation's speed constant instead of easing in and out.
        loadAnimation.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(loadAnimation);
    }

    /**
     * Any exception thrown while creating or showing the dialog is swallowed, so callers need no
     * try block.
     */
    public static void showLoading(Activity act) {
        try {
            if (loadingInstance == null) {
                loadingInstance = new LoadingUI();
            }
            loadingInstance.show(act);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing before the first showLoading call, and any exception from dismiss is swallowed.
     */
    public static void hideLoading() {
        try {
            if (loadingInstance != null) {
                loadingInstance.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
