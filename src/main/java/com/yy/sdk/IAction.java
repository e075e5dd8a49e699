/*
 * Declares the event-reporting calls an action plugin answers; each takes the SDK params, and
 * customEvent also takes an event ID.
 */
package com.yy.sdk;

/**
 * An action (event report) plugin; YYAction calls each method only where isSupportMethod accepts
 * its name.
 */
public interface IAction {

    boolean isSupportMethod(String methodName);

    void createRole(SDKParams sdkParams);

    void login(SDKParams sdkParams);

    void buy(SDKParams sdkParams);

    void customEvent(String eventId, SDKParams sdkParams);

    void enterGame(SDKParams sdkParams);

    void levelUp(SDKParams sdkParams);

    void purchase(SDKParams sdkParams);

    void register(SDKParams sdkParams);

    void task(SDKParams sdkParams);
}
