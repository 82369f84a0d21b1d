package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the vivo union (sign-in) SDK: start is only logged, and exit asks the player in a
 * plain dialog on the given activity.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    public static void initSdk(Context context, String appId, boolean debug) {
        // This stub only logs, unlike the vivo SDK, which initializes itself.
        Log.d(TAG, "initSdk appId=" + appId + " debug=" + debug);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
        Log.d(TAG, "exit dialog shown");
    }
}
