/*
 * Bean for the answer to the share.from request; shareName stays null until it is set.
 */
package com.tuya.camera.bean;

/**
 * The cloud's answer on a shared device: who shared it.
 */
public class ShareInfoBean {
    private String shareName;

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
