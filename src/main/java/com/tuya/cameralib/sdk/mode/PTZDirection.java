/*
 * Maps the four directions to their dp strings; these are the even numbers 0, 2, 4, 6, so this
 * enum produces no odd value.
 */
package com.tuya.cameralib.sdk.mode;

/**
 * The pan-tilt direction (dp 119) values, each with the value its enum dp takes.
 */
public enum PTZDirection {
    UP("0"),
    RIGHT("2"),
    DOWN("4"),
    LEFT("6");

    private final String dpValue;

    PTZDirection(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
