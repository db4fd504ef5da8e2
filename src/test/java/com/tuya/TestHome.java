/*
 * Fixture shared by the screen tests. reset destroys any camera, reloads StandInHome from
 * home.json and registers a new instance on the SDK event bus, so every posted CameraNotifyModel
 * lands in events. Tests then change the cameras' dps, schema and recordings directly, drain work
 * with settle or pass, and read results with last. close unregisters the fixture and destroys the
 * camera again.
 */
package com.tuya;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import com.tuya.cameralib.sdk.TuyaSmartCameraFactory;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.smart.android.base.executor.TuyaExecutor;
import com.tuya.smart.sdk.StandInHome;
import com.tuya.smart.sdk.TuyaSdk;

import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' home: a fresh copy of the stand-in home, a recorder of camera events, and a way to let
 * the link's executor, the camera's poll thread and the main thread run what they have queued.
 */
public class TestHome {
    public final List<CameraNotifyModel> events = new ArrayList<>();

    public static TestHome reset() {
        // Destroying first drops a camera left from an earlier test before the home is reloaded.
        TuyaSmartCameraFactory.onDestroyTuyaSmartCamera();
        StandInHome.load(StandInHome.class.getResourceAsStream("/home.json"));
        TestHome home = new TestHome();
        TuyaSdk.getEventBus().register(home);
        return home;
    }

    public void close() {
        TuyaSdk.getEventBus().unregister(this);
        TuyaSmartCameraFactory.onDestroyTuyaSmartCamera();
        settle();
    }

    /**
     * Called by the event bus by method name; events are appended in arrival order, which last
     * relies on.
     */
    public void onEventMainThread(CameraNotifyModel model) {
        events.add(model);
    }

    public static StandInHome.Camera camera(String devId) {
        return StandInHome.get().camera(devId);
    }

    /**
     * Replaces the camera's recordings of the day daysAgo days before today with pieces given as
     * "HHmmss-HHmmss"; returns the day key "yyyyMMdd".
     */
    public static String record(String devId, int daysAgo, String... pieces) {
        Calendar day = Calendar.getInstance();
        // Calendar.add crosses month and year ends, so from the 1st of a month daysAgo 2 gives the
        // previous month's second-last day.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String key = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
        List<JSONObject> recordings = camera(devId).recordings;
        // Walks backwards so removing index i does not shift entries still to be checked.
        for (int i = recordings.size() - 1; i >= 0; i--) {
            if (recordings.get(i).getString("starttime").startsWith(key)) {
                recordings.remove(i);
            }
        }
        for (String piece : pieces) {
            JSONObject json = new JSONObject();
            // Splits at fixed places: "083000-091500" gives key+"083000" and key+"091500", with
            // the dash at index 6 skipped.
            json.put("starttime", key + piece.substring(0, 6));
            json.put("endtime", key + piece.substring(7));
            recordings.add(json);
        }
        return key;
    }

    /** The last event of this action and sub-action, or null. */
    public CameraNotifyModel last(CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction) {
        // Scans from the end, so a later event of the same pair shadows earlier ones.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getAction() == action && events.get(i).getSubAction() == subAction) {
                return events.get(i);
            }
        }
        return null;
    }

    /** Runs all queued work on the executor, the background loopers and the main looper. */
    public static void settle() {
        // Five passes because work run on one thread can queue more on another; each pass drains
        // the executor, then the background loopers, then the main looper.
        for (int i = 0; i < 5; i++) {
            try {
                TuyaExecutor.getInstance().getExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // The main looper is skipped here and idled last, so main-thread callbacks see
                // what the background loopers just posted.
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the clock run on by the given time, then settles. */
    public static void pass(Duration duration) {
        // Delayed main-thread messages due within the span run, then settle drains whatever they
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }
}
