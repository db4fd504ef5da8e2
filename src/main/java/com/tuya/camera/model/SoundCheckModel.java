/*
 * Sound-detection model: puts the switch and sensitivity functions into BaseFuncModel's list,
 * registers, and forwards only SOUND_SENSITIVITY notifications to answerResult.
 */
package com.tuya.camera.model;

import android.content.Context;

import com.tuya.camera.func.FuncSoundCheck;
import com.tuya.camera.func.FuncSoundSensitivity;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.smart.android.common.utils.SafeHandler;

/**
 * Model of the sound detection screen: the switch and the sensitivity.
 */
public class SoundCheckModel extends BaseFuncModel implements ISoundCheckModel {

    public SoundCheckModel(Context ctx, SafeHandler handler, String devId) {
        super(ctx, handler, devId);
        mAllFuncList.add(new FuncSoundCheck(mTuyaSmartCamera));
        mAllFuncList.add(new FuncSoundSensitivity(mTuyaSmartCamera));
        // Registration follows the adds, so both functions are in place first.
        register();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // Any other action is dropped here, whatever its sub-action.
        if (notifyModel.getAction() == CameraNotifyModel.ACTION.SOUND_SENSITIVITY) {
            answerResult(notifyModel);
        }
    }
}
