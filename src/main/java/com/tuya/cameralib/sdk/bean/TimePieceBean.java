/*
 * Holds one recorded span's start and end strings; nothing here parses or checks them, so format
 * and order rest with whoever sets them.
 */
package com.tuya.cameralib.sdk.bean;

/**
 * One recorded piece of a day, from and to "yyyyMMddHHmmss".
 */
public class TimePieceBean {
    private String starttime;
    private String endtime;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
