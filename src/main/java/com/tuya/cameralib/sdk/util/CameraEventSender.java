/*
 * Builds a CameraNotifyModel for a device and tags it with action, sub-action and a success or
 * fail status. It then posts the model on the SDK event bus, where subscribers such as TestHome
 * receive it through onEventMainThread.
 */
package com.tuya.cameralib.sdk.util;

import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Posts camera events on the SDK event bus. A failure carries its message in obj as well, where the
 * models read it.
 */
public class CameraEventSender {

    public static void sendSuccessEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction) {
        // The short form posts success with obj null, for results that carry no value.
        sendSuccessEvent(devId, action, subAction, null);
    }

    public static void sendSuccessEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, Object obj) {
        CameraNotifyModel model = new CameraNotifyModel(devId);
        model.setAction(action);
        model.setSubAction(subAction);
        model.setStatus(CameraNotifyModel.STATUS_SUCCESS);
        model.setObj(obj);
        TuyaSdk.getEventBus().post(model);
    }

    public static void sendFailEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, String errorCode, String errorMsg) {
        CameraNotifyModel model = new CameraNotifyModel(devId);
        model.setAction(action);
        model.setSubAction(subAction);
        model.setStatus(CameraNotifyModel.STATUS_FAIL);
        model.setErrorCode(errorCode);
        model.setErrorMsg(errorMsg);
        // errorCode is not copied into obj; only the message is.
        model.setObj(errorMsg);
        TuyaSdk.getEventBus().post(model);
    }
}
