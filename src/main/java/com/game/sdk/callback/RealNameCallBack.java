/*
 * Listener whose success passes a boolean pi flag and an int age, and whose failure passes a
 * message.
 */
package com.game.sdk.callback;

public interface RealNameCallBack {

    void success(boolean pi, int age);

    void failure(String message);
}
