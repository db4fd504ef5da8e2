/*
 * Collects the SD card's status and its three space figures as strings, set one by one with no
 * parsing or checks.
 */
package com.tuya.cameralib.sdk.bean;

/**
 * SD card state: its status and the total, video and free space from dp 109.
 */
public class CameraSDInfoBean {
    private String status;
    private String totalSpace;
    private String videoSpace;
    private String freeSpace;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalSpace(String totalSpace) {
        this.totalSpace = totalSpace;
    }

    public void setVideoSpace(String videoSpace) {
        this.videoSpace = videoSpace;
    }

    public void setFreeSpace(String freeSpace) {
        this.freeSpace = freeSpace;
    }

    /**
     * No getters exist, so toString is the only member here that reads the fields; a field never
     * set prints as null.
     */
    @Override
    public String toString() {
        return "CameraSDInfoBean{status='" + status + "', totalSpace='" + totalSpace
                + "', videoSpace='" + videoSpace + "', freeSpace='" + freeSpace + "'}";
    }
}
