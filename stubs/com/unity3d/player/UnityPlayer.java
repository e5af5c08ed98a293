/*
 * Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), the host program that loads this app's
 * bridge. It holds the current Activity and prints each message sent to Unity on one line (line breaks inside a
 * message are printed as \n and \r; the message is also kept as sent in `sent` so a test can read it); no engine runs.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Each message as {object, method, message}, in the order sent. */
    public static final List<String[]> sent = new CopyOnWriteArrayList<>();

    /**
     * In Unity this invokes the named method on the named GameObject in the running scene; here no
     * receiver is ever called.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        sent.add(new String[]{gameObject, method, message});
        System.out.println(("UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")")
                .replace("\r", "\\r").replace("\n", "\\n"));
    }
}
