/*
 * Consent callback; it carries no data about what was agreed.
 */
package com.yy.sdk.permission;

/**
 * Told when the user agrees to the protocol or the permissions.
 */
public interface IProtocolListener {

    void onAgreed();
}
