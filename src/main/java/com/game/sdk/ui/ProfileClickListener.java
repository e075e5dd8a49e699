package com.game.sdk.ui;

import android.view.View;

import com.game.sdk.config.GameApi;

final class ProfileClickListener implements View.OnClickListener {

    private ProfileUI profileUI;
    private String fieldKey;
    private String fieldValue;

    ProfileClickListener(ProfileUI profileUI, String fieldKey, String fieldValue) {
        this.profileUI = profileUI;
        this.fieldKey = fieldKey;
        this.fieldValue = fieldValue;
    }

    @Override
    public final void onClick(View v) {
        // fieldValue is resolved through GameApi.resolveUrl first. fieldKey is passed to openLink
        // unchanged.
        profileUI.openLink(fieldKey, GameApi.resolveUrl(fieldValue));
    }
}
