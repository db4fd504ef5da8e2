/*
 * A static cache of cameras keyed by device id, guarded by synchronized static methods.
 */
package com.tuya.cameralib.sdk;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.app.StencilApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one camera per device, so the panel and its settings screens share its state and events.
 */
public class TuyaSmartCameraFactory {
    private static final Map<String, ITuyaSmartCamera> sCameras = new HashMap<>();

    public static synchronized ITuyaSmartCamera generateTuyaSmartCamera(DeviceBean deviceBean) {
        // A later call with the same id returns the first camera, built from the first DeviceBean.
        // The new bean is not applied.
        ITuyaSmartCamera camera = sCameras.get(deviceBean.getDevId());
        if (camera == null) {
            // Built with StencilApp.context rather than a caller's context.
            camera = new TuyaSmartCamera(StencilApp.context, deviceBean);
            sCameras.put(deviceBean.getDevId(), camera);
        }
        return camera;
    }

    /**
     * Destroys the cameras made so far and forgets them; the next request makes a new one.
     */
    public static synchronized void onDestroyTuyaSmartCamera() {
        // Ends every cached camera at once, not just one device's.
        for (ITuyaSmartCamera camera : sCameras.values()) {
            camera.onDestroy();
        }
        sCameras.clear();
    }
}
