/*
 * Mode and key are fixed at construction; the key is used only when the mode is 2.
 */
package com.tuya.camera.bean;

/**
 * A switch of the panel waiting for a recording to stop: mode 2 plays back the day key, any other
 * mode returns to live view.
 */
public class PlayInfoBean {
    private final int mode;
    private final String key;

    public PlayInfoBean(int mode, String key) {
        this.mode = mode;
        this.key = key;
    }

    public int getMode() {
        return mode;
    }

    public String getKey() {
        return key;
    }
}
