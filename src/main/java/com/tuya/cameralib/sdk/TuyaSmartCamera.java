/*
 * Adds no behaviour: the constructor only passes the context and device bean up to DpCamera.
 */
package com.tuya.cameralib.sdk;

import android.content.Context;

import com.tuya.cameralib.sdk.dp.DpCamera;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * The camera the factory makes: the dp commands of DpCamera over the P2P link of BaseCamera.
 */
public class TuyaSmartCamera extends DpCamera {
    public TuyaSmartCamera(Context context, DeviceBean bean) {
        super(context, bean);
    }
}
