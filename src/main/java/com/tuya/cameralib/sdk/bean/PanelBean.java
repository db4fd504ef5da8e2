/*
 * Two flags the panel reads at start, set separately; both are false until set, as Java booleans
 * default to false.
 */
package com.tuya.cameralib.sdk.bean;

/**
 * What the panel needs at start: whether the camera has a bulb and whether it is on.
 */
public class PanelBean {
    private boolean supportBulb;
    private boolean bulbOpen;

    public boolean isSupportBulb() {
        return supportBulb;
    }

    public void setSupportBulb(boolean supportBulb) {
        this.supportBulb = supportBulb;
    }

    public boolean isBulbOpen() {
        return bulbOpen;
    }

    public void setBulbOpen(boolean bulbOpen) {
        this.bulbOpen = bulbOpen;
    }
}
