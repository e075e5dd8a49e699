/*
 * Runnable that refreshes the profile through ProfileUI.loadProfile when the page's fragment is a
 * ProfileUI; any other fragment, or none, makes it do nothing.
 */
package com.game.sdk.tool;

import com.game.sdk.ui.ProfileUI;

/**
 * Page changed the user info: reloads the profile when the page sits in ProfileUI.
 */
final class ProfileLoadTask implements Runnable {

    private WebJs webJs;

    ProfileLoadTask(WebJs webJs) {
        this.webJs = webJs;
    }

    @Override
    public final void run() {
        if (webJs.fragment instanceof ProfileUI) {
            ((ProfileUI) webJs.fragment).loadProfile();
        }
    }
}
