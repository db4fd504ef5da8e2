/*
 * Contract BaseDpOperator implements: check isSupport, build dps for a target value, track the
 * current value, and post the outcome through notifySuccess or notifyFail.
 */
package com.tuya.cameralib.sdk.operate.dp;

/**
 * Operator of one device value that reports its own results as events.
 */
public interface IDpOperator {
    void notifySuccess();

    void notifyFail(String errorCode, String errorMsg);

    boolean isSupport();

    String getID();

    String getDevId();

    String generateDps(Object value);

    Object getCurValue();

    void updateCurValue(Object value);
}
