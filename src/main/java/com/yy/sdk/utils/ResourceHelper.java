/*
 * Turns resource names written as strings into IDs in the context's own package, and builds view,
 * string and colour lookups on that.
 */
package com.yy.sdk.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Looks resources up by a name written "R.type.name", e.g. "R.layout.yy_protocol_webview".
 */
public class ResourceHelper {

    /**
     * Returns 0 when there is no such resource.
     */
    public static int getIdentifier(Context context, String name) {
        String[] parts = name.split("\\.");
        // "R.layout.yy_protocol_webview" splits into R, layout and yy_protocol_webview, so the
        // type is layout; fewer than three parts throws.
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }

    public static View getViewByWindow(Window window, String name) {
        return window.findViewById(getIdentifier(window.getContext(), name));
    }

    public static String getString(Context context, String name) {
        // A missing name gives ID 0, which getString rejects with Resources.NotFoundException.
        return context.getString(getIdentifier(context, name));
    }

    public static int getColor(Context context, String name) {
        return context.getResources().getColor(getIdentifier(context, name));
    }
}
