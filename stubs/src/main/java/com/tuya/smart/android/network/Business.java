package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.StandInHome;

/**
 * Stand-in for the vendor's cloud API base. Requests are answered by the stand-in home on the main
 * thread: "camera.info" (the camera's P2P id and password), "share.from" (who shared the camera)
 * and "share.remove" (the camera leaves the home). An unknown device or API is a failure.
 */
public class Business {

    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T result, String apiName);

        void onSuccess(BusinessResponse response, T result, String apiName);
    }

    private boolean mDestroyed;

    protected <T> void asyncRequest(final String apiName, final String devId, final Class<T> type, final ResultListener<T> listener) {
        StandInHome.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                String answer = answer(apiName, StandInHome.get().camera(devId));
                if (answer == null) {
                    listener.onFailure(new BusinessResponse("1004", "no answer for " + apiName + " of " + devId), null, apiName);
                } else {
                    listener.onSuccess(new BusinessResponse("", ""), JSON.parseObject(answer, type), apiName);
                }
            }
        }, 0);
    }

    private static String answer(String apiName, StandInHome.Camera camera) {
        if (camera == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        switch (apiName) {
            case "camera.info":
                json.put("p2pId", camera.p2pId);
                json.put("password", camera.password);
                return json.toJSONString();
            case "share.from":
                json.put("shareName", camera.sharer);
                return json.toJSONString();
            case "share.remove":
                return String.valueOf(StandInHome.get().cameras.remove(camera));
            default:
                return null;
        }
    }

    public void onDestroy() {
        mDestroyed = true;
    }
}
