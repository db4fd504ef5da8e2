/*
 * Shows SD card unmount as a single row labelled with its name and empty value text. Any operation
 * on the row unmounts the card at once through the camera. There is no dp value to show, so
 * getCurrentValue is a constant empty string.
 */
package com.tuya.camera.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.utils.DelegateUtil;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * SD卡卸载 (dp 112)
 */
public class FuncSDCardUmount extends DpFunc {
    /**
     * Also the row id, and so the prefix BaseFuncModel matches operations against.
     */
    public static final String ID = "FuncSDCardUmount";

    public FuncSDCardUmount(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_umount;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportStorageUmount();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        dataList.add(DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), "",
                NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return dataList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        // Neither the operation type nor the status is checked, so a click, a switch or a check
        // all unmount.
        mITuyaSmartCamera.umountSdcard();
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }
}
