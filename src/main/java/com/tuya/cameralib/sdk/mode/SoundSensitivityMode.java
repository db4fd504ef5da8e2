/*
 * Maps each sound sensitivity to its dp string, LOW to 0 and HIGH to 1, matching declaration
 * order.
 */
package com.tuya.cameralib.sdk.mode;

/**
 * The sound detection sensitivity (dp 140) values, each with the value its enum dp takes.
 */
public enum SoundSensitivityMode {
    LOW("0"),
    HIGH("1");

    private final String dpValue;

    SoundSensitivityMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
