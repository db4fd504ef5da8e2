/*
 * Puts four motion-detection functions into BaseFuncModel's shared list and passes only the motion
 * notifications on. The camera, the function list and answerResult all come from BaseFuncModel;
 * this class only picks which functions exist and which events they answer.
 */
package com.tuya.camera.model;

import android.content.Context;

import com.tuya.camera.func.FuncMotionMonitorOpenTime;
import com.tuya.camera.func.FuncMotionMonitorSensitivity;
import com.tuya.camera.func.FuncMotionMonitorSeparation;
import com.tuya.camera.func.FuncMotionMonitorSwitch;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.smart.android.common.utils.SafeHandler;

/**
 * Model of the motion detection screen: the switch, sensitivity, detection area and the all-day or
 * scheduled detection time; 1681 opens the schedule screen with the stored time piece.
 */
public class MotionMonitorModel extends BaseFuncModel implements IMotionMonitorModel {
    /**
     * Handed to FuncMotionMonitorOpenTime, and the handler that receives the message tells it
     * apart from other messages by this value.
     */
    public static final int MSG_GOTO_TIME_SET = 1681;
    private String mDevId;

    public MotionMonitorModel(Context ctx, SafeHandler handler, String devId) {
        super(ctx, handler, devId);
        mDevId = devId;
        // Functions are added in this order, and mAllFuncList keeps that order.
        mAllFuncList.add(new FuncMotionMonitorSwitch(mTuyaSmartCamera));
        mAllFuncList.add(new FuncMotionMonitorSensitivity(mTuyaSmartCamera));
        mAllFuncList.add(new FuncMotionMonitorSeparation(mTuyaSmartCamera));
        mAllFuncList.add(new FuncMotionMonitorOpenTime(mTuyaSmartCamera, MSG_GOTO_TIME_SET));
        // Called after all four adds, so the list is complete when the model registers.
        register();
    }

    @Override
    public String getDevId() {
        return mDevId;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // Only MOTION_MONITOR results are answered. The RECORD_NATIVE sub-action of that action is
        // skipped, and every other action is ignored.
        if (notifyModel.getAction() == CameraNotifyModel.ACTION.MOTION_MONITOR
                && notifyModel.getSubAction() != CameraNotifyModel.SUB_ACTION.RECORD_NATIVE) {
            answerResult(notifyModel);
        }
    }
}
