/*
 * Wraps one camera device for the app. The constructor takes a fixed list of dp operators, keeps
 * those whose dp appears in both the device's schema and its current dps, keys them by dp id as a
 * string, and binds an ITuyaDevice to the given listeners. Setters pass a value through
 * generateDpsAndSend, where the matching operator builds the dps string that the device publishes;
 * updateDps feeds reported values back into the same operators. Support checks are plain key
 * lookups in that map. A separate list of pending SendMsgBean queries, guarded by mLock, is filled
 * and drained by callers that track replies and timeouts.
 */
package com.tuya.cameralib.sdk.operate;

import android.util.Log;

import com.tuya.cameralib.sdk.bean.SendMsgBean;
import com.tuya.cameralib.sdk.dp.operater.BulbSwitch;
import com.tuya.cameralib.sdk.dp.operater.Calibration;
import com.tuya.cameralib.sdk.dp.operater.FPS;
import com.tuya.cameralib.sdk.dp.operater.IDpO;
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
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.mode.FPSMode;
import com.tuya.cameralib.sdk.mode.MotionMonitorSensitivityMode;
import com.tuya.cameralib.sdk.mode.NightStatusMode;
import com.tuya.cameralib.sdk.mode.PTZDirection;
import com.tuya.cameralib.sdk.mode.SoundSensitivityMode;
import com.tuya.cameralib.sdk.util.CameraUtils;
import com.tuya.cameralib.sdk.util.Lg;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CameraOperator {
    /**
     * Key names for a device query payload. queryWifiSignal writes the same keys into a literal
     * JSON string instead of using these constants.
     */
    public static final String QUERY_REQ_TYPE = "reqType";
    public static final String QUERY_REQ_DATA = "data";
    public static final String REQ_TYPE_WIFI_SIGNAL = "sigQry";
    public static final int FACK_WIFI_SIGNAL_DP_ID = 10086;
    public static final String SDCARD_STATUS_NORMAL = "1";
    public static final String SDCARD_STATUS_ABNORMAL = "2";
    public static final String SDCARD_STATUS_NOTENOUGH = "3";
    public static final String SDCARD_STATUS_FORMATTING = "4";
    /**
     * Registered operators keyed by String.valueOf(dp id), for example "101" for StatusLight.
     * String keys let updateDps look up the keys of a reported dps map directly.
     */
    private HashMap<String, IDpO> mDpFuncMap;
    private ITuyaDevice mTuyaDevice;
    /**
     * Both listeners are kept so that setTuyaDevice can register them again on a replacement
     * device.
     */
    private IDevListener mIDevListener;
    private IFirmwareUpgradeListener mIFirmwareUpgradeListener;
    public static final String TAG = "CameraOperaterHuohuo";
    /**
     * Every cache method takes this lock, so mQuerySendCache can be read and changed from more
     * than one thread.
     */
    private final Object mLock = new Object();
    /**
     * Pending queries in insertion order. checkCmdTimeout inspects only the head, so the order
     * matters.
     */
    private ArrayList<SendMsgBean> mQuerySendCache = new ArrayList<>();

    public CameraOperator(DeviceBean deviceBean,
                          IDevListener iDevListener, IFirmwareUpgradeListener iFirmwareUpgradeListener) {
        mDpFuncMap = new HashMap<>();
        // Candidates are tried in list order. If two shared a dp id, HashMap.put would leave only
        // the later one registered.
        List<IDpO> allFuncList = new ArrayList<>();
        allFuncList.add(new Calibration());
        allFuncList.add(new FPS());
        allFuncList.add(new Mirror());
        allFuncList.add(new MotionMonitorSwitch());
        allFuncList.add(new MotionMonitorSensitivity());
        allFuncList.add(new NightMode());
        allFuncList.add(new PTZ());
        allFuncList.add(new PTZStop());
        allFuncList.add(new SDSFormat());
        allFuncList.add(new SDStorage());
        allFuncList.add(new SDUmount());
        allFuncList.add(new Sleep());
        allFuncList.add(new StatusLight());
        allFuncList.add(new WaterMark());
        allFuncList.add(new WDR());
        allFuncList.add(new MotionMonitorRecordSwitch());
        allFuncList.add(new MotionMonitorSeparation());
        allFuncList.add(new MotionMonitorOpenAllTime());
        allFuncList.add(new MotionMonitorOpenTimePiece());
        allFuncList.add(new SDFormatStatus());
        allFuncList.add(new SoundCheck());
        allFuncList.add(new SoundSensitivity());
        allFuncList.add(new BulbSwitch());
        //初始化支持的dp列表
        Map<String, SchemaBean> schemaBeanMap = deviceBean.getSchemaMap();
        Map<String, Object> dps = deviceBean.getDps();
        String devId = deviceBean.getDevId();
        for (IDpO iDpFunc : allFuncList) {
            // The schema and dps maps are keyed by the dp id as a string, the same form mDpFuncMap
            // uses.
            SchemaBean curSchema = schemaBeanMap.get(String.valueOf(iDpFunc.getDpId()));
            Object dpValue = dps.get(String.valueOf(iDpFunc.getDpId()));
            // A dp needs both a schema entry and a non-null current value. Otherwise it is left
            // out of mDpFuncMap, and every support check and setter treats it as unsupported.
            if (curSchema != null && dpValue != null) {
                // init runs before put, so a map lookup only ever returns an operator that already
                // has its device id, schema and starting value.
                iDpFunc.init(devId, curSchema, dpValue);
                mDpFuncMap.put(String.valueOf(iDpFunc.getDpId()), iDpFunc);
            }
        }
        //初始化设备
        mTuyaDevice = generateTuyaDevice(deviceBean.getDevId());
        mIDevListener = iDevListener;
        mIFirmwareUpgradeListener = iFirmwareUpgradeListener;
        if (null != mTuyaDevice) {
            mTuyaDevice.registerDevListener(iDevListener);
            mTuyaDevice.setHardwareUpgradeListener(iFirmwareUpgradeListener);
        }
    }

    /**
     * Returns null when generateTuyaDevice returned null and setTuyaDevice has not been called
     * yet.
     */
    public ITuyaDevice getTuyaDevice() {
        return mTuyaDevice;
    }

    /**
     * Returns null for a dp that was not registered, so null can mean unsupported as well as a
     * null value held by the operator.
     */
    public Object getCurrentValue(int dpId) {
        IDpO iDpFunc = mDpFuncMap.get(String.valueOf(dpId));
        if (null != iDpFunc) {
            return iDpFunc.getCurValue();
        }
        return null;
    }

    /**
     * The cast holds because only a MotionMonitorSeparation instance is registered under its ID.
     * Returns null when the device lacks that dp.
     */
    public ArrayList<Object> getMotionMonitorSeparationRangeList() {
        IDpO iDpFunc = mDpFuncMap.get(String.valueOf(MotionMonitorSeparation.ID));
        if (null != iDpFunc) {
            return ((MotionMonitorSeparation) iDpFunc).getRangeList();
        }
        return null;
    }

    /**
     * Maps a reported dp id to its notify action, or null for ids that were not registered, so
     * callers can drop reports they cannot route.
     */
    public CameraNotifyModel.ACTION getACTIONByDpId(int dpId) {
        IDpO iDpFunc = mDpFuncMap.get(String.valueOf(dpId));
        if (null != iDpFunc) {
            return iDpFunc.getAction();
        }
        return null;
    }

    /**
     * 是否支持某个dp
     */
    public boolean isDpSupported(int id) {
        return mDpFuncMap.containsKey(String.valueOf(id));
    }

    /**
     * Each isSupport check is true only when the constructor registered that operator, that is,
     * when the device had both a schema entry and a value for it.
     */
    public boolean isSupportMovationCheck() {
        return queryDpExist(String.valueOf(MotionMonitorSwitch.ID));
    }

    public boolean isSupportStorage() {
        return queryDpExist(String.valueOf(SDSFormat.ID));
    }

    public boolean isSupportSleep() {
        return queryDpExist(String.valueOf(Sleep.ID));
    }

    public boolean isSupportIndicatorLight() {
        return queryDpExist(String.valueOf(StatusLight.ID));
    }

    public boolean isSupportMirror() {
        return queryDpExist(String.valueOf(Mirror.ID));
    }

    public boolean isSupportWaterMark() {
        return queryDpExist(String.valueOf(WaterMark.ID));
    }

    public boolean isSupportWDR() {
        return queryDpExist(String.valueOf(WDR.ID));
    }

    public boolean isSupportNightMode() {
        return queryDpExist(String.valueOf(NightMode.ID));
    }

    public boolean isSupportFPSSet() {
        return queryDpExist(String.valueOf(FPS.ID));
    }

    public boolean isSupportCalibraion() {
        return queryDpExist(String.valueOf(Calibration.ID));
    }

    public boolean isSupportStorageQuery() {
        return queryDpExist(String.valueOf(SDStorage.ID));
    }

    public boolean isSupportStorageUmount() {
        return queryDpExist(String.valueOf(SDUmount.ID));
    }

    public boolean isSupportMovementCheckRecord() {
        return queryDpExist(String.valueOf(MotionMonitorRecordSwitch.ID));
    }

    public boolean isSupportSoundSensitivity() {
        return queryDpExist(String.valueOf(SoundSensitivity.ID));
    }

    public boolean isSupportBulb() {
        return queryDpExist(String.valueOf(BulbSwitch.ID));
    }

    /**
     * The same test as isDpSupported, but taking an id that is already a string.
     */
    private boolean queryDpExist(String s) {
        return mDpFuncMap.containsKey(s);
    }

    protected ITuyaDevice generateTuyaDevice(String devId) {
        return new TuyaDevice(devId);
    }

    /**
     * Replaces the device and registers on it the listeners captured in the constructor. The
     * argument is dereferenced at once, so it must not be null.
     */
    public void setTuyaDevice(ITuyaDevice tuyaDevice) {
        mTuyaDevice = tuyaDevice;
        mTuyaDevice.registerDevListener(mIDevListener);
        mTuyaDevice.setHardwareUpgradeListener(mIFirmwareUpgradeListener);
    }

    /**
     * Parses the reported dps JSON into a map and passes each value to the operator registered
     * under that key. A parse failure is only logged and leaves every value unchanged. Keys
     * without an operator are skipped, so a report carrying "101" and an unregistered id updates
     * StatusLight alone.
     */
    public void updateDps(String dps) {
        Map<String, Object> dpsMap = null;
        try {
            dpsMap = CameraUtils.toMap(dps);
        } catch (JSONException e) {
            Lg.e(TAG, e.toString());
        }
        if (dpsMap != null) {
            for (Map.Entry<String, Object> item : dpsMap.entrySet()) {
                if (mDpFuncMap.containsKey(item.getKey())) {
                    mDpFuncMap.get(item.getKey()).updateCurValue(item.getValue());
                }
            }
        }
    }

    /**
     * The direction is the operator's only argument. Stopping goes through the separate PTZStop dp
     * in stopPtz.
     */
    public void startPtz(PTZDirection ptzDirection, IControlCallback iControlCallback) {
        generateDpsAndSend(PTZ.ID, new Object[]{ptzDirection}, iControlCallback);
    }

    /**
     * Unregisters the listener before destroying the device. Calls made afterwards still go to the
     * destroyed device.
     */
    public void onDestroy() {
        mTuyaDevice.unRegisterDevListener();
        mTuyaDevice.onDestroy();
    }

    /**
     * Shared path for every setter: the operator registered for dpId turns the argument array into
     * a dps string, which is logged and published with the caller's callback. When the dp is not
     * registered, only a log line is written and the callback is never called, so a caller waiting
     * on it gets no answer.
     */
    private void generateDpsAndSend(int dpId, Object[] objects, IControlCallback callBack) {
        IDpO dpFunc = mDpFuncMap.get(String.valueOf(dpId));
        if (null != dpFunc) {
            String dps = dpFunc.generateDps(objects);
            Log.e(TAG, " publishDps: " + dps);
            mTuyaDevice.publishDps(dps, callBack);
        } else {
            Log.e(TAG, "none function.");
        }
    }


    /**
     * Reads the SD format status with a direct dp query rather than a publish.
     */
    public void getFormatStatus(IControlCallback iControlCallback) {
        requestDpValue(SDFormatStatus.ID, iControlCallback);
    }

    /**
     * Bypasses the support map, so any dp id can be requested whether or not an operator is
     * registered for it.
     */
    public void requestDpValue(int dpId, IControlCallback iControlCallback) {
        mTuyaDevice.getDp(String.valueOf(dpId), iControlCallback);
    }

    /**
     * Each setter wraps its argument in a one-element array and leaves it to the operator to turn
     * that into dps.
     */
    public void setIndicatorLight(boolean flag, IControlCallback iControlCallback) {
        generateDpsAndSend(StatusLight.ID, new Object[]{flag}, iControlCallback);
    }

    public void setMirror(boolean isMirror, IControlCallback iControlCallback) {
        generateDpsAndSend(Mirror.ID, new Object[]{isMirror}, iControlCallback);
    }

    public void setWaterMark(boolean isOpen, IControlCallback iControlCallback) {
        generateDpsAndSend(WaterMark.ID, new Object[]{isOpen}, iControlCallback);
    }

    public void setSleep(boolean isSleep, IControlCallback iControlCallback) {
        generateDpsAndSend(Sleep.ID, new Object[]{isSleep}, iControlCallback);
    }

    public void setWDR(boolean isOpen, IControlCallback iControlCallback) {
        generateDpsAndSend(WDR.ID, new Object[]{isOpen}, iControlCallback);
    }

    public void setMovementCheckRecordSwitch(boolean isOpen, IControlCallback iControlCallback) {
        generateDpsAndSend(MotionMonitorRecordSwitch.ID, new Object[]{isOpen}, iControlCallback);
    }

    public void setSoundCheck(boolean isOpen, IControlCallback iControlCallback) {
        generateDpsAndSend(SoundCheck.ID, new Object[]{isOpen}, iControlCallback);
    }

    public void setBulbSwitch(boolean isOpen, IControlCallback iControlCallback) {
        generateDpsAndSend(BulbSwitch.ID, new Object[]{isOpen}, iControlCallback);
    }

    public void setMovementCheckSwitch(boolean isOpen, IControlCallback iControlCallback) {
        generateDpsAndSend(MotionMonitorSwitch.ID, new Object[]{isOpen}, iControlCallback);
    }

    public void setMotionMonitorSensitivity(MotionMonitorSensitivityMode mode, IControlCallback iControlCallback) {
        generateDpsAndSend(MotionMonitorSensitivity.ID, new Object[]{mode}, iControlCallback);
    }

    /**
     * The separation string is passed through unchanged. getMotionMonitorSeparationRangeList reads
     * its list from the same operator.
     */
    public void setMotionMonitorSeparation(String separation, IControlCallback iControlCallback) {
        generateDpsAndSend(MotionMonitorSeparation.ID, new Object[]{separation}, iControlCallback);
    }

    public void formatSdcard(boolean isFormat, IControlCallback iControlCallback) {
        generateDpsAndSend(SDSFormat.ID, new Object[]{isFormat}, iControlCallback);
    }

    public void setSdcardUmount(boolean isOpen, IControlCallback iControlCallback) {
        generateDpsAndSend(SDUmount.ID, new Object[]{isOpen}, iControlCallback);
    }

    /**
     * The time-piece value is a string formatted by the caller, and it reaches the operator as is.
     */
    public void setMotionMonitorTimePiece(String value, IControlCallback iControlCallback) {
        generateDpsAndSend(MotionMonitorOpenTimePiece.ID, new Object[]{value}, iControlCallback);
    }

    public void setMotionMonitorAllTime(boolean enable, IControlCallback iControlCallback) {
        generateDpsAndSend(MotionMonitorOpenAllTime.ID, new Object[]{enable}, iControlCallback);
    }

    /**
     * Enum modes (FPS, night vision, sensitivities) are passed as the enum itself. Conversion to a
     * raw value is left to each operator, as SoundSensitivity does with getDpValue.
     */
    public void setFPS(FPSMode fpsMode, IControlCallback iControlCallback) {
        generateDpsAndSend(FPS.ID, new Object[]{fpsMode}, iControlCallback);
    }

    /**
     * Calibration, like stopPtz below, takes no value from the caller and always publishes a fixed
     * true.
     */
    public void startCalibrate(IControlCallback iControlCallback) {
        generateDpsAndSend(Calibration.ID, new Object[]{true}, iControlCallback);
    }

    public void setIRNightVisionMode(NightStatusMode mode, IControlCallback iControlCallback) {
        generateDpsAndSend(NightMode.ID, new Object[]{mode}, iControlCallback);
    }

    /**
     * A null mode fails the operator's instanceof test and yields an empty dps string, which is
     * still passed to publishDps.
     */
    public void setSoundSensitivity(SoundSensitivityMode mode, IControlCallback iControlCallback) {
        generateDpsAndSend(SoundSensitivity.ID, new Object[]{mode}, iControlCallback);
    }

    public void stopPtz(final IControlCallback iControlCallback) {
        generateDpsAndSend(PTZStop.ID, new Object[]{true}, iControlCallback);
    }

    /**
     * Requests an upgrade of the TY_GW firmware type only; this class never requests any other
     * type.
     */
    public void startFirmwareUpgrade() {
        mTuyaDevice.upgradeFirmware(FirmwareUpgradeEnum.TY_GW);
    }

    public void getFirmwareUpgradeInfo(IHardwareUpdateInfo iHardwareUpdateInfo) {
        mTuyaDevice.getFirmwareUpgradeInfo(iHardwareUpdateInfo);
    }

    /**
     * Removes and returns the oldest pending query only if it has timed out, and otherwise returns
     * null, even when a later entry has expired. For example, with [A fresh, B expired] the call
     * returns null and keeps both. Each call drops at most one entry, so draining several needs
     * repeated calls.
     */
    public SendMsgBean checkCmdTimeout() {
        SendMsgBean data = null;
        synchronized (mLock) {
            if (!mQuerySendCache.isEmpty()) {
                SendMsgBean msgData = mQuerySendCache.get(0);
                if (msgData.isTimeout()) {
                    data = mQuerySendCache.remove(0);
                }
            }
            return data;
        }
    }

    /**
     * The check runs under the lock, so the answer matches the list as it stands at that instant.
     */
    public boolean cacheIsEmpty() {
        synchronized (mLock) {
            return mQuerySendCache.isEmpty();
        }
    }

    /**
     * Appends at the tail, so entries keep the order they were sent in and the oldest is the one
     * checked for timeout.
     */
    public void addCache(SendMsgBean sendMsgBean) {
        synchronized (mLock) {
            mQuerySendCache.add(sendMsgBean);
            L.d(TAG, "addCache " + mQuerySendCache.size());
        }
    }

    /**
     * Removes only the first entry whose send time equals datatime. The break right after remove
     * is required, because continuing a for-each loop over a list that was just changed could
     * throw ConcurrentModificationException.
     */
    public void removeCacheByTime(long datatime) {
        L.d(TAG, "removeCacheByTime");
        synchronized (mLock) {
            for (SendMsgBean msgData : mQuerySendCache) {
                if (msgData.getDatatime() == datatime) {
                    mQuerySendCache.remove(msgData);
                    break;
                }
            }
        }
    }

    /**
     * Removes and returns the first queued query for this dp, or null if none matches. Removing by
     * index inside the loop works because the method returns right after it.
     */
    public SendMsgBean removeCacheByDp(int dp) {
        synchronized (mLock) {
            for (int i = 0; i < mQuerySendCache.size(); i++) {
                SendMsgBean msgData = mQuerySendCache.get(i);
                if (msgData.getDP() == dp) {
                    L.d(TAG, "removeCacheByDp：" + dp);
                    return mQuerySendCache.remove(i);
                }
            }
            return null;
        }
    }

    /**
     * The same first-match removal, keyed by sub action. Enum constants compare by identity, so ==
     * matches exactly the same constant.
     */
    public SendMsgBean removeCacheByAction(CameraNotifyModel.SUB_ACTION action) {
        synchronized (mLock) {
            for (int i = 0; i < mQuerySendCache.size(); i++) {
                SendMsgBean msgData = mQuerySendCache.get(i);
                if (msgData.getSubAction() == action) {
                    L.d(TAG, "removeCacheByAction：" + action);
                    return mQuerySendCache.remove(i);
                }
            }
            return null;
        }
    }

    /**
     * Sends a raw query rather than a dp publish, with reqType set to the sigQry request. The
     * caller's callback is handed to queryData unchanged.
     */
    public void queryWifiSignal(IControlCallback iControlCallback) {
        Log.d(TAG, "queryWifiSignal... ");
        mTuyaDevice.queryData("{\"reqType\": \"sigQry\"} ", iControlCallback);
    }
}
