/*
 * Binds the motion detection switch to FuncBaseSwitch, reading the state with isMotionMonitorOpen
 * and writing it with enableMovementCheck.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

/**
 * 移动侦测开关 (dp 134)
 */
public class FuncMotionMonitorSwitch extends FuncBaseSwitch {

    public FuncMotionMonitorSwitch(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_switch;
    }

    @Override
    public boolean isSupport() {
        // Shares this support check with FuncMotionMonitorSensitivity, which also needs a non-null
        // value.
        return mITuyaSmartCamera.isSupportMotionMonitor();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isMotionMonitorOpen();
    }

    @Override
    void setOpen(boolean isOpen) {
        mITuyaSmartCamera.enableMovementCheck(isOpen);
    }
}
