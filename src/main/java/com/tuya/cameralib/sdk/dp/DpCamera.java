/*
 * Connects a camera's data points (dps) to the BaseCamera notification callbacks. Each setter or
 * query records a pending SendMsgBean in the CameraOperator cache, keyed by dp and timestamp, and
 * then asks the operator to publish the command. Success never comes from the send callback's
 * onSuccess; it comes when the device reports that dp back through mTuyaDeviceListener.onDpUpdate,
 * which removes the matching entry and notifies. A send error removes the entry by its timestamp
 * and notifies failure at once, while a handler on a private HandlerThread polls the cache every 3
 * s and fails commands the operator reports as timed out. Wifi-signal queries complete through the
 * event bus in onEventMainThread, and firmware progress is stored by the upgrade listener and read
 * back on request.
 */
package com.tuya.cameralib.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.cameralib.sdk.base.BaseCamera;
import com.tuya.cameralib.sdk.bean.CameraSDInfoBean;
import com.tuya.cameralib.sdk.bean.SendMsgBean;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.dp.operater.BulbSwitch;
import com.tuya.cameralib.sdk.dp.operater.Calibration;
import com.tuya.cameralib.sdk.dp.operater.FPS;
import com.tuya.cameralib.sdk.dp.operater.Mirror;
import com.tuya.cameralib.sdk.dp.operater.MotionMonitorOpenAllTime;
import com.tuya.cameralib.sdk.dp.operater.MotionMonitorOpenTimePiece;
import com.tuya.cameralib.sdk.dp.operater.MotionMonitorRecordSwitch;
import com.tuya.cameralib.sdk.dp.operater.MotionMonitorSensitivity;
import com.tuya.cameralib.sdk.dp.operater.MotionMonitorSeparation;
import com.tuya.cameralib.sdk.dp.operater.MotionMonitorSwitch;
import com.tuya.cameralib.sdk.dp.operater.NightMode;
import com.tuya.cameralib.sdk.dp.operater.PTZ;
import com.tuya.cameralib.sdk.dp.operater.PTZStop;
import com.tuya.cameralib.sdk.dp.operater.SDFormatStatus;
import com.tuya.cameralib.sdk.dp.operater.SDSFormat;
import com.tuya.cameralib.sdk.dp.operater.SDStorage;
import com.tuya.cameralib.sdk.dp.operater.SDUmount;
import com.tuya.cameralib.sdk.dp.operater.Sleep;
import com.tuya.cameralib.sdk.dp.operater.SoundCheck;
import com.tuya.cameralib.sdk.dp.operater.SoundSensitivity;
import com.tuya.cameralib.sdk.dp.operater.StatusLight;
import com.tuya.cameralib.sdk.dp.operater.WDR;
import com.tuya.cameralib.sdk.dp.operater.WaterMark;
import com.tuya.cameralib.sdk.mode.FPSMode;
import com.tuya.cameralib.sdk.mode.MotionMonitorSensitivityMode;
import com.tuya.cameralib.sdk.mode.NightStatusMode;
import com.tuya.cameralib.sdk.mode.PTZDirection;
import com.tuya.cameralib.sdk.mode.SoundSensitivityMode;
import com.tuya.cameralib.sdk.operate.CameraOperator;
import com.tuya.cameralib.sdk.util.CameraUtils;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.event.DataRecieveEvent;
import com.tuya.smart.android.device.event.DataRecieveEventModel;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

/**
 * Subclasses can supply their own CameraOperator through generateCameraOperator. The class
 * registers itself on the SDK event bus so that the DataRecieveEvent callback can receive
 * wifi-signal replies.
 */
