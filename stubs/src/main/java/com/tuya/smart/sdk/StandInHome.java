package com.tuya.smart.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor's device cloud: the home of cameras it knows, read from a JSON file
 * (home.json on the class path unless {@link #load} is given another). TuyaUser, TuyaSmartDevice,
 * TuyaDevice, Business and the P2P link (MyCamera) all read and change this one home.
 * It is also the device instance that TuyaUser.getDeviceInstance() returns.
 */
public class StandInHome {

    /** One camera of the home. */
    public static class Camera {
        public String devId;
        public String name;
        public String productId;
        public boolean online = true;
        public boolean share;
        public String sharer;
        /** Whether the host's echo skill serves this camera. */
        public boolean echo;
        /** Gateway local key the cloud hands out; null means the device has no gateway record. */
        public String localKey;
        /** Key the camera itself holds, when it differs from the cloud's localKey (a stale key). */
        public String deviceKey;
        public String p2pId;
        public String password;
        /** dp id → {"type": bool|enum|value|string, and its property fields such as range, min, max, step}. */
        public Map<String, JSONObject> schema = new LinkedHashMap<>();
        public Map<String, Object> dps = new LinkedHashMap<>();
        public Object wifiSignal;
        public String firmware;
        public String newFirmware;
        public String newFirmwareDesc;
        /** Recorded pieces, each {"starttime": yyyyMMddHHmmss, "endtime": yyyyMMddHHmmss}. */
        public List<JSONObject> recordings = new ArrayList<>();
    }

    public List<Camera> cameras = new ArrayList<>();

    private static StandInHome sHome;
    private static Handler sMainHandler;

    public static synchronized StandInHome get() {
        if (sHome == null) {
            load(StandInHome.class.getResourceAsStream("/home.json"));
        }
        return sHome;
    }

    /** Replaces the home with the one in the stream (JSON: {"cameras": [...]}). */
    public static synchronized StandInHome load(InputStream in) {
        try {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                text.write(buffer, 0, read);
            }
            in.close();
            sHome = JSON.parseObject(text.toString("UTF-8"), StandInHome.class);
            return sHome;
        } catch (IOException e) {
            throw new IllegalStateException("home file unreadable", e);
        }
    }

    /** Device callbacks arrive on the main thread, after the call that caused them returns. */
    public static synchronized void post(Runnable runnable, long delayMillis) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    public Camera camera(String devId) {
        for (Camera camera : cameras) {
            if (camera.devId.equals(devId)) {
                return camera;
            }
        }
        return null;
    }

    public Camera cameraByP2pId(String p2pId) {
        for (Camera camera : cameras) {
            if (p2pId != null && p2pId.equals(camera.p2pId)) {
                return camera;
            }
        }
        return null;
    }

    /** A fresh bean of the camera as the cloud describes it now, or null for an unknown device. */
    public DeviceBean getDev(String devId) {
        Camera camera = camera(devId);
        if (camera == null) {
            return null;
        }
        DeviceBean bean = new DeviceBean();
        bean.devId = camera.devId;
        bean.isShare = camera.share;
        bean.setName(camera.name);
        bean.productId = camera.productId;
        bean.isOnline = camera.online;
        Map<String, SchemaBean> schemaMap = new HashMap<>();
        for (Map.Entry<String, JSONObject> entry : camera.schema.entrySet()) {
            schemaMap.put(entry.getKey(), new SchemaBean(entry.getValue().getString("type"), entry.getValue().toJSONString()));
        }
        bean.schemaMap = schemaMap;
        bean.dps = new HashMap<>(camera.dps);
        return bean;
    }
}
