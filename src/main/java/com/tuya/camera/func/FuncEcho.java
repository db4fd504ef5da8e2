/*
 * Reports Echo support for a device, asking EchoUtil once at construction with the application
 * context.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.app.StencilApp;

import unnamed.EchoUtil;

/**
 * Echo功能
 */
public class FuncEcho extends DevFunc {
    private boolean mIsSupportEcho = false;

    public FuncEcho(int msgClickToPopWin, DeviceBean deviceBean) {
        super(msgClickToPopWin);
        //设备是否支持Echo
        mIsSupportEcho = EchoUtil.isSupportEcho(StencilApp.context, deviceBean);
    }


    @Override
    public boolean isSupport() {
        // Returns the value cached in the constructor, so later changes to the device bean are not
        // seen.
        return mIsSupportEcho;
    }

    @Override
    public int getNameResId() {
        return R.string.menu_title_echo;
    }
}
