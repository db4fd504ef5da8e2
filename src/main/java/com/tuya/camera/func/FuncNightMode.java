/*
 * Shows the night vision mode as one row whose value text is the current mode's name. A click
 * posts the caller's message id to the handler. Setting a mode is left to
 * CameraFuncModel.chooseNightMode, so this class sends no command.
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
import com.tuya.cameralib.sdk.mode.NightStatusMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 夜视模式 (dp 108): a row showing the current mode; a click asks for the mode chooser.
 */
public class FuncNightMode extends DpFunc {
    /**
     * The message id posted on a click; CameraFuncModel passes MSG_CHOOSE_NIGHT_MODE.
     */
    private int mMsgClickToChoose;

    public FuncNightMode(ITuyaSmartCamera camera, int msgClickToChoose) {
        super(camera);
        mMsgClickToChoose = msgClickToChoose;
    }

    @Override
    public String getId() {
        // Fixed text equal to the class name; it serves as the row id and the lookup prefix.
        return "FuncNightMode";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_night_vision;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportNightMode();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        dataList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), getDescribe(context),
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return dataList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        // Switches and checks are ignored.
        if (type == ICameraFunc.OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgClickToChoose);
        }
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getNightModeValue();
    }

    /**
     * The name of the current mode.
     */
    @Override
    public String getDescribe(Context context) {
        // Anything other than the OPEN or CLOSE dp value, null included, is named auto. equals is
        // called on the mode's value, so a null current value does not throw.
        if (NightStatusMode.OPEN.getDpValue().equals(getCurrentValue())) {
            return context.getString(R.string.ipc_basic_night_vision_on);
        } else if (NightStatusMode.CLOSE.getDpValue().equals(getCurrentValue())) {
            return context.getString(R.string.ipc_basic_night_vision_off);
        }
        return context.getString(R.string.ipc_basic_night_vision_auto);
    }
}
