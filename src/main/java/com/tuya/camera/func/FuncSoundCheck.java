/*
 * Binds the sound detection switch to FuncBaseSwitch, reading the state with isSoundCheckOpen and
 * writing it with enableSoundCheck.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

/**
 * 声音侦测开关 (dp 139)
 */
public class FuncSoundCheck extends FuncBaseSwitch {

    public FuncSoundCheck(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_switch;
    }

    @Override
    public boolean isSupport() {
        // Gated on sound sensitivity support, the same check that FuncSoundSensitivity and
        // FuncBaseSoundCheck use.
        return mITuyaSmartCamera.isSupportSoundSensitivity();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isSoundCheckOpen();
    }

    @Override
    void setOpen(boolean isOpen) {
        mITuyaSmartCamera.enableSoundCheck(isOpen);
    }
}
