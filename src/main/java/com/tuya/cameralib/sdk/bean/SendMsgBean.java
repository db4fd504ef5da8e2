/*
 * Records a sent dp command so its result can be matched and timed. isTimeout measures the wall
 * clock against datatime, so datatime has to be a System.currentTimeMillis value. The limit is 10
 * s unless setTimeoutLimit changes it. subAction can be replaced after construction; dp and
 * datatime cannot.
 */
package com.tuya.cameralib.sdk.bean;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

/**
 * A pending dp command: when it was sent (also its cache key), its dp, the sub-action its result is
 * reported with, and how long it may wait for the device's report.
 */
public class SendMsgBean {
    /**
     * 10 * 1000 milliseconds, so 10 seconds.
     */
    public static final long DEFAULT_TIMEOUT_LIMIT = 10 * 1000;
    private long datatime;
    private int dp;
    private CameraNotifyModel.SUB_ACTION subAction;
    private long timeoutLimit = DEFAULT_TIMEOUT_LIMIT;

    public SendMsgBean(long datatime, int dp, CameraNotifyModel.SUB_ACTION subAction) {
        this.datatime = datatime;
        this.dp = dp;
        this.subAction = subAction;
    }

    public long getDatatime() {
        return datatime;
    }

    public int getDP() {
        return dp;
    }

    public CameraNotifyModel.SUB_ACTION getSubAction() {
        return subAction;
    }

    public void setSubAction(CameraNotifyModel.SUB_ACTION subAction) {
        this.subAction = subAction;
    }

    public void setTimeoutLimit(long timeoutLimit) {
        this.timeoutLimit = timeoutLimit;
    }

    /**
     * Strictly greater than: with datatime 1000 and the default limit, the call is false at 11000
     * and true at 11001.
     */
    public boolean isTimeout() {
        return System.currentTimeMillis() - datatime > timeoutLimit;
    }
}
