package com.tuya.camera.bean;

/**
 * A switch of the panel waiting for a recording to stop: mode 2 plays back the day key, any other
 * mode returns to live view.
 */
public class ZZPlayInfoBean {
    private final int mode;
    private final Object key;

    public ZZPlayInfoBean(int mode, String key) {
        this.mode = mode;
        this.key = key;
    }

    public int getMode() {
        return mode;
    }

    public Object getKey() {
        return key;
    }
}
