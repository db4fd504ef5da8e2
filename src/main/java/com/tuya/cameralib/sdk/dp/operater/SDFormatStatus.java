/*
 * Read-only operator for dp 117 under the SDCARD action. getCurValue reports the value stored
 * through init and updateCurValue, while generateDps refuses to build any command.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

public class SDFormatStatus extends BaseFunc {


    public static final int ID=117;
    @Override
    public int getDpId() {
        return ID;
    }

    @Override
    public Object getCurValue() {
        return dpOperateBean.getCurDpValue();
    }

    @Override
    public String getCurDescribe() {
        return "";
    }

    /**
     * Not supported for this dp.
     */
    @Override
    public String generateDps(Object[] setValue) {
        // Always throws the unchecked com.google.android.gms.tasks RuntimeExecutionException
        // wrapping an empty Throwable, so callers must not request dps here.
        throw  new RuntimeExecutionException(new Throwable());
    }

    @Override
    public CameraNotifyModel.ACTION getAction() {
        return CameraNotifyModel.ACTION.SDCARD;
    }
}
