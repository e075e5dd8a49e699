/*
 * Singleton facade over the user plugin: init takes it from PluginFactory, and each method passes
 * one call on without checks, so RalleRen.init, which calls init, must have run first.
 */
package com.yy.sdk.plugin;

import com.yy.sdk.UserExtraData;
import com.yy.sdk.YYUserAdapter;
import com.yy.sdk.base.PluginFactory;

/**
 * Holds the channel's user plugin (type 1) and forwards the calls to it.
 */
public class YYUser {
    private static YYUser instance;
    private YYUserAdapter userPlugin;

    private YYUser() {
    }

    public static YYUser getInstance() {
        if (instance == null) {
            instance = new YYUser();
        }
        return instance;
    }

    /**
     * The config lists one user plugin.
     */
    public void init() {
        // Each plugin overwrites the last, so with several listed the last wins; a class that is
        // not a YYUserAdapter throws ClassCastException, and none listed leaves userPlugin null so
        // every later call throws.
        for (Object plugin : PluginFactory.getInstance().initPlugins(1).values()) {
            userPlugin = (YYUserAdapter) plugin;
        }
    }

    /**
     * Only reports what the plugin says; the forwarding methods below never check it.
     */
    public boolean isSupport(String methodName) {
        return userPlugin.isSupportMethod(methodName);
    }

    public void login() {
        userPlugin.login();
    }

    public void login(String loginType) {
        userPlugin.login(loginType);
    }

    public void logout() {
        userPlugin.logout();
    }

    public void switchLogin() {
        userPlugin.switchLogin();
    }

    public void exit() {
        userPlugin.exit();
    }

    public void submitExtraData(UserExtraData extraData) {
        userPlugin.submitExtraData(extraData);
    }

    public void showAccountCenter() {
        userPlugin.showAccountCenter();
    }

    public void realNameRegister() {
        userPlugin.realNameRegister();
    }

    public void queryAntiAddiction() {
        userPlugin.queryAntiAddiction();
    }
}
