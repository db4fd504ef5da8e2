package com.tuya.camera.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.utils.DelegateUtil;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测录像开关 (dp 113)
 */
public class FuncMotionMonitorRecord extends DpFunc {
    public static final String ID = "FuncMotionMonitorRecord";

    public FuncMotionMonitorRecord(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_record_switch;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitorRecord();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        dataList.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE, (boolean) getCurrentValue()));
        return dataList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        if (type == ICameraFunc.OPERATE_TYPE.SWITCH) {
            mITuyaSmartCamera.enableMovementCheckRecord(status);
        }
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.isMotionMonitorRecordOpen();
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }
}
