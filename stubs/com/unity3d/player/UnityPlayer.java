// Stand-in for the Unity engine's UnityPlayer: UnitySendMessage only logs the object, method and
// message and keeps them, so runs and tests can read what Unity was sent.
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Every message sent, as "object.method(message)", oldest first. */
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        synchronized (messages) {
            messages.add(line);
        }
        Log.i("Unity", line);
        System.out.println("Unity <- " + line);
    }
}
