/*
 * Tests the SD card screen by starting it with the intent its own helper builds, for a given
 * device id, and reading it through Rows. Each test calls open() once, which keeps the activity
 * controller that tearDown uses to pause, stop and destroy the activity before closing the home.
 * Device state is changed on the home's camera record (dps, schema, online) to drive success and
 * failure answers.
 */
package com.tuya.camera;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.tuya.TestHome;
import com.tuya.camera.activity.StorageCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SD card screen, started as the settings screen starts it, on cameras of the stand-in home.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageCardTest {
    private TestHome home;
    private ActivityController<StorageCardActivity> controller;

    @Before
    public void setUp() {
        home = TestHome.reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        home.close();
    }

    /**
     * setup() runs the activity through create, start and resume; settling afterwards lets the
     * first storage answer fill the list.
     */
    private StorageCardActivity open(String devId) {
        controller = Robolectric.buildActivity(StorageCardActivity.class,
                StorageCardActivity.getStorageCardActivityIntent(devId, RuntimeEnvironment.getApplication())).setup();
        TestHome.settle();
        return controller.get();
    }

    @Test
    public void listsTheCardAndItsFunctions() {
        // Sets dp 109 with the first field only; the screen shows it as Total and shows the empty
        // used and free fields as "None".
        TestHome.camera("cam_front").dps.put("109", "31457280||");
        StorageCardActivity screen = open("cam_front");
        assertEquals(Arrays.asList("Capacity", "Total | 30.0 GB", "Used | None", "Free | None",
                "Record on motion | [on]", "Unmount SD card", "Format SD card"), Rows.of(screen));
    }

    @Test
    public void motionRecordingSwitchFollowsTheDevice() {
        StorageCardActivity screen = open("cam_front");
        Map<String, Object> dps = TestHome.camera("cam_front").dps;
        Rows.toggle(screen, "Record on motion");
        // Switching off writes false to dp 113 on the device and shows "Success".
        assertEquals(false, dps.get("113"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertTrue(Rows.of(screen).contains("Record on motion | [off]"));

        // Removing dp 113 from the schema makes the next toggle fail; the row is expected to stay
        // off, not to keep the flipped state.
        TestHome.camera("cam_front").schema.remove("113");
        Rows.toggle(screen, "Record on motion");
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(Rows.of(screen).contains("Record on motion | [off]"));
    }

    @Test
    public void unmountReportsTheDevicesAnswer() {
        StorageCardActivity screen = open("cam_front");
        Rows.click(screen, "Unmount SD card");
        assertEquals(true, TestHome.camera("cam_front").dps.get("112"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // With the camera offline the same unmount request reports "Failed".
        TestHome.camera("cam_front").online = false;
        Rows.click(screen, "Unmount SD card");
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formatShowsItsProgressThenTheEmptiedCard() {
        StorageCardActivity screen = open("cam_front");
        Rows.click(screen, "Format SD card");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // One second of test time is enough for progress to reach 100 and the dialog to close with
        // a toast.
        TestHome.pass(Duration.ofSeconds(1));
        assertEquals(100, ((ProgressDialog) progress).getProgress());
        assertFalse(progress.isShowing());
        assertEquals("SD card formatted", ShadowToast.getTextOfLatestToast());
        // The list is refreshed a second later, showing used 0.0 GB and free 30.0 GB after the
        // format.
        TestHome.pass(Duration.ofSeconds(1));
        assertTrue(Rows.of(screen).containsAll(Arrays.asList("Used | 0.0 GB", "Free | 30.0 GB")));
    }

    @Test
    public void aCameraWithoutCardShowsTheNoCardDialog() {
        // cam_garage has no card, so the screen shows the no-card dialog and an empty list.
        StorageCardActivity screen = open("cam_garage");
        assertEquals("No SD card found in the camera", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(Rows.of(screen).isEmpty());
    }
}
