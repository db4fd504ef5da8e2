/*
 * Backs a camera settings screen for one device id: it loads the device record, builds a list of
 * setting functions, turns them into display rows, and sends each row click to the function whose
 * id matches. It also runs rename, removal, unshare and firmware requests. Shared devices get a
 * shorter function list plus a background lookup of who shared them, which later fills in one row
 * and posts MSG_UPDATE_LIST. Results go to the handler given at construction, either directly or
 * through the BaseModel result helpers. The constructor registers on the SDK event bus for
 * firmware notifications, so onDestroy must be called to unregister.
 */
package com.tuya.camera.model;

import android.content.Context;

import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.SpaceItem;
import com.tuya.camera.bean.ShareInfoBean;
import com.tuya.camera.business.PanelShareBusiness;
import com.tuya.camera.func.FuncBaseMotionMonitor;
import com.tuya.camera.func.FuncBaseSetting;
import com.tuya.camera.func.FuncBaseSoundCheck;
import com.tuya.camera.func.FuncCloudStorage;
import com.tuya.camera.func.FuncDevFrom;
import com.tuya.camera.func.FuncDevInfo;
import com.tuya.camera.func.FuncDevShareRemove;
import com.tuya.camera.func.FuncEcho;
import com.tuya.camera.func.FuncFeedback;
import com.tuya.camera.func.FuncFirmwareUpgrade;
import com.tuya.camera.func.FuncModifyDevName;
import com.tuya.camera.func.FuncRemoveDev;
import com.tuya.camera.func.FuncSDSetting;
import com.tuya.camera.func.FuncShare;
import com.tuya.camera.func.ICameraFunc;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;
import com.tuya.cameralib.sdk.TuyaSmartCameraFactory;
import com.tuya.cameralib.sdk.event.CameraNotifyEvent;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingModel extends BaseModel implements ICameraSettingModel, CameraNotifyEvent {

    /**
     * Click message codes, each handed to the constructor of its function object in
     * initAllFuncList.
     */
    public static final int MSG_CLICK_BASE = 1210;
    public static final int MSG_CLICK_CLOUD_STORAGE = 1212;
    public static final int MSG_CLICK_DEV_INFO = 1208;
    public static final int MSG_CLICK_ECHO = 1209;
    public static final int MSG_CLICK_FEEDBACK = 1214;
    public static final int MSG_CLICK_FIRMWARE_UGRADE = 1215;
    public static final int MSG_CLICK_MOTION_MONITOR = 1211;
    public static final int MSG_CLICK_REMOVE = 1216;
    public static final int MSG_CLICK_REMOVE_SHARE = 1217;
    //点击主要选项
    public static final int MSG_CLICK_RENAME = 1206;
    public static final int MSG_CLICK_SD_STORAGE = 1213;
    public static final int MSG_CLICK_SHARE = 1207;
    public static final int MSG_CLICK_SOUND_CHECK = 1218;
    /**
     * Removal failure code shared by removeDevice and removeShareDevice, so the handler cannot
     * tell which removal failed.
     */
    public static final int MSG_REMOVE_FAIL = 1201;
    //删除结果
    public static final int MSG_REMOVE_SUCC = 1200;
    //更新列表
    public static final int MSG_UPDATE_LIST = 1203;
    //重命名结果
    public static final int MSG_RENAME_FAIL = 1205;
    public static final int MSG_RENAME_SUCC = 1204;

    private static final String TAG = "CameraSettingMode";
    /**
     * Rows for the adapter, cleared and refilled on every getListShowData call, so a caller's list
     * changes on the next call.
     */
    private List<IDisplayableItem> mShowData = new ArrayList<>();
    private String mDevId;
    private DeviceBean mDeviceBean;
    private ITuyaSmartCamera mTuyaCamera;
    private PanelShareBusiness mShareBusiness;

    /**
     * All function objects for this device, fixed at construction; mShowData is derived from it
     * and clicks are matched against it.
     */
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();
    /**
     * Order matters: mDeviceBean is read before the camera and the function list use it, and
     * mShareBusiness must exist before initAllFuncList, whose shared branch calls it.
     */
    public CameraSettingModel(Context ctx, SafeHandler handler, String devId) {
        super(ctx, handler);
        mDevId = devId;
        mDeviceBean = TuyaUser.getDeviceInstance().getDev(devId);
        mTuyaCamera = TuyaSmartCameraFactory.generateTuyaSmartCamera(mDeviceBean);
        mShareBusiness = new PanelShareBusiness();
        initAllFuncList();
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public String getDeviceName() {
        return mDeviceBean.getName();
    }

    private void initAllFuncList() {
        // Shared and owned devices get different menus that overlap only in echo and feedback;
        // only the shared branch starts a network lookup, and its answer arrives later through
        // updateShareFrom.
        if (mDeviceBean.getIsShare()) {
            mAllFuncList.add(new FuncDevFrom());
            mAllFuncList.add(new FuncEcho(MSG_CLICK_ECHO, mDeviceBean));
            mAllFuncList.add(new FuncFeedback(MSG_CLICK_FEEDBACK));
            mAllFuncList.add(new FuncDevShareRemove(MSG_CLICK_REMOVE_SHARE));
            mShareBusiness.getShareDevFromInfo(mDevId, new Business.ResultListener<ShareInfoBean>() {
                // Failure is ignored, so the share-from row is not filled in and no list update is
                // posted.
                @Override
                public void onFailure(BusinessResponse businessResponse, ShareInfoBean shareInfoBean, String s) {

                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ShareInfoBean shareInfoBean, String s) {
                    updateShareFrom(shareInfoBean);
                }
            });

        } else {
            mAllFuncList.add(new FuncModifyDevName(mDeviceBean, MSG_CLICK_RENAME));
            mAllFuncList.add(new FuncShare(MSG_CLICK_SHARE));
            mAllFuncList.add(new FuncDevInfo(MSG_CLICK_DEV_INFO));
            mAllFuncList.add(new FuncEcho(MSG_CLICK_ECHO, mDeviceBean));
            mAllFuncList.add(new FuncBaseSetting(MSG_CLICK_BASE));
            mAllFuncList.add(new FuncBaseSoundCheck(MSG_CLICK_SOUND_CHECK, mTuyaCamera));
            mAllFuncList.add(new FuncBaseMotionMonitor(MSG_CLICK_MOTION_MONITOR, mTuyaCamera));
            mAllFuncList.add(new FuncCloudStorage(MSG_CLICK_CLOUD_STORAGE));
            mAllFuncList.add(new FuncSDSetting(MSG_CLICK_SD_STORAGE, mTuyaCamera));
            mAllFuncList.add(new FuncFeedback(MSG_CLICK_FEEDBACK));
            mAllFuncList.add(new FuncFirmwareUpgrade(MSG_CLICK_FIRMWARE_UGRADE));
            mAllFuncList.add(new FuncRemoveDev(MSG_CLICK_REMOVE));
        }
    }

    /**
     * Sets the sharer name on the first FuncDevFrom found and posts MSG_UPDATE_LIST once; if there
     * is none, nothing is posted. Only the shared branch adds one, and it is also the only caller.
     */
    private void updateShareFrom(ShareInfoBean shareInfoBean) {
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            if (iCameraFunc instanceof FuncDevFrom) {
                FuncDevFrom devFrom = (FuncDevFrom) iCameraFunc;
                devFrom.setShareFrom(shareInfoBean.getShareName());
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                break;
            }
        }
    }

    /**
     * Starts with one SpaceItem, then asks each function in list order whether it is supported, so
     * support is re-read on every rebuild; one function may add several rows.
     */
    private void initShowData() {
        mShowData.clear();
        mShowData.add(new SpaceItem());
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            if (iCameraFunc.isSupport()) {
                mShowData.addAll(iCameraFunc.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public void onOperateClickItem(String id) {
        // There is no break: every function whose id equals the clicked id receives the click, and
        // an unknown id does nothing.
        for (ICameraFunc iCameraFunc : mAllFuncList) {
            if (iCameraFunc.getId().equals(id)) {
                iCameraFunc.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
            }
        }
    }

    @Override
    public void renameTitle(final String titleName) {
        // The local name changes only on success, so getDeviceName keeps the old name after a
        // failed rename.
        mTuyaCamera.getTuyaDevice().renameDevice(titleName, new IControlCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(MSG_RENAME_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                mDeviceBean.setName(titleName);
                resultSuccess(MSG_RENAME_SUCC, null);
            }
        });
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initShowData();
        return mShowData;
    }

    @Override
    public String getDevId() {
        return mDevId;
    }

    @Override
    public void firmwareUpgrade() {
        // No callback is passed; firmware results reach this model only through FIRMWARE_UPGRADE
        // notifications handled in firmwareVersionDeal.
        mTuyaCamera.requestFirmwareUpgrade();
    }

    @Override
    public void removeDevice() {
        mTuyaCamera.getTuyaDevice().removeDevice(new IControlCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(MSG_REMOVE_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                // On success the removal event is sent with the device id as both arguments, then
                // the device list is refreshed, and only after that is MSG_REMOVE_SUCC posted.
                EventSender.sendDeviceRemovedEvent(mDevId, mDevId);
                EventSender.updateDeviceList();
                mHandler.sendEmptyMessage(MSG_REMOVE_SUCC);
            }
        });
    }

    @Override
    public void checkVersion() {
        mTuyaCamera.checkFirmwareVersionUpdate();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // Only FIRMWARE_UPGRADE notifications are handled; every other action is ignored.
        switch (notifyModel.getAction()) {
            case FIRMWARE_UPGRADE: {
                firmwareVersionDeal(notifyModel);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Maps each firmware sub-action to a fixed result code. REQUEST_STATUS and PROGRESS forward
     * the notification payload, START and OVER send none, and other sub-actions are dropped.
     */
    private void firmwareVersionDeal(CameraNotifyModel notifyModel) {
        switch (notifyModel.getSubAction()) {
            case REQUEST_STATUS: {
                L.d(TAG, "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(2081, notifyModel.getObj());
                break;
            }

            case PROGRESS: {
                L.d(TAG, "get a firmwareVersionDeal PROGRESS" + notifyModel.getObj());
                resultSuccess(2085, notifyModel.getObj());
                break;
            }
            case START: {
                L.d(TAG, "get a firmwareVersionDeal UPGRADE");
                // status 2 means the upgrade request failed
                if (notifyModel.getStatus() == CameraNotifyModel.STATUS_FAIL) {
                    // The error is reported with the fixed code string "101" and the
                    // notification's own message.
                    resultError(11015, "101", notifyModel.getErrorMsg());
                } else {
                    resultSuccess(2082, null);
                }
                break;
            }

            case OVER: {
                resultSuccess(2086, null);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void requestFirmwareUpgradeProcess() {
        mTuyaCamera.requestFirmwareUpgradePercent();
    }

    @Override
    public void removeShareDevice() {
        // Unlike removeDevice, success sends no device-removed event, only a list refresh, but it
        // uses the same MSG_REMOVE_SUCC and MSG_REMOVE_FAIL codes; error details come from the
        // business response.
        mShareBusiness.removeShareDev(mDevId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                resultError(MSG_REMOVE_FAIL, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                EventSender.updateDeviceList();
                mHandler.sendEmptyMessage(MSG_REMOVE_SUCC);
            }
        });
    }

    @Override
    public void onDestroy() {
        mShareBusiness.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }
}
