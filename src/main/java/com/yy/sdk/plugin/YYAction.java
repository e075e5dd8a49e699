/*
 * Forwards role, login, purchase, level, task and custom event calls to every loaded IAction
 * plugin. A lazily created single instance asks PluginFactory for a map of plugins in init and
 * keeps the entries that implement IAction. Each event method then walks that list and forwards
 * the call to the plugins whose isSupportMethod accepts that event's name. Until init has run the
 * list is empty, so events are silently dropped; calling init again appends the plugins a second
 * time.
 */
package com.yy.sdk.plugin;

import com.yy.sdk.IAction;
import com.yy.sdk.SDKParams;
import com.yy.sdk.base.PluginFactory;
import com.yy.sdk.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YYAction {
    private static YYAction instance;
    /**
     * Only init adds to this list, appending in the map's iteration order, and each event method
     * visits the plugins in that order.
     */
    private List<IAction> actionPlugins = new ArrayList<>();

    private YYAction() {
    }

    /**
     * Creates the instance on the first call; later calls return the same object, so all callers
     * share one plugin list.
     */
    public static YYAction getInstance() {
        if (instance == null)
            instance = new YYAction();
        return instance;
    }

    public void init() {
        try {
            // Any exception from the factory or the loop is caught and printed, and plugins added
            // before it stay in the list.
            Map<String, Object> tmpPlugins = PluginFactory.getInstance().initPlugins(8);
            // A null or empty map leaves the list unchanged, so every event method then does
            // nothing.
            if (tmpPlugins == null || tmpPlugins.size() == 0)
                return;
            for (String pluginName : tmpPlugins.keySet()) {
                Object pluginInstance = tmpPlugins.get(pluginName);
                // Entries that are not IAction, including null values, are only logged and
                // skipped.
                if (pluginInstance instanceof IAction) {
                    actionPlugins.add((IAction) pluginInstance);
                    Log.d("RalleRen", "init ad action plugin . add a new plugin:" + pluginName);
                } else {
                    Log.w("RalleRen", "init ad action plugin failed. an invalid plugin type for plugin:" + pluginName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void createRole(SDKParams sdkParams) {
        for (IAction plugin : this.actionPlugins) {
            // Each plugin decides per event through isSupportMethod, keyed by the method's own
            // name; a plugin that declines is skipped and the next one still gets the call.
            if (plugin.isSupportMethod("createRole")) {
                plugin.createRole(sdkParams);
            }
        }
    }

    public void login(SDKParams sdkParams) {
        for (IAction plugin : this.actionPlugins) {
            if (plugin.isSupportMethod("login")) {
                plugin.login(sdkParams);
            }
        }
    }

    public void buy(SDKParams sdkParams) {
        for (IAction plugin : this.actionPlugins) {
            if (plugin.isSupportMethod("buy")) {
                plugin.buy(sdkParams);
            }
        }
    }

    public void customEvent(String eventId, SDKParams sdkParams) {
        for (IAction plugin : this.actionPlugins) {
            // The event id is passed through unchanged alongside the parameters.
            if (plugin.isSupportMethod("customEvent")) {
                plugin.customEvent(eventId, sdkParams);
            }
        }
    }

    public void enterGame(SDKParams sdkParams) {
        for (IAction plugin : this.actionPlugins) {
            if (plugin.isSupportMethod("enterGame")) {
                plugin.enterGame(sdkParams);
            }
        }
    }

    public void levelUp(SDKParams sdkParams) {
        for (IAction plugin : this.actionPlugins) {
            if (plugin.isSupportMethod("levelUp")) {
                plugin.levelUp(sdkParams);
            }
        }
    }

    public void purchase(SDKParams sdkParams) {
        for (IAction plugin : this.actionPlugins) {
            if (plugin.isSupportMethod("purchase")) {
                plugin.purchase(sdkParams);
            }
        }
    }

    public void register(SDKParams sdkParams) {
        for (IAction plugin : this.actionPlugins) {
            if (plugin.isSupportMethod("register")) {
                plugin.register(sdkParams);
            }
        }
    }

    public void task(SDKParams sdkParams) {
        for (IAction plugin : this.actionPlugins) {
            if (plugin.isSupportMethod("task")) {
                plugin.task(sdkParams);
            }
        }
    }
}
