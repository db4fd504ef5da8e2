/*
 * Opens CameraPanelActivity through Panel for cameras of TestHome in a 360x640 dp configuration
 * and checks the live view. The tests cover connection outcomes, snapshot and recording files,
 * talk, mute and definition, panning by dragging, and the light button. They also cover the signal
 * labels, full-screen mode, the settings round trip and pausing and resuming the preview. Each
 * test assigns panel, which tearDown closes before closing the home, and simulated time from
 * TestHome.pass drives the panel's timers.
 */
package com.tuya.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.tuya.TestHome;
import com.tuya.camera.activity.CameraSettingActivity;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;
import com.tuya.cameralib.sdk.TuyaSmartCameraFactory;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import static com.tuya.cameralib.sdk.event.model.CameraNotifyModel.ACTION;
import static com.tuya.cameralib.sdk.event.model.CameraNotifyModel.SUB_ACTION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera panel in live view, opened for a camera of the stand-in home as a host app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PanelLiveTest {
    private TestHome home;
    /**
     * Set by every test, since tearDown calls close on it without a null check.
     */
    private Panel panel;

    @Before
    public void setUp() {
        home = TestHome.reset();
    }

    @After
    public void tearDown() {
        panel.close();
        home.close();
    }

    @Test
    public void opensTheLiveViewOfAnOnlineCamera() {
        panel = Panel.open("cam_front");
        assertEquals("Front door", panel.activity.getTitle().toString());
        assertNotNull(panel.video());
        assertTrue(panel.controller.get().findViewById(R.id.pager_sliding_tab).isShown());
        // The definition label starts at SD.
        assertEquals("SD", panel.text(R.id.tv_quality));
        // An online camera opens with no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOfflineCameraOrAStaleKeyIsToldAndNotShown() {
        panel = Panel.open("cam_yard");
        // cam_yard is offline and cam_attic fails to connect. Each shows its own toast, and
        // neither gets a video view.
        assertEquals("The camera is offline", ShadowToast.getTextOfLatestToast());
        assertNull(panel.video());
        // The first panel is closed before the second is opened, so only one activity is alive at
        // a time.
        panel.close();
        panel = Panel.open("cam_attic");
        assertEquals("Could not connect to the camera", ShadowToast.getTextOfLatestToast());
        assertNull(panel.video());
    }

    @Test
    public void snapshotAndRecordingsAreSaved() {
        panel = Panel.open("cam_front");
        File folder = new File(Environment.getExternalStorageDirectory(), "TuyaTest/Camera");
        panel.press(0, "Snapshot");
        String toast = ShadowToast.getTextOfLatestToast().toString();
        // The toast carries the saved path after its prefix, and that path is used to decode the
        // file; 640 is the picture's width.
        assertTrue(toast, toast.startsWith("Photo saved:" + folder.getAbsolutePath()));
        assertEquals(640, BitmapFactory.decodeFile(toast.substring("Photo saved:".length())).getWidth());

        panel.press(0, "Record");
        // Recording marks the button active (2), and the timer counts simulated seconds as
        // HH:MM:SS.
        assertEquals(2, panel.status(0, "Record"));
        TestHome.pass(Duration.ofSeconds(2));
        assertEquals("00:00:02", panel.text(R.id.tv_record_time));
        panel.press(0, "Record");
        assertEquals("Video saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, panel.status(0, "Record"));
        assertEquals(View.GONE, panel.view(R.id.ll_record).getVisibility());
        // Stopping saves exactly one .mp4 in the same folder, hides ll_record and returns the
        // button to idle.
        assertTrue(folder.listFiles((dir, name) -> name.endsWith(".mp4")).length == 1);

        panel.press(0, "Record");
        TestHome.pass(Duration.ofSeconds(1));
        // A new recording restarts the timer from zero rather than continuing from 00:00:02.
        assertEquals("00:00:01", panel.text(R.id.tv_record_time));
    }

    @Test
    public void talkMuteAndDefinitionFollowTheCamera() {
        panel = Panel.open("cam_front");
        panel.press(0, "Talk");
        // Talk toggles between active and idle, while Sound starts idle and turns active on a
        // press.
        assertEquals(2, panel.status(0, "Talk"));
        panel.press(0, "Talk");
        assertEquals(1, panel.status(0, "Talk"));

        assertEquals(1, panel.status(0, "Sound"));
        panel.press(0, "Sound");
        assertEquals(2, panel.status(0, "Sound"));

        TestHome.pass(Duration.ofSeconds(1));
        // After one second the resolution label shows 640*360; switching to HD takes two more
        // seconds to show 1280*720.
        assertTrue(panel.text(R.id.tv_resolution).contains("640*360"));
        panel.click(R.id.tv_quality);
        assertEquals("HD", panel.text(R.id.tv_quality));
        TestHome.pass(Duration.ofSeconds(2));
        assertTrue(panel.text(R.id.tv_resolution).contains("1280*720"));
    }

    @Test
    public void draggingTheVideoPansTheCamera() {
        panel = Panel.open("cam_front");
        Map<String, Object> dps = TestHome.camera("cam_front").dps;
        // A leftward drag, x from 200 to 100 with y fixed, writes "6" to dp 119 and true to dp
        // 116.
        Panel.drag(panel.video(), 200, 100, 150, 100, 100, 100);
        assertEquals("6", dps.get("119"));
        assertEquals(true, dps.get("116"));
        // Clearing 116 first proves that the second, downward drag (y from 50 to 150) sets it
        // again, this time with "4" in 119.
        dps.put("116", false);
        Panel.drag(panel.video(), 100, 50, 100, 100, 100, 150);
        assertEquals("4", dps.get("119"));
        assertEquals(true, dps.get("116"));
    }

    @Test
    public void theBulbButtonIsThereOnlyWithABulb() {
        panel = Panel.open("cam_front");
        // cam_front has a light: the button is idle at first, and pressing it writes true to dp
        // 138 and makes it active. cam_garage's live page has no Light button at all.
        assertEquals(1, panel.status(0, "Light"));
        panel.press(0, "Light");
        assertEquals(true, TestHome.camera("cam_front").dps.get("138"));
        assertEquals(2, panel.status(0, "Light"));
        panel.close();
        panel = Panel.open("cam_garage");
        assertNull(panel.button(0, "Light"));
    }

    @Test
    public void theWifiLabelFollowsTheSignalAndNoClimateIsShown() {
        panel = Panel.open("cam_front");
        TestHome.pass(Duration.ofSeconds(3));
        // The label follows the camera's wifiSignal: 80% after three seconds, and a change to 42
        // shows up within 15 seconds.
        assertEquals("80%", panel.text(R.id.tv_wifi_signal));
        TestHome.camera("cam_front").wifiSignal = 42;
        TestHome.pass(Duration.ofSeconds(15));
        assertEquals("42%", panel.text(R.id.tv_wifi_signal));
        // Neither temperature nor humidity is shown for this camera.
        assertEquals(View.GONE, panel.view(R.id.tv_temperature_signal).getVisibility());
        assertEquals(View.GONE, panel.view(R.id.tv_humidity_signal).getVisibility());
    }

    @Test
    public void landscapeShowsFullScreenBarsThatHideAndReturnOnATap() {
        panel = Panel.open("cam_front");
        panel.click(R.id.iv_screen);
        // The button only requests landscape. Under Robolectric a requested orientation alone does
        // not change the configuration, so the test rotates the panel itself through rotate.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, panel.activity.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_LANDSCAPE, "+land");
        assertEquals(View.GONE, panel.view(R.id.top_bar).getVisibility());
        assertEquals(View.VISIBLE, panel.view(R.id.rl_camera_full_operator).getVisibility());
        // The full-screen bar hides itself after four simulated seconds, and a single-point drag
        // on the video, that is a tap, brings it back.
        TestHome.pass(Duration.ofSeconds(4));
        assertEquals(View.GONE, panel.view(R.id.rl_camera_full_operator).getVisibility());
        Panel.drag(panel.video(), 100, 100);
        TestHome.pass(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, panel.view(R.id.rl_camera_full_operator).getVisibility());

        panel.click(R.id.iv_full_back_screen);
        // The full-screen back button asks for portrait, and once rotated, top_bar is restored and
        // the full-screen bar is hidden.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, panel.activity.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_PORTRAIT, "+port");
        assertEquals(View.VISIBLE, panel.view(R.id.top_bar).getVisibility());
        assertEquals(View.GONE, panel.view(R.id.rl_camera_full_operator).getVisibility());
    }

    private void rotate(int orientation, String qualifiers) {
        // The qualifiers switch which resources are chosen, and the copied configuration keeps
        // every other field. configurationChange then delivers the configuration to the activity
        // before settling.
        RuntimeEnvironment.setQualifiers(qualifiers);
        Configuration config = new Configuration(panel.activity.getResources().getConfiguration());
        config.orientation = orientation;
        panel.controller.configurationChange(config);
        TestHome.settle();
    }

    @Test
    public void settingsOpenForThisCameraAndTheirResultsApply() {
        panel = Panel.open("cam_front");
        shadowOf(panel.activity).clickMenuItem(R.id.action_camera_setting);
        ShadowActivity.IntentForResult settings = shadowOf(panel.activity).getNextStartedActivityForResult();
        // The menu item starts the settings screen for a result, with request code 909 and the
        // camera id.
        assertEquals(909, settings.requestCode);
        assertEquals(CameraSettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals("cam_front", settings.intent.getStringExtra("extra_dev_id"));

        // A RESULT_OK carrying extra_camera_name renames the panel title. Code 11102, which the
        // settings screen sets after a removal, closes the panel even with no data.
        shadowOf(panel.activity).receiveResult(settings.intent, Activity.RESULT_OK, new Intent().putExtra("extra_camera_name", "Porch"));
        assertEquals("Porch", panel.activity.getTitle().toString());
        assertFalse(panel.activity.isFinishing());
        shadowOf(panel.activity).receiveResult(settings.intent, 11102, null);
        assertTrue(panel.activity.isFinishing());
    }

    @Test
    public void pauseStopsTheLiveViewAndResumeRestartsIt() {
        panel = Panel.open("cam_front");
        panel.click(R.id.tv_resolution);
        String toast = ShadowToast.getTextOfLatestToast().toString();
        // Clicking the resolution label toasts a token of 16 lowercase hex digits.
        assertTrue(toast, toast.matches("token [0-9a-f]{16}"));
        TestHome.pass(Duration.ofSeconds(2));
        // substring(6) drops the 'token ' prefix; within two seconds the resolution label ends
        // with the same hex digits.
        assertTrue(panel.text(R.id.tv_resolution).endsWith(toast.substring(6)));

        // A camera object for the same device, whose preview flag is expected to follow the
        // panel's lifecycle.
        ITuyaSmartCamera camera = TuyaSmartCameraFactory.generateTuyaSmartCamera(TuyaUser.getDeviceInstance().getDev("cam_front"));
        assertTrue(camera.isPreviewOn());
        panel.controller.pause();
        TestHome.settle();
        assertFalse(camera.isPreviewOn());
        // Clearing the recorded events means the START notification checked below can only come
        // from the resume.
        home.events.clear();
        panel.controller.resume();
        TestHome.settle();
        assertTrue(camera.isPreviewOn());
        assertEquals(CameraNotifyModel.STATUS_SUCCESS, home.last(ACTION.PREVIEW, SUB_ACTION.START).getStatus());
    }
}