public abstract class DpCamera extends BaseCamera implements DataRecieveEvent {
    public static final String TAG = "DpCameraDev";
    /**
     * Message code for the timeout poll. It is the only code MyHandler acts on, and startPollTimer
     * calls hasMessages on it so that at most one poll is pending.
     */
    public static final int POLL = 1000;
    /**
     * Delay in milliseconds between two timeout checks while the cache holds pending commands.
     */
    public static final long MS_POLL_INTERVAL = 3000;
    /**
     * Error code passed to notifyMessageFail when the poll finds a timed-out command. Send errors
     * pass the code from their callback instead.
     */
    public static final String DEV_PUBLISH_DPS_FAILURE_TIMEOUT = "11003";
    /**
     * Built on mCacheMsgThread's looper, so timeout checks and the failure notifications they
     * raise run on the TuyaCameraCache thread.
     */
    private MyHandler myHandler;
    /**
     * Gets every dp update through updateDps. It also serves getCurrentValue, isDpSupported and
     * all the cache calls (addCache, removeCacheByDp, removeCacheByTime, checkCmdTimeout,
     * cacheIsEmpty) used in this class.
     */
    protected CameraOperator mCameraOperator;
    /**
     * Thread that runs the poll handler. It is started in the constructor and quit in onDestroy.
     */
    private HandlerThread mCacheMsgThread;
    /**
     * Last progress value from the firmware upgrade listener. Both success and failure reset it to
     * 0, and requestFirmwareUpgradePercent reports it only when asked.
     */
    private int mFirmwarePrecess = 0;
    /**
     * Same bean as the constructor argument; parseSdcardStorge reads its devId. It is assigned
     * after generateCameraOperator runs, so an override of that method still sees it as null.
     */
    protected DeviceBean deviceBean;
    /**
     * Passed to the operator in generateCameraOperator. Field initializers run before the
     * constructor body, so this listener and the firmware listener already exist when the
     * constructor calls generateCameraOperator.
     */
    protected IDevListener mTuyaDeviceListener = new IDevListener() {
        @Override
        public void onDpUpdate(String devId, String dpStr) {
            Log.d(TAG, "onDpUpdate " + "devId:" + devId + "  dps " + dpStr);
            // Posts the raw payload on the SDK event bus as plain text before any parsing.
            TuyaSmartSdk.getEventBus().post("receive: " + dpStr);
            // The operator gets every report before cache matching starts, including dps that have
            // no pending command.
            mCameraOperator.updateDps(dpStr);
            Map<String, Object> map = null;
            // A payload that fails to parse is only logged. The map stays null, no pending command
            // is completed, and those commands are left to the timeout poll.
            try {
                map = CameraUtils.toMap(dpStr);
            } catch (JSONException e) {
                L.e(TAG, e.toString());
            }

            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // Keys are dp ids as decimal strings; for example, the key "12" becomes 12. A
                    // pending command for that dp is removed and returned. A dp the device reports
                    // on its own has no entry, so the call gives null and the report is skipped
                    // here.
                    SendMsgBean sendMsgBean = mCameraOperator.removeCacheByDp(Integer.parseInt(entry.getKey()));
                    if (sendMsgBean != null) {
                        int dp = Integer.parseInt(entry.getKey());
                        // A few dps get their own notification. Every other dp falls through to
                        // the generic success path.
                        switch (dp) {
                            case PTZStop.ID:
                                notifyPtzStopSuccess();
                                break;
                            case PTZ.ID:
                                notifyPtzSuccess();
                                break;
                            case SDStorage.ID:
                                // The storage reply is a pipe-separated string, which must be
                                // parsed into a CameraSDInfoBean before notifying.
                                parseSdcardStorge(String.valueOf(entry.getValue()), sendMsgBean);
                                break;

                            // Format replies are reported without the isDpSupported check that the
                            // default branch applies.
                            case SDSFormat.ID:
                                notifyMessageSuccess(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                                        sendMsgBean.getSubAction(),
                                        sendMsgBean.getDatatime(),
                                        String.valueOf(entry.getValue()));
                                break;
                            default:
                                // Only dps the operator supports are reported. An unsupported dp
                                // is still removed from the cache above but produces no
                                // notification.
                                if (mCameraOperator.isDpSupported(dp)) {
                                    notifyMessageSuccess(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                                            sendMsgBean.getSubAction(),
                                            sendMsgBean.getDatatime(),
                                            String.valueOf(entry.getValue()));
                                }
                        }
                    }
                }
            }
        }

        // Removal, online and network changes and device info updates are ignored by this class.
        @Override
        public void onRemoved(String devId) {
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
        }

        @Override
        public void onDevInfoUpdate(String devId) {
        }
    };

    /**
     * Stores progress and turns the final outcome into the firmware notifications.
     */
    protected IFirmwareUpgradeListener mIFirmwareUpgradeListener = new IFirmwareUpgradeListener() {
        @Override
        public void onSuccess(FirmwareUpgradeEnum firmwareUpgradeEnum) {
            mFirmwarePrecess = 0;
            L.d(TAG, "mIFirmwareUpgradeListener onSuccess ..");
            notifyFirmwareUpgradeOver();
        }

        @Override
        public void onFailure(FirmwareUpgradeEnum firmwareUpgradeEnum, String code, String msg) {
            mFirmwarePrecess = 0;
            L.d(TAG, "mIFirmwareUpgradeListener onFailure .." + msg);
            // Code and message are joined with no separator; for example, code "1" and msg "fail"
            // give "1fail".
            notifyFirmwareUpgradeFail(code + msg);
        }

        @Override
        public void onProgress(FirmwareUpgradeEnum firmwareUpgradeEnum, int progress) {
            L.d(TAG, "mIFirmwareUpgradeListener onProgress " + progress + " FirmwareUpgradeEnum " + firmwareUpgradeEnum.toString());
            mFirmwarePrecess = progress;
        }
    };

    /**
     * Order matters here. The operator is created first, and the HandlerThread is started before
     * the handler is built, because getLooper gives null for a thread that has not started. Event
     * bus registration comes last.
     */
    public DpCamera(Context context, DeviceBean bean) {
        super(context, bean);
        mCameraOperator = generateCameraOperator(bean);
        deviceBean = bean;
        mCacheMsgThread = new HandlerThread("TuyaCameraCache");
        mCacheMsgThread.start();
        myHandler = new MyHandler(mCacheMsgThread.getLooper());
        // Lets onEventMainThread receive DataRecieveEventModel posts; onDestroy unregisters it.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void onEventMainThread(DataRecieveEventModel event) {
        // The event payload is JSON whose "data" field is itself a JSON string. That string is
        // parsed a second time below to read "signal".
        JSONObject dataObject = JSON.parseObject(event.getData());
        String dataString = dataObject.getString("data");
        String reqType = dataObject.getString("reqType");
        // The emptiness check also guards the equals call against a null reqType. Any other
        // request type is ignored.
        if (!TextUtils.isEmpty(reqType) && reqType.equals("sigQry")) {
            // 10086 is the pseudo dp under which wifi signal queries are cached
            SendMsgBean sendMsgBean = mCameraOperator.removeCacheByDp(CameraOperator.FACK_WIFI_SIGNAL_DP_ID);
            // Null means no wifi-signal query is pending, for example after its send failed and
            // removed the entry, so the reply is dropped.
            if (sendMsgBean != null) {
                JSONObject jsonObject = JSON.parseObject(dataString);
                notifyRequestWifiSignalSuccess(jsonObject.get("signal"));
            }
        }

    }

    /**
     * This runs from the superclass constructor before any subclass field initializers. An
     * override must therefore use only its argument and the listener fields, because subclass
     * fields are still unset.
     */
    protected CameraOperator generateCameraOperator(DeviceBean bean) {
        return new CameraOperator(bean, mTuyaDeviceListener, mIFirmwareUpgradeListener);
    }

    /**
     * Wraps an SD card status value in a bean with only the status set, and notifies with the
     * given time. It touches no cache entry.
     */
    public void parseSdcardStatus(String value, long time) {
        CameraSDInfoBean cameraSDInfoBean = new CameraSDInfoBean();
        cameraSDInfoBean.setStatus(value);
        Log.d(TAG, "parseSdcardStatus:" + cameraSDInfoBean.toString());
        notifyGetSdcardStatusSuccess(cameraSDInfoBean, time);
    }

    private void parseSdcardStorge(String value, SendMsgBean sendMsgBean) {
        // Splits on a literal pipe; the escape is needed because a bare | is regex alternation.
        // For example, "64|20|44" gives total 64, video 20 and free 44. Java's split drops
        // trailing empty parts, so "64|20|" yields only 2 parts and fails with "parse data error".
        String[] values = value.split("\\|");
        if (values.length != 3) {
            notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()), sendMsgBean.getSubAction(), "parse data error", "error", sendMsgBean.getDatatime());
        } else {
            CameraSDInfoBean cameraSDInfoBean = new CameraSDInfoBean();
            cameraSDInfoBean.setTotalSpace(values[0]);
            cameraSDInfoBean.setVideoSpace(values[1]);
            cameraSDInfoBean.setFreeSpace(values[2]);
            // Status is read from the device's cached value of dp "1", not from this report, and
            // the cast expects a String there.
            String status = (String) TuyaSmartDevice.getInstance().getDp(deviceBean.devId, String.valueOf(1));
            cameraSDInfoBean.setStatus(status);
            Log.d(TAG, "parseSdcardStatus:" + cameraSDInfoBean.toString());
            notifyMessageSuccess(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()), sendMsgBean.getSubAction(), sendMsgBean.getDatatime(), cameraSDInfoBean);
        }

    }

    @Override
    public boolean isMirrorEnable() {
        // Reads the mirror flag from the SDK device cache, not from the operator. If that value is
        // null, the unboxing cast throws NullPointerException.
        return (boolean) TuyaSmartDevice.getInstance().getDp(mDeviceBean.devId, String.valueOf(Mirror.ID));
    }

    @Override
    public void startPtz(PTZDirection derection) {
        // Ignored while a move is in progress or the preview is off. The moving flag is set before
        // sending, and no cache entry is added, so the timeout poll never sees this command; an
        // error only raises notifyPtzFail.
        if (!isCameraMoving() && isPreviewOn()) {
            mIsCameraMoving = true;
            mCameraOperator.startPtz(derection, new IControlCallback() {
                @Override
                public void onError(String code, String error) {
                    notifyPtzFail(code + error);
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    @Override
    public void requestCurrentPlaybackDataTime() {
        super.requestCurrentPlaybackDataTime();
    }

    @Override
    public String getSerialNumber() {
        // The device id is used as the serial number.
        return mDeviceBean.getDevId();
    }

    @Override
    public void checkFirmwareVersionUpdate() {
        // A null upgrade bean is still reported as a successful check, with null. Otherwise only
        // the getGw part of the bean is passed on.
        mCameraOperator.getFirmwareUpgradeInfo(new IHardwareUpdateInfo() {
            @Override
            public void onError(String code, String error) {
                notifyFirmwareUpgradeCheckFail(code + error);
            }

            @Override
            public void onSuccess(HardwareUpgradeBean info) {
                if (info != null) {
                    notifyFirmwareUpgradeCheckSuccess(info.getGw());
                } else {

                    notifyFirmwareUpgradeCheckSuccess(null);
                }
            }
        });
    }

    @Override
    public void requestFirmwareUpgradePercent() {
        // Reports the last stored progress value without querying the device.
        notifyFirmwareUpgradeProcess(mFirmwarePrecess);
    }

    @Override
    public void requestFirmwareUpgrade() {
        // The start notification is sent right after the request is issued, without waiting for
        // any listener event. Progress and the final result arrive through
        // mIFirmwareUpgradeListener.
        mCameraOperator.startFirmwareUpgrade();
        notifyFirmwareUpgradeStart();
    }

    @Override
    public void enableIndicatorLight(boolean isOpen) {
        // Every cached command below follows this pattern: cache first, then send. The entry must
        // exist before the send because the device's dp report can be matched in onDpUpdate any
        // time after it. On a send error the entry is removed by its timestamp, so the poll cannot
        // also time it out.
        final long timeStamp = System.currentTimeMillis();
        // The timestamp is both the key for removeCacheByTime and the time passed to every
        // notification for this command.
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, StatusLight.ID, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        mCameraOperator.setIndicatorLight(isOpen, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                L.d(TAG, "send IndicatorLight onError: " + code + " " + error);
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "send IndicatorLight onSuccess: ");
            }
        });
    }

    @Override
    public void enableMirror(boolean enable) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, Mirror.ID, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        mCameraOperator.setMirror(enable, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void enableWaterMark(boolean enable) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, WaterMark.ID, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        mCameraOperator.setWaterMark(enable, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void enableSleep(boolean enable) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, Sleep.ID, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        mCameraOperator.setSleep(enable, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);

                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void setFPS(FPSMode mode) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, FPS.ID, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        mCameraOperator.setFPS(mode, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void enableWDR(boolean enable) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, WDR.ID, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        mCameraOperator.setWDR(enable, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void enableMovementCheckRecord(boolean enable) {
        final long timeStamp = System.currentTimeMillis();
        // Uses sub-action RECORD_NATIVE rather than SET_STATUS.
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, MotionMonitorRecordSwitch.ID, CameraNotifyModel.SUB_ACTION.RECORD_NATIVE);

        mCameraOperator.setMovementCheckRecordSwitch(enable, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void enableMovementCheck(boolean enable) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, MotionMonitorSwitch.ID, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        // Replaces the SET_STATUS given on the line above, so a send error is reported with
        // SWITCH.
        sendMsgBean.setSubAction(CameraNotifyModel.SUB_ACTION.SWITCH);
        mCameraOperator.setMovementCheckSwitch(enable, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void enableSoundCheck(boolean enable) {
        final long timeStamp = System.currentTimeMillis();
        // Sound check passes SWITCH directly to the bean.
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, SoundCheck.ID, CameraNotifyModel.SUB_ACTION.SWITCH);
        mCameraOperator.setSoundCheck(enable, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void enableBulbSwitch(boolean isOpen) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, BulbSwitch.ID, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        mCameraOperator.setBulbSwitch(isOpen, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void startCalibrate() {
        final long timeStamp = System.currentTimeMillis();
        SendMsgBean sendMsgBean = addCacheMessage(timeStamp, Calibration.ID, CameraNotifyModel.SUB_ACTION.NONE);

        // The cached bean gets a limit of 30 * 1000 = 30 000 ms before sending. The poll still
        // wakes only every 3 000 ms.
        sendMsgBean.setTimeoutLimit(30 * 1000);
        mCameraOperator.startCalibrate(new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public void setIRNightMode(NightStatusMode mode) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, NightMode.ID, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        mCameraOperator.setIRNightVisionMode(mode, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void setSoundSensitivity(SoundSensitivityMode mode) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, SoundSensitivity.ID, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        mCameraOperator.setSoundSensitivity(mode, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);

                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode mode) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, MotionMonitorSensitivity.ID, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        // Sub-action becomes SENSITIVITY, replacing SET_STATUS before the send.
        sendMsgBean.setSubAction(CameraNotifyModel.SUB_ACTION.SENSITIVITY);
        mCameraOperator.setMotionMonitorSensitivity(mode, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);

                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void setMotionMonitorSeparation(String value) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, MotionMonitorSeparation.ID, CameraNotifyModel.SUB_ACTION.SEPARATION);
        mCameraOperator.setMotionMonitorSeparation(value, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void stopPtz() {
        final long timeStamp = System.currentTimeMillis();
        // Unlike startPtz, stopping is tracked in the cache. A PTZStop report ends in
        // notifyPtzStopSuccess, and a missing one can end in a timeout failure.
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, PTZStop.ID, CameraNotifyModel.SUB_ACTION.STOP);
        mCameraOperator.stopPtz(new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()),
                        sendMsgBean.getSubAction(),
                        code,
                        error,
                        timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void formatSdcard() {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, SDSFormat.ID, CameraNotifyModel.SUB_ACTION.FORMAT);
        // Writes true to the format dp. The value the device reports back is passed on as a string
        // by onDpUpdate.
        mCameraOperator.formatSdcard(true, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);

                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()), sendMsgBean.getSubAction(), code, error, timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void umountSdcard() {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, SDUmount.ID, CameraNotifyModel.SUB_ACTION.UMOUNT);
        mCameraOperator.setSdcardUmount(true, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()), sendMsgBean.getSubAction(), code, error, timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void setMotionMonitorTimePiece(String value) {
        final long timeStamp = System.currentTimeMillis();
        // The time-piece and all-time settings each carry their own sub-action, TIME_PIECE and
        // ALL_TIME.
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, MotionMonitorOpenTimePiece.ID, CameraNotifyModel.SUB_ACTION.TIME_PIECE);
        mCameraOperator.setMotionMonitorTimePiece(value, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);

                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()), sendMsgBean.getSubAction(), code, error, timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void setMotionMonitorAllTime(boolean isAllTime) {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, MotionMonitorOpenAllTime.ID, CameraNotifyModel.SUB_ACTION.ALL_TIME);

        mCameraOperator.setMotionMonitorAllTime(isAllTime, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);

                notifyMessageFail(mCameraOperator.getACTIONByDpId(sendMsgBean.getDP()), sendMsgBean.getSubAction(), code, error, timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void requestFormatStatus() {
        final long timeStamp = System.currentTimeMillis();
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, SDFormatStatus.ID, CameraNotifyModel.SUB_ACTION.PROGRESS);
        mCameraOperator.getFormatStatus(new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                // Errors here use the fixed SDCARD action instead of looking up the action from
                // the dp.
                notifyMessageFail(CameraNotifyModel.ACTION.SDCARD, sendMsgBean.getSubAction(), code, error, timeStamp);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public void requestSDStorage() {
        final long timeStamp = System.currentTimeMillis();
        // The device's report of dp 109 completes it through parseSdcardStorge.
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, SDStorage.ID, CameraNotifyModel.SUB_ACTION.REQUEST_STORAGE);
        // Asks the device to report the current value of the dp rather than writing one.
        mCameraOperator.requestDpValue(SDStorage.ID, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(CameraNotifyModel.ACTION.SDCARD, sendMsgBean.getSubAction(), code, error, timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void requestWifiSignal() {
        final long timeStamp = System.currentTimeMillis();
        // Cached under the operator's pseudo dp id, and completed through onEventMainThread rather
        // than by a dp report.
        final SendMsgBean sendMsgBean = addCacheMessage(timeStamp, CameraOperator.FACK_WIFI_SIGNAL_DP_ID, CameraNotifyModel.SUB_ACTION.NONE);
        mCameraOperator.queryWifiSignal(new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                mCameraOperator.removeCacheByTime(timeStamp);
                notifyMessageFail(CameraNotifyModel.ACTION.WIFI_SIGNAL, sendMsgBean.getSubAction(), code, error, timeStamp);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * First step shared by every cached command. It builds the bean, stores it in the operator
     * cache and makes sure a poll is scheduled. It returns the bean so the caller can change its
     * sub-action or timeout.
     */
    private SendMsgBean addCacheMessage(long timeStamp, int dp, CameraNotifyModel.SUB_ACTION subAction) {
        SendMsgBean sendMsgBean = new SendMsgBean(timeStamp, dp, subAction);
        mCameraOperator.addCache(sendMsgBean);
        startPollTimer();
        return sendMsgBean;
    }

    void startPollTimer() {
        // hasMessages keeps at most one POLL pending, so commands sent in a burst share one 3 000
        // ms timer instead of each adding a tick.
        if (!myHandler.hasMessages(POLL)) {
            myHandler.sendEmptyMessageDelayed(POLL, MS_POLL_INTERVAL);    // 3S
        }
    }

    @Override
    public void onDestroy() {
        L.e(TAG, "DpCamera Destroy");
        // Teardown order: the connection and operator are released first. Then pending polls are
        // removed and the cache thread is quit, so no queued timeout check is delivered. Event bus
        // registration is dropped last.
        disconnect();
        mCameraOperator.onDestroy();
        myHandler.removeMessages(POLL);
        mCacheMsgThread.quit();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public boolean isSupportMotionMonitor() {
        // Support checks go to the operator. Most use a dedicated method, while storage format and
        // PTZ call isDpSupported with their dp id.
        return mCameraOperator.isSupportMovationCheck();
    }

    @Override
    public boolean isSupportStorage() {
        return mCameraOperator.isSupportStorage();
    }

    @Override
    public boolean isSupportStorageFormat() {
        return mCameraOperator.isDpSupported(SDSFormat.ID);
    }

    @Override
    public boolean isSupportPTZ() {
        return mCameraOperator.isDpSupported(PTZ.ID);
    }

    @Override
    public boolean isSupportSleep() {
        return mCameraOperator.isSupportSleep();
    }

    @Override
    public boolean isSupportIndicatorLight() {
        return mCameraOperator.isSupportIndicatorLight();
    }

    @Override
    public boolean isSupportMirror() {
        return mCameraOperator.isSupportMirror();
    }

    @Override
    public boolean isSupportWaterMark() {
        return mCameraOperator.isSupportWaterMark();
    }

    @Override
    public boolean isSupportWDR() {
        return mCameraOperator.isSupportWDR();
    }

    @Override
    public boolean isSupportNightMode() {
        return mCameraOperator.isSupportNightMode();
    }

    @Override
    public boolean isSupportFPSSet() {
        return mCameraOperator.isSupportFPSSet();
    }

    @Override
    public boolean isSupportCalibration() {
        return mCameraOperator.isSupportCalibraion();
    }

    @Override
    public boolean isSupportStorageQuery() {
        return mCameraOperator.isSupportStorageQuery();
    }

    @Override
    public boolean isSupportStorageUmount() {
        return mCameraOperator.isSupportStorageUmount();
    }

    @Override
    public boolean isSupportMotionMonitorRecord() {
        return mCameraOperator.isSupportMovementCheckRecord();
    }

    @Override
    public boolean isSupportSoundSensitivity() {
        return mCameraOperator.isSupportSoundSensitivity();
    }

    @Override
    public boolean isSupportBulb() {
        return mCameraOperator.isSupportBulb();
    }

    @Override
    public boolean isMotionMonitorRecordOpen() {
        // Boolean getters unbox the operator's current value. If getCurrentValue returns null, the
        // cast throws NullPointerException.
        return (boolean) mCameraOperator.getCurrentValue(MotionMonitorRecordSwitch.ID);
    }

    @Override
    public boolean isMotionMonitorOpen() {
        return (boolean) mCameraOperator.getCurrentValue(MotionMonitorSwitch.ID);
    }

    @Override
    public boolean isSleepOpen() {
        return (boolean) mCameraOperator.getCurrentValue(Sleep.ID);
    }

    @Override
    public boolean isIndicatorLightOpen() {
        return (boolean) mCameraOperator.getCurrentValue(StatusLight.ID);
    }

    @Override
    public boolean isWaterMarkOpen() {
        return (boolean) mCameraOperator.getCurrentValue(WaterMark.ID);
    }

    @Override
    public boolean isWDROpen() {
        return (boolean) mCameraOperator.getCurrentValue(WDR.ID);
    }

    @Override
    public boolean isSoundCheckOpen() {
        return (boolean) mCameraOperator.getCurrentValue(SoundCheck.ID);
    }

    @Override
    public Object getNightModeValue() {
        // Non-boolean values are returned as plain Object, in whatever form the operator holds
        // them.
        return mCameraOperator.getCurrentValue(NightMode.ID);
    }

    @Override
    public Object getFPSValue() {
        return mCameraOperator.getCurrentValue(FPS.ID);
    }

    @Override
    public Object getSDCardStorageValue() {
        return mCameraOperator.getCurrentValue(SDStorage.ID);
    }

    @Override
    public Object getMotionMonitorSeparationValue() {
        return mCameraOperator.getCurrentValue(MotionMonitorSeparation.ID);
    }

    @Override
    public Object getMotionMonitorSensitivityValue() {
        return mCameraOperator.getCurrentValue(MotionMonitorSensitivity.ID);
    }

    @Override
    public Object getSoundSensitivityValue() {
        return mCameraOperator.getCurrentValue(SoundSensitivity.ID);
    }

    @Override
    public ArrayList<Object> getMotionMonitorSeparationRangeList() {
        return mCameraOperator.getMotionMonitorSeparationRangeList();
    }

    @Override
    public boolean isMotionMonitorAllTimeOpen() {
        // Inverted to match MotionMonitorOpenAllTime, which sends the negated flag.
        return !(boolean) mCameraOperator.getCurrentValue(MotionMonitorOpenAllTime.ID);
    }

    @Override
    public boolean isBulbOpen() {
        return (boolean) mCameraOperator.getCurrentValue(BulbSwitch.ID);
    }

    @Override
    public String getMotionMonitorTimePieceValue() {
        // Cast to String; a value of any other type throws ClassCastException.
        return (String) mCameraOperator.getCurrentValue(MotionMonitorOpenTimePiece.ID);
    }


    @Override
    public ITuyaDevice getTuyaDevice() {

        return mCameraOperator.getTuyaDevice();
    }

    /**
     * Handles only POLL messages, on the TuyaCameraCache thread. Each tick asks the operator for
     * at most one timed-out command.
     */
    class MyHandler extends Handler {

        MyHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == POLL) {
                Log.e(TAG, "check time out...");
                // Gives one timed-out bean or null. Failures for unsupported dps are suppressed,
                // as in onDpUpdate.
                SendMsgBean msgBean = mCameraOperator.checkCmdTimeout();
                if (msgBean != null) {
                    // The dp id is posted on the event bus as text even when the failure
                    // notification below is suppressed.
                    TuyaSmartSdk.getEventBus().post("超时：" + msgBean.getDP());
                    if (mCameraOperator.isDpSupported(msgBean.getDP())) {
                        // Reported with code 11003 and the command's own timestamp, which is the
                        // same time its other notifications would carry.
                        notifyMessageFail(mCameraOperator.getACTIONByDpId(msgBean.getDP()),
                                msgBean.getSubAction(),
                                DEV_PUBLISH_DPS_FAILURE_TIMEOUT,
                                "超时",
                                msgBean.getDatatime());
                    }

                }
                // The poll reschedules itself only while commands are pending. Once the cache is
                // empty it stops until addCacheMessage starts it again.
                if (!mCameraOperator.cacheIsEmpty()) {
                    myHandler.sendEmptyMessageDelayed(POLL, MS_POLL_INTERVAL);
                }
            }
        }
    }
}
