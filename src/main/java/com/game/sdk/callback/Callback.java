/*
 * Generic async result listener: success carries any object payload, failure an error message.
 */
package com.game.sdk.callback;

public interface Callback {

    void success(Object object);

    void failure(String error);
}
