package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the vendor SDK's handler: a main-thread Handler that hands its messages to a callback.
 */
public class SafeHandler extends Handler {
    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
