/*
 * Stand-in for the Unity engine's UnityPlayer, which no registry serves. currentActivity is the
 * activity that the game runs in, and UnitySendMessage logs (tag "Unity") each message that would
 * reach the game's scripts, so that a run can read it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
