/*
 * Asks the cloud's camera.info API for a device's P2P details, parsed into CameraInfoBean and
 * handed to the listener asynchronously.
 */
package com.tuya.cameralib.sdk.bussiness;

import com.tuya.cameralib.sdk.bean.CameraInfoBean;
import com.tuya.smart.android.network.Business;

/**
 * Cloud requests of the camera library.
 */
public class CameraBusiness extends Business {
    public void requestCameraInfo(String devId, Business.ResultListener<CameraInfoBean> listener) {
        asyncRequest("camera.info", devId, CameraInfoBean.class, listener);
    }
}
