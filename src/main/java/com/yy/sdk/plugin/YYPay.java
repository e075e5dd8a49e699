/*
 * Singleton between the game and the pay plugin: init takes the plugin from PluginFactory, and pay
 * records the params before passing them on, so they can be read back later through
 * getCurrPayParams.
 */
package com.yy.sdk.plugin;

import com.yy.sdk.PayParams;
import com.yy.sdk.YYPayAdapter;
import com.yy.sdk.base.PluginFactory;

/**
 * Holds the channel's pay plugin (type 2) and the params of the current pay.
 */
public class YYPay {
    private static YYPay instance;
    private YYPayAdapter payPlugin;
    private PayParams currPayParams;

    private YYPay() {
    }

    public static YYPay getInstance() {
        if (instance == null) {
            instance = new YYPay();
        }
        return instance;
    }

    /**
     * The config lists one pay plugin.
     */
    public void init() {
        // With several plugins listed the last one wins; with none, payPlugin stays null and pay
        // throws NullPointerException; a class that is not a YYPayAdapter throws
        // ClassCastException.
        for (Object plugin : PluginFactory.getInstance().initPlugins(2).values()) {
            payPlugin = (YYPayAdapter) plugin;
        }
    }

    public void pay(PayParams data) {
        currPayParams = data;
        payPlugin.pay(data);
    }

    public PayParams getCurrPayParams() {
        return currPayParams;
    }
}
