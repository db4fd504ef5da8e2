/*
 * Shows sound detection as one row holding the setting's name and an open or close text. The state
 * is read from the camera each time the rows are built, and the row is listed only when the camera
 * supports sound sensitivity.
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
 * 声音侦测功能
 */
public class FuncBaseSoundCheck extends DevFunc {
    /**
     * Held apart from DevFunc and used only for the support check and the open state.
     */
    private ITuyaSmartCamera mTuyaCamera;

    public FuncBaseSoundCheck(int msgClickToPopWin, ITuyaSmartCamera iTuyaSmartCamera) {
        super(msgClickToPopWin);
        mTuyaCamera = iTuyaSmartCamera;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportSoundSensitivity();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // The state is read at build time, so the text changes only when the list is rebuilt.
        String currStatus = mTuyaCamera.isSoundCheckOpen() ?
                context.getString(R.string.open) : context.getString(R.string.close);
        List<IDisplayableItem> dataList = new ArrayList<>();
        dataList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), currStatus,
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return dataList;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_settings;
    }
}
