/*
 * A plain counter of whole seconds that the caller advances and renders on demand.
 */
package com.tuya.camera.utils;

import java.util.Locale;

/**
 * Counts the seconds of a recording and shows them as "HH:mm:ss".
 */
public class TimerFormatCounter {
    private int mSeconds;

    public void addSecond() {
        mSeconds++;
    }

    public String getTime() {
        // For example, 3725 seconds gives "01:02:05". Hours are not capped at 24.
        return String.format(Locale.US, "%02d:%02d:%02d", mSeconds / 3600, mSeconds / 60 % 60, mSeconds % 60);
    }
}
