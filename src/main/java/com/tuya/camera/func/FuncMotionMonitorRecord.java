/*
 * Binds the motion-detection recording switch to FuncBaseSwitch: the state is read with
 * isMotionMonitorRecordOpen and set with enableMovementCheckRecord.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

/**
 * 移动侦测录像开关 (dp 113)
 */
public class FuncMotionMonitorRecord extends FuncBaseSwitch {

    public FuncMotionMonitorRecord(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_record_switch;
    }

    @Override
    public boolean isSupport() {
        // Gated on its own support flag, not on the motion detection support the other motion rows
        // use.
        return mITuyaSmartCamera.isSupportMotionMonitorRecord();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isMotionMonitorRecordOpen();
    }

    @Override
    void setOpen(boolean isOpen) {
        mITuyaSmartCamera.enableMovementCheckRecord(isOpen);
    }
}
