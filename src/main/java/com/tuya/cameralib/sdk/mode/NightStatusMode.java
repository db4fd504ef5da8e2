/*
 * Maps each night mode to its dp string, 0 to 2 in declaration order; the test sees 0 loaded and 2
 * after choosing On.
 */
package com.tuya.cameralib.sdk.mode;

/**
 * The night vision mode (dp 108) values, each with the value its enum dp takes.
 */
public enum NightStatusMode {
    AUTO("0"),
    CLOSE("1"),
    OPEN("2");

    private final String dpValue;

    NightStatusMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
