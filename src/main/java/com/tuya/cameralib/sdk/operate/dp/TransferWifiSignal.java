/*
 * Passes a camera's Wi-Fi signal reading to listeners as a WIFI_SIGNAL event; it never builds a
 * data point command. A caller stores the reading with updateCurValue, and notifySuccess then
 * sends the stored value. Before any update, the payload is the empty string. Failures go out as a
 * WIFI_SIGNAL fail event with the given code and message.
 */
package com.tuya.cameralib.sdk.operate.dp;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.util.CameraEventSender;
import com.tuya.smart.sdk.bean.DeviceBean;

public class TransferWifiSignal implements IDpOperator {
    /**
     * The id is this class's fully qualified name, not a numeric data point id as in the other
     * operators.
     */
    public static final String ID = TransferWifiSignal.class.getName();
    private DeviceBean mDevBean;
    private Object mData = "";

    public TransferWifiSignal(DeviceBean devBean) {
        mDevBean = devBean;
    }


    @Override
    public void notifySuccess() {
        CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.WIFI_SIGNAL, CameraNotifyModel.SUB_ACTION.NONE, mData);
    }

    @Override
    public void notifyFail(String errorCode, String errorMsg) {
        CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.WIFI_SIGNAL, CameraNotifyModel.SUB_ACTION.NONE, errorCode, errorMsg);
    }

    @Override
    public boolean isSupport() {
        // Reports support for every device, with no check of the device bean.
        return true;
    }

    @Override
    public String getID() {
        return ID;
    }

    @Override
    public String getDevId() {
        return mDevBean.getDevId();
    }

    @Override
    public String generateDps(Object wifiStatus) {
        // Always throws, whatever the argument. getCurValue below does the same, so the stored
        // reading is only sent out through notifySuccess.
        throw new RuntimeExecutionException(new Throwable("not support this function."));
    }

    @Override
    public Object getCurValue() {
        throw new RuntimeExecutionException(new Throwable("not support this function."));
    }

    @Override
    public void updateCurValue(Object data) {
        mData = data;
    }
}
