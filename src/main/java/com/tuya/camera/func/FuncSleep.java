/*
 * Binds hibernation to FuncBaseSwitch: support comes from isSupportSleep, the state from
 * isSleepOpen, and a switch calls enableSleep with the new state.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

/**
 * 休眠 (dp 105)
 */
public class FuncSleep extends FuncBaseSwitch {

    public FuncSleep(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_hibernate;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportSleep();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isSleepOpen();
    }

    @Override
    void setOpen(boolean isOpen) {
        // The outcome arrives as a SLEEP camera event in CameraFuncModel.
        mITuyaSmartCamera.enableSleep(isOpen);
    }
}
