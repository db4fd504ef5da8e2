/*
 * Wraps one dp of a device. The constructor looks up the dp's schema and current value on the
 * DeviceBean and picks the typed DpOperateBean by schema type. Later calls forward value reads,
 * updates and dps building to that bean. Subclasses name the dp and the event action. Success and
 * failure are posted as SET_STATUS events through CameraEventSender.
 */
package com.tuya.cameralib.sdk.operate.dp;

import com.tuya.cameralib.sdk.dp.BoolDpOperateBean;
import com.tuya.cameralib.sdk.dp.DpOperateBean;
import com.tuya.cameralib.sdk.dp.EnumDpOperateBean;
import com.tuya.cameralib.sdk.dp.StringDpOperateBean;
import com.tuya.cameralib.sdk.dp.ValueDpOperateBean;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.util.CameraEventSender;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Operator of one dp of a device, typed by the dp's schema; unsupported when the device has no
 * schema or value for it. Results are reported under getNotifyAction().
 */
public abstract class BaseDpOperator implements IDpOperator {
    protected DpOperateBean dpOperateBean;
    private DeviceBean mDevBean;

    public BaseDpOperator(DeviceBean devBean) {
        mDevBean = devBean;
        // getDpId is abstract and called from this constructor, so a subclass's version runs
        // before the subclass's own fields are initialised; a constant return works.
        SchemaBean schema = devBean.getSchemaMap().get(getDpId());
        Object value = devBean.getDps().get(getDpId());
        // With no schema or no value the bean stays null, so isSupport is false and the value and
        // dps methods would throw NullPointerException; isSupport true is their precondition.
        if (schema != null && value != null) {
            switch (schema.getSchemaType()) {
                case "enum":
                    dpOperateBean = new EnumDpOperateBean(getDevId(), getDpId(), value, schema);
                    break;
                case "value":
                    dpOperateBean = new ValueDpOperateBean(getDevId(), getDpId(), value, schema);
                    break;
                case "string":
                    dpOperateBean = new StringDpOperateBean(getDevId(), getDpId(), value, schema);
                    break;
                // Any other type, bool included, becomes a BoolDpOperateBean.
                default:
                    dpOperateBean = new BoolDpOperateBean(getDevId(), getDpId(), value, schema);
                    break;
            }
        }
    }

    public abstract String getDpId();

    protected abstract CameraNotifyModel.ACTION getNotifyAction();

    @Override
    public void notifySuccess() {
        // Posts the current value as obj, so the value has to be updated before this call for the
        // event to carry the new state.
        CameraEventSender.sendSuccessEvent(getDevId(), getNotifyAction(), CameraNotifyModel.SUB_ACTION.SET_STATUS, getCurValue());
    }

    @Override
    public void notifyFail(String errorCode, String errorMsg) {
        CameraEventSender.sendFailEvent(getDevId(), getNotifyAction(), CameraNotifyModel.SUB_ACTION.SET_STATUS, errorCode, errorMsg);
    }

    @Override
    public boolean isSupport() {
        return dpOperateBean != null;
    }

    @Override
    public String getID() {
        return getDpId();
    }

    @Override
    public String getDevId() {
        return mDevBean.getDevId();
    }

    @Override
    public String generateDps(Object targetValue) {
        return dpOperateBean.getDps(targetValue);
    }

    @Override
    public Object getCurValue() {
        return dpOperateBean.getCurDpValue();
    }

    @Override
    public void updateCurValue(Object value) {
        dpOperateBean.setCurDpValue(value);
    }
}
