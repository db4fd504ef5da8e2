/*
 * Backs the storage-card settings screen for one device. It builds four card functions over one
 * shared camera object, turns the supported ones into rows, and routes clicks and switch toggles
 * to the function with the matching id. Camera notifications for unmount, format, format progress,
 * storage queries and motion recording become handler messages or BaseModel results. The
 * constructor checks at once whether a card value exists, registers on the SDK event bus, and then
 * asks for storage figures; onDestroy unregisters.
 */
package com.tuya.camera.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.func.FuncMotionMonitorRecord;
import com.tuya.camera.func.FuncSDCardFormat;
import com.tuya.camera.func.FuncSDCardStorage;
import com.tuya.camera.func.FuncSDCardUmount;
import com.tuya.camera.func.ICameraFunc;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;
import com.tuya.cameralib.sdk.TuyaSmartCameraFactory;
import com.tuya.cameralib.sdk.event.CameraNotifyEvent;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageUtils;

public class StorageCardModel extends BaseModel implements IStorageCardModel, CameraNotifyEvent {
    /**
     * Result codes for card actions; format, format progress and storage results use separate
     * literal codes in sdcardEventDeal instead.
     */
    public static final int MSG_FORMAT_FAIL = 116;
    public static final int MSG_FORMAT_SUCC = 115;
    public static final int MSG_MOTION_MONITOR_RECORD_FAIL = 112;
    public static final int MSG_MOTION_MONITOR_RECORD_SUCC = 111;
    public static final int MSG_SDCARD_IS_NONE = 117;
    public static final int MSG_UMOUNT_FAIL = 114;
    public static final int MSG_UMOUNT_SUCC = 113;

    private ITuyaSmartCamera mTuyaSmartCamera;
    private List<IDisplayableItem> mData = new ArrayList<>();
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();

    /**
     * Registration comes before requestSDStorage so the REQUEST_STORAGE notification it triggers
     * can reach onEventMainThread.
     */
    public StorageCardModel(Context ctx, SafeHandler handler, String devId) {
        super(ctx, handler);
        initData(devId);
        TuyaSdk.getEventBus().register(this);
        requestSDStorage();
    }

    private void initData(String devId) {
        DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(devId);
        mTuyaSmartCamera = TuyaSmartCameraFactory.generateTuyaSmartCamera(deviceBean);
        // Runs before any function is added and before event bus registration; it only posts
        // MSG_SDCARD_IS_NONE and does not stop the functions from being created.
        isExistSDCard();
        mAllFuncList.add(new FuncSDCardStorage(mTuyaSmartCamera));
        mAllFuncList.add(new FuncMotionMonitorRecord(mTuyaSmartCamera));
        mAllFuncList.add(new FuncSDCardUmount(mTuyaSmartCamera));
        mAllFuncList.add(new FuncSDCardFormat(mTuyaSmartCamera));
    }


    /**
     * Rebuilt from scratch on each getListShowData call; unlike the settings list, no spacer row
     * comes first.
     */
    private void initList() {
        mData.clear();
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            if (iCameraFunc.isSupport()) {
                mData.addAll(iCameraFunc.getDisplayableItemClassType(mContext));
            }
        }
    }

    private void isExistSDCard() {
        // A null or empty storage value counts as no card, and MSG_SDCARD_IS_NONE is then posted
        // with no payload.
        String sdValue = (String) mTuyaSmartCamera.getSDCardStorageValue();
        if (TextUtils.isEmpty(sdValue)) {
            mHandler.sendEmptyMessage(MSG_SDCARD_IS_NONE);
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperateClick(String id) {
        // Stops at the first function with a matching id; an unknown id is ignored.
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            if (iCameraFunc.getId().equals(id)) {
                iCameraFunc.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
                return;
            }
        }
    }

    @Override
    public void onOperateSwitch(String id, boolean isOpen) {
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            if (iCameraFunc.getId().equals(id)) {
                // Same lookup as onOperateClick, but passes SWITCH together with the new isOpen
                // state.
                iCameraFunc.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen, mHandler);
                return;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        switch (notifyModel.getAction()) {
            case SDCARD: {
                sdcardEventDeal(notifyModel);
                break;
            }

            case MOTION_MONITOR: {
                // Only the RECORD_NATIVE sub-action is handled. Any status other than
                // STATUS_SUCCESS is reported as a failure, with the payload cast to String as the
                // error text.
                if (notifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.RECORD_NATIVE) {
                    if (notifyModel.getStatus() == CameraNotifyModel.STATUS_SUCCESS) {
                        resultSuccess(MSG_MOTION_MONITOR_RECORD_SUCC, null);
                    } else {
                        resultError(MSG_MOTION_MONITOR_RECORD_FAIL, notifyModel.getErrorCode(),
                                (String) notifyModel.getObj());
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    // status 1 is success, status 2 is failure
    private void sdcardEventDeal(CameraNotifyModel notifyModel) {
        // UMOUNT uses the BaseModel result helpers, while FORMAT, PROGRESS and REQUEST_STORAGE
        // post built messages directly, with 0 as the second argument on success and 1 on failure.
        switch (notifyModel.getSubAction()) {
            case UMOUNT: {
                if (notifyModel.getStatus() == CameraNotifyModel.STATUS_SUCCESS) {
                    resultSuccess(MSG_UMOUNT_SUCC, null);
                } else {
                    resultError(MSG_UMOUNT_FAIL, notifyModel.getErrorCode(), (String) notifyModel.getObj());
                }
                break;
            }

            case FORMAT: {
                // A status that is neither success nor failure posts nothing; the same holds for
                // PROGRESS and REQUEST_STORAGE.
                switch (notifyModel.getStatus()) {
                    case CameraNotifyModel.STATUS_SUCCESS: {
                        mHandler.sendMessage(MessageUtils.buildMessage(2080, 0));
                        break;
                    }

                    case CameraNotifyModel.STATUS_FAIL: {
                        mHandler.sendMessage(MessageUtils.buildMessage(2080, 1, notifyModel.getErrorMsg()));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case PROGRESS: {
                switch (notifyModel.getStatus()) {
                    case CameraNotifyModel.STATUS_SUCCESS: {
                        // Success carries the notification payload; failure carries the error
                        // message instead.
                        mHandler.sendMessage(MessageUtils.buildMessage(2066, 0, notifyModel.getObj()));
                        break;
                    }

                    case CameraNotifyModel.STATUS_FAIL: {
                        mHandler.sendMessage(MessageUtils.buildMessage(2066, 1, notifyModel.getErrorMsg()));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            case REQUEST_STORAGE: {
                switch (notifyModel.getStatus()) {
                    case CameraNotifyModel.STATUS_SUCCESS: {
                        mHandler.sendMessage(MessageUtils.buildMessage(2070, 0, notifyModel.getObj()));
                        break;
                    }

                    case CameraNotifyModel.STATUS_FAIL: {
                        mHandler.sendMessage(MessageUtils.buildMessage(2070, 1, notifyModel.getErrorMsg()));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void requestSDFormatPercent() {
        // No callback is passed; results reach this model only through the notifications handled
        // in sdcardEventDeal.
        mTuyaSmartCamera.requestFormatStatus();
    }

    @Override
    public void requestSDStorage() {
        // Also called once from the constructor; its result is posted as message 2070 when the
        // REQUEST_STORAGE notification arrives.
        mTuyaSmartCamera.requestSDStorage();
    }
}
