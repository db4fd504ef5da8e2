/*
 * Drives the camera settings screen under Robolectric, always launching it the way the panel does.
 * A plain host activity calls gotoCameraSettingActivity for a result, and the captured intent then
 * builds the real screen. Each test resets TestHome, works rows and dialogs through Rows and
 * press, and lets queued work run with TestHome.settle or pass. It then checks the camera state
 * kept in TestHome, toasts, started intents and the result the screen sets. Every activity started
 * goes into controllers so that tearDown can destroy it before the home is closed.
 */
package com.tuya.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.tuya.TestHome;
import com.tuya.camera.activity.CameraFunctionActivity;
import com.tuya.camera.activity.CameraInfoActivity;
import com.tuya.camera.activity.CameraSettingActivity;
import com.tuya.camera.activity.MotionMonitorActivity;
import com.tuya.camera.activity.SoundCheckActivity;
import com.tuya.camera.activity.StorageCardActivity;
import com.tuyasmart.stencil.event.EventSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera settings screen, started for a result as the panel starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingTest {
    private TestHome home;
    /**
     * Every controller built by start, in creation order; tearDown walks this list to run pause,
     * stop and destroy on each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        home = TestHome.reset();
    }

    @After
    public void tearDown() {
        // Destroys the activities, in the order they were started, before the home itself is
        // closed.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        home.close();
    }

    /**
     * setup() runs the activity through create, start and resume. The controller is recorded for
     * teardown, and settling lets work posted during start-up finish before the caller looks at
     * the screen.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        TestHome.settle();
        return controller.get();
    }

    /**
     * Starts a bare Activity as the caller and lets gotoCameraSettingActivity start the settings
     * screen from it with request code 909. The settings screen is then built from exactly the
     * intent that call produced, so it reads the same extras the panel would send. The name passed
     * in is the one TestHome holds for devId.
     */
    private CameraSettingActivity open(String devId) {
        Activity panel = start(Activity.class, new Intent());
        CameraSettingActivity.gotoCameraSettingActivity(devId, TestHome.camera(devId).name, "ipc", panel, 909);
        ShadowActivity.IntentForResult request = shadowOf(panel).getNextStartedActivityForResult();
        assertEquals(909, request.requestCode);
        return start(CameraSettingActivity.class, request.intent);
    }

    /**
     * Works only for AlertDialog instances, and button is one of the DialogInterface.BUTTON_*
     * constants. Settling after the click lets any work the handler posts finish.
     */
    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        TestHome.settle();
    }

    @Test
    public void showsTheRowsTheCameraSupports() {
        CameraSettingActivity front = open("cam_front");
        assertEquals("Front door", front.getTitle().toString());
        // cam_front shows every optional row. A row reads as its label, followed by ' | ' and its
        // value when it has one.
        assertEquals(Arrays.asList("Device name | Front door", "Share device", "Device info", "Echo", "Basic settings",
                "Sound detection | Off", "Motion detection | On", "SD card", "Feedback", "Firmware update", "Remove device"),
                Rows.of(front));
        // cam_attic has no Echo, no detection rows and no SD card row, so the list follows what
        // each camera supports.
        assertEquals(Arrays.asList("Device name | Attic", "Share device", "Device info", "Basic settings", "Feedback",
                "Firmware update", "Remove device"), Rows.of(open("cam_attic")));
        // cam_garage is shared with this user. Its first row names who shared it, the
        // device-management rows are gone, and removal is labelled Remove shared device.
        assertEquals(Arrays.asList("Shared by | Alice", "Echo", "Feedback", "Remove shared device"), Rows.of(open("cam_garage")));
    }

    @Test
    public void renameKeepsToTheLimitAndIsReturnedOnLeaving() {
        CameraSettingActivity screen = open("cam_front");
        Rows.click(screen, "Device name");
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(input).getView();
        assertEquals("Front door", name.getText().toString());
        // This name is 21 characters long. It is refused with a toast, and the stored name stays
        // as it was.
        name.setText("A name of twenty-one!");
        press(input, DialogInterface.BUTTON_POSITIVE);
        assertEquals("The name is too long", ShadowToast.getTextOfLatestToast());
        assertEquals("Front door", TestHome.camera("cam_front").name);

        // Reopening the dialog after a refusal still works. A short name is saved to the camera
        // and shown in the row at once.
        Rows.click(screen, "Device name");
        input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("Porch");
        press(input, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Porch", TestHome.camera("cam_front").name);
        assertTrue(Rows.of(screen).contains("Device name | Porch"));

        // The rename reaches the caller only through the result set when leaving with back.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Porch", shadowOf(screen).getResultIntent().getStringExtra("extra_camera_name"));
        // The default of true makes this fail if the extra is missing, so it proves the flag is
        // present and false when no format happened.
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("extra_has_formart_sdcard", true));
    }

    @Test
    public void rowsOpenTheirScreensAndTheHostsPages() {
        CameraSettingActivity screen = open("cam_front");
        Object[][] rows = {{"Device info", CameraInfoActivity.class}, {"Basic settings", CameraFunctionActivity.class},
                {"Sound detection", SoundCheckActivity.class}, {"Motion detection", MotionMonitorActivity.class},
                {"SD card", StorageCardActivity.class}};
        // Each of these rows starts one of the module's own screens as an explicit intent carrying
        // the camera id in extra_dev_id.
        for (Object[] row : rows) {
            Rows.click(screen, (String) row[0]);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals("cam_front", next.getStringExtra("extra_dev_id"));
        }
        // Share, Feedback and Echo do not start screens of this module. The first two go out as
        // actions, and Echo goes out as a URI whose title query carries the row label.
        Rows.click(screen, "Share device");
        assertEquals("host.action.SHARE_USER", shadowOf(screen).getNextStartedActivity().getAction());
        Rows.click(screen, "Feedback");
        assertEquals("host.action.FEEDBACK", shadowOf(screen).getNextStartedActivity().getAction());
        Rows.click(screen, "Echo");
        assertEquals("host://echo?title=Echo", shadowOf(screen).getNextStartedActivity().getDataString());

        // Started directly from its helper intent, the info screen shows the camera name and uses
        // the device id as the serial number.
        Activity info = start(CameraInfoActivity.class, CameraInfoActivity.getGotoCameraInfoActivityIntent("cam_front", screen));
        assertEquals(Arrays.asList("Device name | Front door", "Serial number | cam_front"), Rows.of(info));
    }

    @Test
    public void firmwareCheckOffersTheNewerVersionAndUpgrades() {
        CameraSettingActivity attic = open("cam_attic");
        Rows.click(attic, "Firmware update");
        // cam_attic has no newer firmware, so only a toast appears and no offer dialog.
        assertEquals("The firmware is up to date", ShadowToast.getTextOfLatestToast());

        CameraSettingActivity screen = open("cam_front");
        Rows.click(screen, "Firmware update");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 1.2.0 is available\nSharper night vision", shadowOf(offer).getMessage().toString());
        // Accepting the offer replaces it with a ProgressDialog that advances on the TestHome
        // clock.
        press(offer, DialogInterface.BUTTON_POSITIVE);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // At 1.5 s of simulated time the progress reads 30; after 4.5 s in all, the upgrade is
        // done.
        TestHome.pass(Duration.ofMillis(1500));
        assertEquals(30, ((ProgressDialog) progress).getProgress());
        TestHome.pass(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
        // On completion the screen finishes itself with result code 11100, and the camera's stored
        // firmware becomes the offered version.
        assertEquals(11100, shadowOf(screen).getResultCode());
        assertEquals("1.2.0", TestHome.camera("cam_front").firmware);
    }

    @Test
    public void removeAsksFirstAndClosesWithItsCode() {
        CameraSettingActivity screen = open("cam_front");
        Rows.click(screen, "Remove device");
        // Cancelling the confirmation leaves the screen open and the camera in place.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(screen.isFinishing());

        // With the camera offline the removal fails. The toast joins an error code and a message
        // with nothing between them, and the screen stays open.
        TestHome.camera("cam_front").online = false;
        Rows.click(screen, "Remove device");
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("11002device offline", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Once the camera is back online, removal deletes it from TestHome, sets result 11102 and
        // finishes the screen. ACTION_DEVICE_REMOVED is the first broadcast of this test.
        TestHome.camera("cam_front").online = true;
        Rows.click(screen, "Remove device");
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(TestHome.camera("cam_front"));
        assertEquals(11102, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals(EventSender.ACTION_DEVICE_REMOVED, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // A shared camera is removed through the same confirmation path and returns the same code.
        CameraSettingActivity shared = open("cam_garage");
        Rows.click(shared, "Remove shared device");
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(TestHome.camera("cam_garage"));
        assertEquals(11102, shadowOf(shared).getResultCode());
    }

    @Test
    public void aFormatOnTheSdCardScreenIsReturnedOnLeaving() {
        CameraSettingActivity screen = open("cam_front");
        Rows.click(screen, "SD card");
        // The SD card screen is built from the intent its row started, so it gets this camera's
        // id.
        StorageCardActivity sdCard = start(StorageCardActivity.class, shadowOf(screen).getNextStartedActivity());
        Rows.click(sdCard, "Format SD card");
        // Two seconds of simulated time let the format finish before backing out of both screens.
        TestHome.pass(Duration.ofSeconds(2));
        sdCard.onBackPressed();
        screen.onBackPressed();
        // The default here is false, so the extra must be present and true: the flag set on the SD
        // card screen comes back through the settings result.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("extra_has_formart_sdcard", false));
    }
}
