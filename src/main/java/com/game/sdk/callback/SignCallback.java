/*
 * Listener for four session events; success and switch both deliver a login token and a uuid.
 */
package com.game.sdk.callback;

public interface SignCallback {

    void signInFailure();

    void signInSuccess(String loginToken, String uuid);

    void signSwitch(String loginToken, String uuid);

    void signOut();
}
