// Stand-in for the Unity engine's UnityPlayer: the current activity, and each message to Unity as a log line.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String msg) {
        Log.i("Unity", gameObject + "." + method + ": " + msg);
    }
}
