/*
 * Subclasses need a public Activity constructor so PluginFactory can create them.
 */
package com.yy.sdk;

/**
 * Base of a pay plugin: pay does nothing.
 */
public abstract class YYPayAdapter {

    public void pay(PayParams data) {
    }
}
