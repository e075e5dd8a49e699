/*
 * Stores the account parsed from a profile reply and refreshes ProfileUI with it; a failed request
 * is ignored.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;

final class ProfileCallback implements Callback {

    private ProfileUI profileUI;

    ProfileCallback(ProfileUI profileUI) {
        this.profileUI = profileUI;
    }

    @Override
    public final void failure(String responseString) {
    }

    @Override
    public final void success(Object result) {
        String responseString = (String) result;
        SdkUtil.saveAccount(UserInfo.fromJson(responseString));
        // The account is saved before the refresh, so it stays stored even if fillProfile throws;
        // that exception is only printed.
        try {
            profileUI.fillProfile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
