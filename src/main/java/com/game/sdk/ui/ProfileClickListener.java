package com.game.sdk.ui;

import android.view.View;

import com.game.sdk.config.GameApi;

final class ProfileClickListener implements View.OnClickListener {

    private ProfileUI profileUI;
    private String title;
    private String url;

    ProfileClickListener(ProfileUI profileUI, String title, String url) {
        this.profileUI = profileUI;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // url is resolved through GameApi.resolveUrl first. title is passed to openLink
        // unchanged.
        profileUI.openLink(title, GameApi.resolveUrl(url));
    }
}
