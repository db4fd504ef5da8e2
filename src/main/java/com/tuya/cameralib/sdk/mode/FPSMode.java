/*
 * Maps each frame rate to the string its dp carries; getDpValue gives that string, which here
 * equals the rate.
 */
package com.tuya.cameralib.sdk.mode;

/**
 * The frame rate (dp 131) values, each with the value its enum dp takes.
 */
public enum FPSMode {
    FPS_15("15"),
    FPS_20("20"),
    FPS_25("25");

    private final String dpValue;

    FPSMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
