package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer; the game's Unity build supplies the real one. A
 * message to the game is written to the Android log under the tag "Unity", which is how Unity's
 * side is seen here.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
