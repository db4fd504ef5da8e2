/*
 * Holds one camera and an ordered list of functions. It builds the visible rows from the supported
 * functions and routes each row operation back to the function whose id prefixes the row id.
 * Subclasses fill mAllFuncList in their constructor and then call register, so camera events reach
 * onEventMainThread. onDestroy unregisters again.
 */
package com.tuya.camera.model;

import android.content.Context;

import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.func.ICameraFunc;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;
import com.tuya.cameralib.sdk.TuyaSmartCameraFactory;
import com.tuya.cameralib.sdk.event.CameraNotifyEvent;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the models of a list of camera functions: the camera, its functions, the rows of the
 * supported ones, and the camera's events, which subclasses answer.
 */
public abstract class BaseFuncModel extends BaseModel implements CameraNotifyEvent {
    /**
     * Handler message ids sent by answerResult.
     */
    public static final int MSG_UPDATE_LIST = 1678;
    public static final int MSG_SUCCESS = 1679;
    public static final int MSG_FAIL = 1680;
    protected ITuyaSmartCamera mTuyaSmartCamera;
    protected List<ICameraFunc> mAllFuncList = new ArrayList<>();
    /**
     * Reused across calls, so every list getListShowData returns is this same object, and a later
     * call changes lists handed out before.
     */
    private List<IDisplayableItem> mData = new ArrayList<>();

    public BaseFuncModel(Context ctx, SafeHandler handler, String devId) {
        super(ctx, handler);
        // The device is looked up by id once, and the camera object is made once per model and
        // shared with every function.
        mTuyaSmartCamera = TuyaSmartCameraFactory.generateTuyaSmartCamera(TuyaUser.getDeviceInstance().getDev(devId));
    }

    /**
     * Call after the functions are added.
     */
    protected void register() {
        TuyaSdk.getEventBus().register(this);
    }

    public List<IDisplayableItem> getListShowData() {
        mData.clear();
        // Rows follow the order of mAllFuncList, and support is asked again on every call, so a
        // function can appear or vanish between builds.
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            if (iCameraFunc.isSupport()) {
                mData.addAll(iCameraFunc.getDisplayableItemClassType(mContext));
            }
        }
        return mData;
    }

    /**
     * The function whose rows have this id: a row's id starts with its function's id.
     */
    public ICameraFunc getCameraFuncById(String id) {
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            // The first function whose id prefixes the row id wins, so list order decides when ids
            // share a prefix.
            if (id.startsWith(iCameraFunc.getId())) {
                return iCameraFunc;
            }
        }
        return null;
    }

    /**
     * Hands a row's operation to its function.
     */
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        ICameraFunc iCameraFunc = getCameraFuncById(id);
        // An id that matches no function is dropped without any message.
        if (iCameraFunc != null) {
            iCameraFunc.onOperate(id, type, status, mHandler);
        }
    }

    /**
     * Answers a result of the camera for this list: the list is refreshed (1678), then the success
     * (1679) or failure (1680) is shown.
     */
    protected void answerResult(CameraNotifyModel notifyModel) {
        mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        // Any other status still refreshes the list but sends neither message.
        if (notifyModel.getStatus() == CameraNotifyModel.STATUS_SUCCESS) {
            mHandler.sendEmptyMessage(MSG_SUCCESS);
        } else if (notifyModel.getStatus() == CameraNotifyModel.STATUS_FAIL) {
            mHandler.sendEmptyMessage(MSG_FAIL);
        }
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
    }
}
