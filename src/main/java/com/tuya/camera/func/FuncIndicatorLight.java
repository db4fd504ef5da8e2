/*
 * Binds the indicator light to FuncBaseSwitch. The support check, the state and the setting all go
 * straight to the camera, and the row is shown only when the camera reports support.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

/**
 * 指示灯 (dp 101)
 */
public class FuncIndicatorLight extends FuncBaseSwitch {

    public FuncIndicatorLight(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_status_indicator;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportIndicatorLight();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isIndicatorLightOpen();
    }

    @Override
    void setOpen(boolean isOpen) {
        // The outcome comes back later as an INDICATOR_LIGHT camera event, which CameraFuncModel
        // handles.
        mITuyaSmartCamera.enableIndicatorLight(isOpen);
    }
}
