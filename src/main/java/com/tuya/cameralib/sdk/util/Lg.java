/*
 * Forwards error logs to android.util.Log.e with the tag and message unchanged.
 */
package com.tuya.cameralib.sdk.util;

import android.util.Log;

public class Lg {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
