/*
 * Builds the basic settings list from six switch and night mode functions, in the order they are
 * added. The camera's set-status events for those six settings become handler messages. Night mode
 * choices come back through chooseNightMode, which either only refreshes or sends the command.
 */
package com.tuya.camera.model;

import android.content.Context;

import com.tuya.camera.func.FuncIndicatorLight;
import com.tuya.camera.func.FuncMirror;
import com.tuya.camera.func.FuncNightMode;
import com.tuya.camera.func.FuncSleep;
import com.tuya.camera.func.FuncWDR;
import com.tuya.camera.func.FuncWaterMark;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.mode.NightStatusMode;
import com.tuya.smart.android.common.utils.SafeHandler;

/**
 * Model of the basic settings: a row per function the camera supports. Results of the camera's
 * set commands come back as 120 (success) or 119 (failure); 109 opens the night mode chooser and
 * 112 refreshes the list.
 */
public class CameraFuncModel extends BaseFuncModel implements ICameraFuncModel {
    public static final int MSG_CHOOSE_NIGHT_MODE = 109;
    public static final int MSG_REFRESH = 112;
    public static final int MSG_SET_FAIL = 119;
    public static final int MSG_SET_SUCCESS = 120;

    public CameraFuncModel(Context ctx, SafeHandler handler, String devId) {
        super(ctx, handler, devId);
        // The order of adding is the order of the rows.
        mAllFuncList.add(new FuncIndicatorLight(mTuyaSmartCamera));
        mAllFuncList.add(new FuncMirror(mTuyaSmartCamera));
        mAllFuncList.add(new FuncWaterMark(mTuyaSmartCamera));
        mAllFuncList.add(new FuncWDR(mTuyaSmartCamera));
        mAllFuncList.add(new FuncSleep(mTuyaSmartCamera));
        // Its clicks post MSG_CHOOSE_NIGHT_MODE to this model's handler.
        mAllFuncList.add(new FuncNightMode(mTuyaSmartCamera, MSG_CHOOSE_NIGHT_MODE));
        register();
    }

    /**
     * The mode the camera already has needs no command; the list is only refreshed.
     */
    @Override
    public void chooseNightMode(NightStatusMode mode) {
        // The camera's value is the argument of equals, so a null current value takes the else
        // branch and the command is sent.
        if (mode.getDpValue().equals(mTuyaSmartCamera.getNightModeValue())) {
            mHandler.sendEmptyMessage(MSG_REFRESH);
        } else {
            // Its result arrives later as an IR_NIGHT_VISION_MODE event.
            mTuyaSmartCamera.setIRNightMode(mode);
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // All six settings get the same answer: only SET_STATUS sub-actions count, success sends
        // MSG_SET_SUCCESS and failure sends MSG_SET_FAIL. Other statuses, sub-actions and actions
        // send nothing, and no refresh is sent here.
        switch (notifyModel.getAction()) {
            case INDICATOR_LIGHT:
            case FRAME_DIRECTION:
            case WATERMARK:
            case WDR:
            case SLEEP:
            case IR_NIGHT_VISION_MODE:
                if (notifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.SET_STATUS) {
                    if (notifyModel.getStatus() == CameraNotifyModel.STATUS_SUCCESS) {
                        mHandler.sendEmptyMessage(MSG_SET_SUCCESS);
                    } else if (notifyModel.getStatus() == CameraNotifyModel.STATUS_FAIL) {
                        mHandler.sendEmptyMessage(MSG_SET_FAIL);
                    }
                }
                break;
            default:
                break;
        }
    }
}
