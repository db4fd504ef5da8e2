/*
 * Binds picture flip to FuncBaseSwitch: the switch state comes from isMirrorEnable, and a switch
 * calls enableMirror.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

/**
 * 画面翻转 (dp 103)
 */
public class FuncMirror extends FuncBaseSwitch {

    public FuncMirror(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_picture_flip;
    }

    @Override
    public boolean isSupport() {
        // Without mirror support the row is left out of the list.
        return mITuyaSmartCamera.isSupportMirror();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isMirrorEnable();
    }

    @Override
    void setOpen(boolean isOpen) {
        mITuyaSmartCamera.enableMirror(isOpen);
    }
}
