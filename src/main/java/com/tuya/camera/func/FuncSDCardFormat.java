/*
 * Offers SD-card formatting as one standalone clickable row with no checkbox and no subtitle, and
 * formats the card on any operation. Support comes from the camera's storage-format flag, and the
 * row id is the public ID constant.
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
 * SD卡格式化功能
 */

public class FuncSDCardFormat extends DpFunc {
    public static final String ID = "FuncSDCardFormat";

    public FuncSDCardFormat(ITuyaSmartCamera camera) {
        super(camera);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportStorageFormat();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();

        IDisplayableItem clickItem = DelegateUtil.generateCheckClickItem(this.getId(),
                context.getString(R.string.ipc_sdcard_format),
                "",
                NormaItem.LOCATE.SINGLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        );
        dataList.add(clickItem);

        return dataList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        // Id, type and status are all ignored, so any click or check event routed here starts a
        // format, with no confirmation step of its own.
        mITuyaSmartCamera.formatSdcard();
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public String getDescribe(Context context) {
        return "";
    }
}
