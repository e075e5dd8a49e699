/*
 * YYUser forwards every call here unchanged, so callers should ask isSupport first; unsupported
 * calls are silent no-ops. Subclasses need a public Activity constructor for PluginFactory.
 */
package com.yy.sdk;

/**
 * Base of a user plugin: every method does nothing and isSupportMethod answers false, so a
 * channel overrides only what it supports.
 */
public abstract class YYUserAdapter {

    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void login() {
    }

    public void login(String loginType) {
    }

    public void logout() {
    }

    public void switchLogin() {
    }

    public void exit() {
    }

    public void submitExtraData(UserExtraData extraData) {
    }

    public void showAccountCenter() {
    }

    public void realNameRegister() {
    }

    public void queryAntiAddiction() {
    }
}
