/*
 * Binds the time watermark to FuncBaseSwitch: support comes from isSupportWaterMark, the state
 * from isWaterMarkOpen, and a switch calls enableWaterMark.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

/**
 * 时间水印 (dp 104)
 */
public class FuncWaterMark extends FuncBaseSwitch {

    public FuncWaterMark(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_osd_watermark;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportWaterMark();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isWaterMarkOpen();
    }

    @Override
    void setOpen(boolean isOpen) {
        // The outcome comes back as a WATERMARK event handled in CameraFuncModel.
        mITuyaSmartCamera.enableWaterMark(isOpen);
    }
}
