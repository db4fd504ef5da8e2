package com.tuya.smart.android.common.utils;

import android.util.Log;

/**
 * Stand-in for the vendor SDK's logger: android.util.Log.
 */
public class L {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
