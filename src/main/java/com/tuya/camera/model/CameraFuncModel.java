package com.tuya.camera.model;

import android.content.Context;

import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.func.FuncIndicatorLight;
import com.tuya.camera.func.FuncMirror;
import com.tuya.camera.func.FuncNightMode;
import com.tuya.camera.func.FuncSleep;
import com.tuya.camera.func.FuncWDR;
import com.tuya.camera.func.FuncWaterMark;
import com.tuya.camera.func.ICameraFunc;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;
import com.tuya.cameralib.sdk.TuyaSmartCameraFactory;
import com.tuya.cameralib.sdk.event.CameraNotifyEvent;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.mode.NightStatusMode;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the basic settings: a row per function the camera supports. Results of the camera's
 * set commands come back as 120 (success) or 119 (failure); 109 opens the night mode chooser and
 * 112 refreshes the list.
 */
public class CameraFuncModel extends BaseModel implements ICameraFuncModel, CameraNotifyEvent {
    public static final int MSG_CHOOSE_NIGHT_MODE = 109;
    public static final int MSG_UPDATE_LIST = 112;
    public static final int MSG_FAIL = 119;
    public static final int MSG_SUCCESS = 120;

    private ITuyaSmartCamera mTuyaSmartCamera;
    private List<IDisplayableItem> mData = new ArrayList<>();
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();

    public CameraFuncModel(Context ctx, SafeHandler handler, String devId) {
        super(ctx, handler);
        mTuyaSmartCamera = TuyaSmartCameraFactory.generateTuyaSmartCamera(TuyaUser.getDeviceInstance().getDev(devId));
        mAllFuncList.add(new FuncIndicatorLight(mTuyaSmartCamera));
        mAllFuncList.add(new FuncMirror(mTuyaSmartCamera));
        mAllFuncList.add(new FuncWaterMark(mTuyaSmartCamera));
        mAllFuncList.add(new FuncWDR(mTuyaSmartCamera));
        mAllFuncList.add(new FuncSleep(mTuyaSmartCamera));
        mAllFuncList.add(new FuncNightMode(mTuyaSmartCamera, MSG_CHOOSE_NIGHT_MODE));
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        mData.clear();
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            if (iCameraFunc.isSupport()) {
                mData.addAll(iCameraFunc.getDisplayableItemClassType(mContext));
            }
        }
        return mData;
    }

    @Override
    public ICameraFunc getCameraFuncById(String id) {
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            if (iCameraFunc.getId().equals(id)) {
                return iCameraFunc;
            }
        }
        return null;
    }

    /**
     * The mode the camera already has needs no command; the list is only refreshed.
     */
    @Override
    public void chooseNightMode(NightStatusMode mode) {
        if (mode.getDpValue().equals(mTuyaSmartCamera.getNightModeValue())) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        } else {
            mTuyaSmartCamera.setIRNightMode(mode);
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        switch (notifyModel.getAction()) {
            case INDICATOR_LIGHT:
            case FRAME_DIRECTION:
            case WATERMARK:
            case WDR:
            case SLEEP:
            case IR_NIGHT_VISION_MODE:
                if (notifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.SET_STATUS) {
                    if (notifyModel.getStatus() == CameraNotifyModel.STATUS_SUCCESS) {
                        mHandler.sendEmptyMessage(MSG_SUCCESS);
                    } else if (notifyModel.getStatus() == CameraNotifyModel.STATUS_FAIL) {
                        mHandler.sendEmptyMessage(MSG_FAIL);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
    }
}
