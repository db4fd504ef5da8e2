package com.tuya.smart.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.device.event.DataRecieveEventModel;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

import java.util.Collections;

/**
 * Stand-in for the vendor SDK's device: a camera of the stand-in home. Published dps are stored in
 * the camera's dps and then reported back to the listener, as a device does; a dp outside the
 * camera's schema, or an offline camera, is an error. Callbacks arrive later on the main thread.
 */
public class TuyaDevice implements ITuyaDevice {
    private final String mDevId;
    private IDevListener mDevListener;
    private IFirmwareUpgradeListener mUpgradeListener;

    public TuyaDevice(String devId) {
        mDevId = devId;
    }

    private StandInHome.Camera reachableCamera(IControlCallback callback) {
        StandInHome.Camera camera = StandInHome.get().camera(mDevId);
        if (camera == null || !camera.online) {
            fail(callback, "11002", camera == null ? "device removed" : "device offline");
            return null;
        }
        return camera;
    }

    /** Fails the command's callback, or the upgrade listener when callback is null. */
    private void fail(final IControlCallback callback, final String code, final String error) {
        StandInHome.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, error);
                } else if (mUpgradeListener != null) {
                    mUpgradeListener.onFailure(FirmwareUpgradeEnum.TY_GW, code, error);
                }
            }
        }, 0);
    }

    private void reply(final IControlCallback callback, final String reportedDps) {
        StandInHome.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
                if (reportedDps != null && mDevListener != null) {
                    mDevListener.onDpUpdate(mDevId, reportedDps);
                }
            }
        }, 0);
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        mDevListener = listener;
    }

    @Override
    public void unRegisterDevListener() {
        mDevListener = null;
    }

    @Override
    public void setHardwareUpgradeListener(IFirmwareUpgradeListener listener) {
        mUpgradeListener = listener;
    }

    @Override
    public void onDestroy() {
        mDevListener = null;
        mUpgradeListener = null;
    }

    @Override
    public void publishDps(String dps, IControlCallback callback) {
        StandInHome.Camera camera = reachableCamera(callback);
        if (camera == null) {
            return;
        }
        JSONObject values = JSON.parseObject(dps);
        if (values == null || values.isEmpty()) {
            fail(callback, "11001", "no dp to publish");
            return;
        }
        for (String dpId : values.keySet()) {
            if (!camera.schema.containsKey(dpId)) {
                fail(callback, "11001", "dp " + dpId + " is not in the schema");
                return;
            }
        }
        camera.dps.putAll(values);
        // A format finishes at once: its progress dp reads 100, and the card is empty.
        if (values.containsKey("111")) {
            camera.dps.put("117", 100);
            // For example, a stored 109 of "1000|400|600" becomes "1000|0|1000". A value that does
            // not split into exactly three "|" parts is left alone, and so is a missing 109, which
            // String.valueOf turns into "null".
            String[] storage = String.valueOf(camera.dps.get("109")).split("\\|");
            if (storage.length == 3) {
                camera.dps.put("109", storage[0] + "|0|" + storage[0]);
            }
        }
        reply(callback, dps);
    }

    @Override
    public void getDp(String dpId, IControlCallback callback) {
        StandInHome.Camera camera = reachableCamera(callback);
        if (camera != null) {
            reply(callback, JSON.toJSONString(Collections.singletonMap(dpId, camera.dps.get(dpId))));
        }
    }

    @Override
    public void queryData(String json, IControlCallback callback) {
        StandInHome.Camera camera = reachableCamera(callback);
        if (camera == null) {
            return;
        }
        JSONObject query = JSON.parseObject(json);
        if (!"sigQry".equals(query.getString("reqType"))) {
            fail(callback, "11001", "unknown query");
            return;
        }
        // The success callback waits in the main handler queue, but the event bus delivers the
        // signal event at once when this is called on the main thread. Such a subscriber therefore
        // sees the signal before onSuccess runs.
        reply(callback, null);
        JSONObject answer = new JSONObject();
        answer.put("reqType", "sigQry");
        answer.put("data", JSON.toJSONString(Collections.singletonMap("signal", camera.wifiSignal)));
        TuyaSdk.getEventBus().post(new DataRecieveEventModel(answer.toJSONString()));
    }

    @Override
    public void getFirmwareUpgradeInfo(final IHardwareUpdateInfo callback) {
        final StandInHome.Camera camera = StandInHome.get().camera(mDevId);
        StandInHome.post(new Runnable() {
            @Override
            public void run() {
                if (camera == null) {
                    callback.onError("11002", "device removed");
                } else if (camera.newFirmware != null) {
                    callback.onSuccess(new HardwareUpgradeBean(new UpgradeInfoBean(1, camera.newFirmware, camera.newFirmwareDesc)));
                } else {
                    callback.onSuccess(new HardwareUpgradeBean(new UpgradeInfoBean(0, camera.firmware, "")));
                }
            }
        }, 0);
    }

    /**
     * Reports 30, 60 and 100 percent a second apart, then installs the newer firmware.
     */
    @Override
    public void upgradeFirmware(final FirmwareUpgradeEnum type) {
        final StandInHome.Camera camera = StandInHome.get().camera(mDevId);
        final int[] percents = camera == null || camera.newFirmware == null ? new int[0] : new int[]{30, 60, 100};
        if (percents.length == 0) {
            fail(null, "11004", "no newer firmware");
        }
        for (int i = 0; i < percents.length; i++) {
            final int percent = percents[i];
            StandInHome.post(new Runnable() {
                @Override
                public void run() {
                    if (mUpgradeListener != null) {
                        mUpgradeListener.onProgress(type, percent);
                        if (percent == 100) {
                            camera.firmware = camera.newFirmware;
                            camera.newFirmware = null;
                            mUpgradeListener.onSuccess(type);
                        }
                    }
                }
            }, (i + 1) * 1000);
        }
    }

    @Override
    public void renameDevice(String name, IControlCallback callback) {
        StandInHome.Camera camera = reachableCamera(callback);
        if (camera != null) {
            camera.name = name;
            reply(callback, null);
        }
    }

    @Override
    public void removeDevice(IControlCallback callback) {
        StandInHome.Camera camera = reachableCamera(callback);
        if (camera != null) {
            StandInHome.get().cameras.remove(camera);
            reply(callback, null);
        }
    }
}
