/*
 * Singleton giving access to the protocol URL setting; each call reads it fresh from RalleRen's
 * params and gives null when the key is missing.
 */
package com.yy.sdk.permission;

import com.yy.sdk.RalleRen;

public class YYAutoPermission {
    private static YYAutoPermission instance;

    private YYAutoPermission() {
    }

    public static YYAutoPermission getInstance() {
        if (instance == null) {
            instance = new YYAutoPermission();
        }
        return instance;
    }

    /**
     * The protocol URLs "user,privacy" (key YY_ProtocolUrl of developer_config.properties); needs
     * RalleRen.init first.
     */
    public String getProtocolUrl() {
        return RalleRen.getInstance().getSDKParams().getString("YY_ProtocolUrl");
    }
}
