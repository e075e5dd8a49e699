/*
 * Plain mutable pair; SdkUtils.encodeParams URL-encodes both fields, so neither needs escaping
 * beforehand.
 */
package com.game.sdk.tool;

/**
 * One request parameter: a name and its value.
 */
public final class NameValuePair {
    public String name;
    public String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
