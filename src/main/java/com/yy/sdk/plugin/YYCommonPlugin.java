/*
 * Lazily created single instance whose init asks PluginFactory to set up plugins and ignores the
 * returned map.
 */
package com.yy.sdk.plugin;

import com.yy.sdk.base.PluginFactory;

public class YYCommonPlugin {
    private static YYCommonPlugin instance;

    private YYCommonPlugin() {
    }

    public static YYCommonPlugin getInstance() {
        if (instance == null) {
            instance = new YYCommonPlugin();
        }
        return instance;
    }

    public void init() {
        PluginFactory.getInstance().initPlugins(0);
    }
}
