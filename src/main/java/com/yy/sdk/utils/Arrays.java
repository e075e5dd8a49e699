/*
 * Linear search over a String array using equals.
 */
package com.yy.sdk.utils;

public class Arrays {

    /**
     * Whether value equals one of the items.
     */
    public static boolean contain(String[] items, String value) {
        for (String item : items) {
            // equals is called on each element, so a null element throws, while a null value
            // simply never matches.
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
