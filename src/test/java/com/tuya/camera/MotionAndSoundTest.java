/*
 * Tests the motion-detection, schedule and sound-detection screens, starting each from its static
 * intent helper. Setup and teardown are the same as in the settings tests. Rows and the pick
 * helper act as the user, and results are read back from the data points of the camera in
 * TestHome, from toasts and from the rows each screen shows afterwards. The schedule tests follow
 * one path: motion screen, then CameraMonitorTimerSetActivity, then the stored time piece, then
 * the motion screen's Scheduled row.
 */
package com.tuya.camera;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.tuya.TestHome;
import com.tuya.camera.activity.CameraMonitorTimerSetActivity;
import com.tuya.camera.activity.MotionMonitorActivity;
import com.tuya.camera.activity.SoundCheckActivity;
import com.tuya.camera.func.FuncBaseMotionMonitorTimePiece;
import com.tuya.cameralib.sdk.TuyaSmartCameraFactory;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Motion detection with its schedule screen, and sound detection, started as the settings screen
 * starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class MotionAndSoundTest {
    private TestHome home;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        home = TestHome.reset();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        home.close();
    }

    /**
     * Builds with setup(), records the controller for teardown and settles before returning, as in
     * the settings tests.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        TestHome.settle();
        return controller.get();
    }

    private MotionMonitorActivity openMotion(String devId) {
        return open(MotionMonitorActivity.class, MotionMonitorActivity.getGotoMovementCheckActivityIntent(devId, RuntimeEnvironment.getApplication()));
    }

    @Test
    public void motionDetectionShowsAndSetsTheDevicesState() {
        MotionMonitorActivity screen = openMotion("cam_front");
        // The initial state is read from cam_front's dps: detection on, Medium sensitivity, Area 2
        // and all-day detection.
        assertEquals(Arrays.asList("Detect motion | [on]", "Sensitivity", "Low", "Medium | [x]", "High",
                "Detection area", "Area 1", "Area 2 | [x]", "Area 3", "Area 4",
                "Detection time", "[x] | All day", "[ ] | Scheduled"), Rows.of(screen));
        Map<String, Object> dps = TestHome.camera("cam_front").dps;

        // Each change writes one dp of the camera. The toggle sets 134 to false, High sets 106 to
        // "2" and Area 4 sets 133 to "4", and a Success toast follows.
        Rows.toggle(screen, "Detect motion");
        assertEquals(false, dps.get("134"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        Rows.click(screen, "High");
        assertEquals("2", dps.get("106"));
        Rows.click(screen, "Area 4");
        assertEquals("4", dps.get("133"));
        List<String> rows = Rows.of(screen);
        // The rows are rebuilt from the new values, so the toggle, the sensitivity and the area
        // all show the change.
        assertTrue(rows.containsAll(Arrays.asList("Detect motion | [off]", "High | [x]", "Area 4 | [x]")));

        // With the camera offline the write fails. A Failed toast appears, and the check mark
        // stays on High instead of moving to Low.
        TestHome.camera("cam_front").online = false;
        Rows.click(screen, "Low");
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(Rows.of(screen).contains("High | [x]"));
    }

    @Test
    public void allDayAndScheduleReadBackWhatIsSet() {
        MotionMonitorActivity front = openMotion("cam_front");
        // cam_front has no time piece yet. Checking Scheduled therefore sets dp 135 to true and
        // also opens the schedule screen with an empty EXTRA_TIME_PIECE.
        Rows.check(front, "Scheduled");
        Intent next = shadowOf(front).getNextStartedActivity();
        assertEquals(CameraMonitorTimerSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra(CameraMonitorTimerSetActivity.EXTRA_TIME_PIECE));
        assertEquals(true, TestHome.camera("cam_front").dps.get("135"));

        MotionMonitorActivity garage = openMotion("cam_garage");
        // cam_garage already has a piece, shown after the Scheduled label as start-end.
        assertTrue(Rows.of(garage).contains("[ ] | Scheduled | 22:00-06:30"));
        // The garage camera detects motion but has no frame-rate setting: its schedule is supported.
        assertTrue(new FuncBaseMotionMonitorTimePiece(TuyaSmartCameraFactory.generateTuyaSmartCamera(
                TuyaUser.getDeviceInstance().getDev("cam_garage")), 0, 0).isSupport());
        // With a piece present, switching between Scheduled and All day only moves the check mark.
        // The null check below shows that neither switch started a screen.
        Rows.check(garage, "Scheduled");
        assertTrue(Rows.of(garage).containsAll(Arrays.asList("[ ] | All day", "[x] | Scheduled | 22:00-06:30")));
        Rows.check(garage, "All day");
        assertTrue(Rows.of(garage).containsAll(Arrays.asList("[x] | All day", "[ ] | Scheduled | 22:00-06:30")));
        assertEquals(null, shadowOf(garage).getNextStartedActivity());
    }

    /**
     * Clicks the row to open its TimePickerDialog, sets the time and confirms with the positive
     * button. Settling lets the chosen time reach the row.
     */
    private void pick(Activity screen, String row, int hour, int minute) {
        Rows.click(screen, row);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHome.settle();
    }

    @Test
    public void theScheduleScreenSavesAValidTimePiece() {
        MotionMonitorActivity motion = openMotion("cam_front");
        // A plain click on Scheduled also starts the schedule screen, which is then built from
        // that intent.
        Rows.click(motion, "Scheduled");
        CameraMonitorTimerSetActivity schedule = open(CameraMonitorTimerSetActivity.class, shadowOf(motion).getNextStartedActivity());
        assertEquals(Arrays.asList("From", "Start time", "To", "End time", "Save"), Rows.of(schedule));
        Map<String, Object> dps = TestHome.camera("cam_front").dps;

        // Saving with no times set is refused with a toast.
        Rows.click(schedule, "Save");
        assertEquals("Set both the start and the end time", ShadowToast.getTextOfLatestToast());
        pick(schedule, "Start time", 18, 30);
        // 18:30 to 8:00 is refused because the end is earlier than the start. dp 114 keeps its
        // empty value, and the screen stays open.
        pick(schedule, "End time", 8, 0);
        Rows.click(schedule, "Save");
        assertEquals("The end must be later than the start", ShadowToast.getTextOfLatestToast());
        assertEquals("", dps.get("114"));
        assertFalse(schedule.isFinishing());

        pick(schedule, "Start time", 8, 0);
        pick(schedule, "End time", 18, 30);
        // The rows show the picked hour without padding, as in 8:00.
        assertEquals(Arrays.asList("From", "Start time | 8:00", "To", "End time | 18:30", "Save"), Rows.of(schedule));
        Rows.click(schedule, "Save");
        assertTrue(schedule.isFinishing());
        // The piece is saved as zero-padded start|end, 08:00|18:30. The screen then finishes, and
        // the motion screen shows the piece as 08:00-18:30.
        assertEquals("08:00|18:30", dps.get("114"));
        assertTrue(Rows.of(motion).contains("[ ] | Scheduled | 08:00-18:30"));
    }

    @Test
    public void soundDetectionSetsItsDps() {
        SoundCheckActivity screen = open(SoundCheckActivity.class,
                SoundCheckActivity.getGotoSoundCheckActivityIntent("cam_front", RuntimeEnvironment.getApplication()));
        // On cam_front, sound detection starts off with Low sensitivity.
        assertEquals(Arrays.asList("Detect sound | [off]", "Sensitivity", "Low | [x]", "High"), Rows.of(screen));
        Rows.toggle(screen, "Detect sound");
        // Turning detection on writes true to dp 139, High writes "1" to dp 140, and both rows
        // reflect the change.
        assertEquals(true, TestHome.camera("cam_front").dps.get("139"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        Rows.click(screen, "High");
        assertEquals("1", TestHome.camera("cam_front").dps.get("140"));
        assertEquals(Arrays.asList("Detect sound | [on]", "Sensitivity", "Low", "High | [x]"), Rows.of(screen));
    }
}
