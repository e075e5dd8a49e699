/*
 * Reads plugin_config.properties again on each initPlugins call and builds plugins by reflection,
 * each through a public constructor taking an Activity. RalleRen must already hold an activity,
 * since the assets are opened through it.
 */
package com.yy.sdk.base;

import android.app.Activity;

import com.yy.sdk.RalleRen;
import com.yy.sdk.log.Log;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Creates the plugins listed in assets/plugin_config.properties: each key is a plugin type
 * (0 common, 1 user, 2 pay, 8 action), each value a comma-separated list of class names.
 */
public class PluginFactory {
    private static PluginFactory instance;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Returns the plugins of this type by class name, in listed order, each made with
     * RalleRen's activity. A type not listed gives an empty map; a failure is logged and the
     * plugins made before it are returned.
     */
    public Map<String, Object> initPlugins(int type) {
        Map<String, Object> plugins = new LinkedHashMap<>();
        Activity context = RalleRen.getInstance().getContext();
        try (InputStream in = context.getAssets().open("plugin_config.properties")) {
            Properties config = new Properties();
            config.load(in);
            // The int type becomes the key text, so type 2 reads key "2".
            String names = config.getProperty(String.valueOf(type));
            if (names == null) {
                return plugins;
            }
            for (String name : names.split(",")) {
                // Names are trimmed for loading but the map key keeps the untrimmed name, so "a.B,
                // c.D" gives keys "a.B" and " c.D". A class without an Activity constructor throws
                // and ends the loop.
                plugins.put(name, Class.forName(name.trim()).getConstructor(Activity.class).newInstance(context));
            }
        } catch (Exception e) {
            Log.e("RalleRen", "init plugins failed. type:" + type, e);
        }
        return plugins;
    }
}
