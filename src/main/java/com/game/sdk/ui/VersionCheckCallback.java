/*
 * Handles the update-check reply from the splash screen. An empty or "{}" reply means no update,
 * and any failure also continues start-up through fetchGameConfig. Otherwise it shows VersionUI
 * with the new version, an optional notice, the download URI and the package size, and in that
 * case it does not call fetchGameConfig.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.tool.IdCardUtil;

import org.json.JSONObject;

final class VersionCheckCallback implements Callback {
    private SplashUI splashUI;

    VersionCheckCallback(SplashUI splashUI){
        this.splashUI = splashUI;
    }

    @Override
    public final void success(final Object o) {
        String data = (String) o;
        if (IdCardUtil.isEmpty(data) || "{}".equals(data)) {
            splashUI.fetchGameConfig();
            return;
        }
        try {
            JSONObject outer = new JSONObject(data);
            String ver = outer.getString("version");
            // updateNotice is optional and defaults to "". The other three fields are required,
            // and if one is missing the exception sends control to failure, so start-up still
            // continues.
            String desc = outer.has("updateNotice") ? outer.getString("updateNotice") : "";
            String url = outer.getString("sourceUri");
            String size = outer.getString("channelPackageSize");
            VersionUI.newInstance(splashUI.getActivity(), ver, desc, url, size, true);
        } catch (Exception ignored) {
            failure("");
        }
    }

    @Override
    public final void failure(final String errorMsg) {
        splashUI.fetchGameConfig();
    }
}
