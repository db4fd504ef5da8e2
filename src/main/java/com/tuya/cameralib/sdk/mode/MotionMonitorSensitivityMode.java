/*
 * Maps each sensitivity to its dp string; the strings run 0 to 2 in declaration order, so
 * ordinal() matches the dp value.
 */
package com.tuya.cameralib.sdk.mode;

/**
 * The motion detection sensitivity (dp 106) values, each with the value its enum dp takes.
 */
public enum MotionMonitorSensitivityMode {
    LOW("0"),
    MIDDLE("1"),
    HIGH("2");

    private final String dpValue;

    MotionMonitorSensitivityMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
