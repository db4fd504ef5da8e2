/*
 * Supplies the single motion-detection settings row for the camera menu. Support comes straight
 * from the camera, and the row's subtitle shows whether detection is currently on. The message
 * code from the constructor is handed to the DevFunc base.
 */
package com.tuya.camera.func;

import android.content.Context;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.utils.DelegateUtil;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测功能
 */
public class FuncBaseMotionMonitor extends DevFunc {
    private ITuyaSmartCamera mTuyaCamera;

    public FuncBaseMotionMonitor(int msgClickToPopWin, ITuyaSmartCamera iTuyaSmartCamera) {
        super(msgClickToPopWin);
        mTuyaCamera = iTuyaSmartCamera;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportMotionMonitor();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Read anew on each build, so the subtitle reflects the camera state at the moment the
        // list is produced.
        String currStatus = mTuyaCamera.isMotionMonitorOpen() ?
                context.getString(R.string.open) : context.getString(R.string.close);
        List<IDisplayableItem> dataList = new ArrayList<>();
        // NONE hides the checkbox, leaving a clickable row that uses this function's id and
        // carries the on/off text as its subtitle.
        IDisplayableItem clickItem = DelegateUtil.generateCheckClickItem(this.getId(),
                context.getString(getNameResId()),
                currStatus,
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        );
        dataList.add(clickItem);
        return dataList;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_settings;
    }
}
