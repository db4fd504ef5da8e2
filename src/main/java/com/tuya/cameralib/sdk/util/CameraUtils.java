/*
 * Small helpers: one flattens a JSON object's top-level members into a map; the rest split a
 * colon-separated time and parse one field.
 */
package com.tuya.cameralib.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CameraUtils {

    /**
     * The members of a JSON object, e.g. a dps report {"101":true}.
     */
    public static Map<String, Object> toMap(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values keep org.json types: nested objects stay JSONObject and a JSON null becomes
            // JSONObject.NULL, not Java null.
            map.put(key, object.get(key));
        }
        return map;
    }

    /**
     * The hour of "HH:mm:ss".
     */
    public static int getHourFromTime(String time) {
        // "07:30:05" gives 7; a missing field or a non-number throws.
        return Integer.parseInt(time.split(":")[0]);
    }

    public static int getMinuteFromTime(String time) {
        return Integer.parseInt(time.split(":")[1]);
    }

    public static int getSecondFromTime(String time) {
        return Integer.parseInt(time.split(":")[2]);
    }
}
