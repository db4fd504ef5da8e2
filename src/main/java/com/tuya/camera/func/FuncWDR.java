/*
 * Binds wide dynamic range to FuncBaseSwitch: support comes from isSupportWDR, the state from
 * isWDROpen, and a switch calls enableWDR.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

/**
 * 宽动态 (dp 107)
 */
public class FuncWDR extends FuncBaseSwitch {

    public FuncWDR(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_wdr;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportWDR();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isWDROpen();
    }

    @Override
    void setOpen(boolean isOpen) {
        // The outcome comes back as a WDR event handled in CameraFuncModel.
        mITuyaSmartCamera.enableWDR(isOpen);
    }
}
