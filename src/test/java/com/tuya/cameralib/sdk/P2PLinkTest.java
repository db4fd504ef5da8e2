/*
 * Drives a camera that TuyaSmartCameraFactory builds from the home's device bean through connect,
 * live view, PTZ, snapshot, recording, talk, mute, HD and playback. Each step is checked by the
 * notification recorded for its ACTION and SUB_ACTION pair, by the camera's own state getters, by
 * files written under a temporary folder, and by the dps the library published into the camera
 * record. Device and cloud answers in the home are posted to the main thread rather than given
 * inside the call, so every call here is followed by TestHome.settle() before its result is read.
 */
package com.tuya.cameralib.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tuya.TestHome;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.mode.PTZDirection;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import static com.tuya.cameralib.sdk.event.model.CameraNotifyModel.ACTION;
import static com.tuya.cameralib.sdk.event.model.CameraNotifyModel.SUB_ACTION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The P2P side of the library through a camera from the factory, on the stand-in link.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PLinkTest {
    /**
     * JUnit makes a new empty directory for each test and deletes it afterwards, so snapshot and
     * recording files never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private TestHome home;

    /**
     * Tests change the shared camera records (a nulled local key, written dps), so each test
     * starts from TestHome.reset() and closes that home afterwards.
     */
    @Before
    public void setUp() {
        home = TestHome.reset();
    }

    @After
    public void tearDown() {
        home.close();
    }

    /**
     * The bean comes from getDev, which builds a fresh copy of the camera record at call time.
     * Only the request to connect is made here; callers read the outcome from the CONNECT/START
     * notification after settle().
     */
    private ITuyaSmartCamera connect(String devId) {
        ITuyaSmartCamera camera = TuyaSmartCameraFactory.generateTuyaSmartCamera(TuyaUser.getDeviceInstance().getDev(devId));
        camera.connect();
        TestHome.settle();
        return camera;
    }

    /**
     * Steps that share an action pair clear home.events between them, so an older event for the
     * same pair cannot answer this read.
     */
    private int status(ACTION action, SUB_ACTION subAction) {
        return home.last(action, subAction).getStatus();
    }

    @Test
    public void connectNeedsTheRightKeyAndAGateway() {
        connect("cam_front");
        assertEquals(CameraNotifyModel.STATUS_SUCCESS, status(ACTION.CONNECT, SUB_ACTION.START));
        // Cleared so that cam_front's success for CONNECT/START is no longer there when
        // cam_attic's result is read.
        home.events.clear();
        connect("cam_attic");
        assertEquals(CameraNotifyModel.STATUS_FAIL, status(ACTION.CONNECT, SUB_ACTION.START));
        home.events.clear();
        // With no local key, TuyaSmartDevice.getGw returns null for this camera, and the connect
        // start event then carries error code 10003 instead of a status check.
        TestHome.camera("cam_garage").localKey = null;
        connect("cam_garage");
        assertEquals("10003", home.last(ACTION.CONNECT, SUB_ACTION.START).getErrorCode());
    }

    @Test
    public void liveViewCaptureTalkMuteDefinitionAndPtz() throws Exception {
        ITuyaSmartCamera camera = connect("cam_front");
        assertNotNull(camera.generateCameraView(0, 0, 200, 200));
        camera.startPreview();
        TestHome.settle();
        assertEquals(CameraNotifyModel.STATUS_SUCCESS, status(ACTION.PREVIEW, SUB_ACTION.START));
        assertTrue(camera.isPreviewOn());

        // PTZ goes out as dps through TuyaDevice.publishDps, which stores them in the camera
        // record. That is why the record's dps show 119 while moving and 116 after stopPtz.
        // publishDps fails for any dp missing from the camera's schema, so cam_front's schema must
        // list both.
        camera.startPtz(PTZDirection.LEFT);
        TestHome.settle();
        assertTrue(camera.isCameraMoving());
        assertEquals("6", TestHome.camera("cam_front").dps.get("119"));
        camera.stopPtz();
        TestHome.settle();
        assertFalse(camera.isCameraMoving());
        assertEquals(true, TestHome.camera("cam_front").dps.get("116"));

        // The snapshot lands at dir + "/snap.png" and decodes at 640x360 because HD is still off;
        // after enableHd(true) below, the view reports 1280x720.
        String dir = folder.getRoot().getPath();
        camera.snapShoot(dir, "snap");
        TestHome.settle();
        assertEquals(dir + "/snap.png", home.last(ACTION.SNAP, SUB_ACTION.NONE).getObj());
        Bitmap snap = BitmapFactory.decodeFile(dir + "/snap.png");
        assertEquals(640, snap.getWidth());
        assertEquals(360, snap.getHeight());

        camera.startRecord(dir, "video");
        TestHome.settle();
        assertTrue(camera.isRecording());
        camera.stopRecord();
        TestHome.settle();
        assertFalse(camera.isRecording());
        assertEquals(CameraNotifyModel.STATUS_SUCCESS, status(ACTION.RECORD, SUB_ACTION.STOP));
        assertTrue(new File(dir, "video.mp4").length() > 0);

        camera.startTalk();
        TestHome.settle();
        assertTrue(camera.isTalkBacking());
        camera.stopTalk();
        TestHome.settle();
        assertFalse(camera.isTalkBacking());
        assertEquals(CameraNotifyModel.STATUS_SUCCESS, status(ACTION.TALK, SUB_ACTION.STOP));

        // Mute starts on and HD starts off without any call; turning mute off reports the new
        // value false as the MUTE_SET object.
        assertTrue(camera.isMuting());
        camera.enableMute(false);
        TestHome.settle();
        assertFalse(camera.isMuting());
        assertEquals(false, home.last(ACTION.MUTE_SET, SUB_ACTION.NONE).getObj());

        assertFalse(camera.isHDOn());
        camera.enableHd(true);
        TestHome.settle();
        assertTrue(camera.isHDOn());
        assertEquals(CameraNotifyModel.STATUS_SUCCESS, status(ACTION.HD_STATUS, SUB_ACTION.SET_STATUS));
        assertEquals(1280, camera.getCurViewWidth());
        assertEquals(720, camera.getCurViewHeight());
        // No settle() follows, so stopPreview must clear the preview flag before it returns.
        camera.stopPreview();
        assertFalse(camera.isPreviewOn());
    }

    @Test
    public void playbackOfTheRecordedPieces() throws Exception {
        ITuyaSmartCamera camera = connect("cam_front");
        // The month cache key is the four-digit year followed by the two-digit month. Its list
        // holds the eight-digit days that have recordings.
        camera.requestPlaybackDayDateByMonth(2026, 12);
        TestHome.settle();
        assertEquals(Arrays.asList("20261214", "20261215"), camera.getPlaybackDataMonthCache().get("202612"));
        // A day with no recordings still reports on REQUEST_DAY_DATE, with "none" as its object
        // instead of the day key.
        camera.requestPlaybackTimeSliceDataByDay(2026, 12, 13);
        TestHome.settle();
        assertEquals("none", home.last(ACTION.PLAYBACK_DATA, SUB_ACTION.REQUEST_DAY_DATE).getObj());
        camera.requestPlaybackTimeSliceDataByDay(2026, 12, 14);
        TestHome.settle();
        assertEquals("20261214", home.last(ACTION.PLAYBACK_DATA, SUB_ACTION.REQUEST_DAY_DATE).getObj());
        // Each day-cache entry lists that day's pieces, with fourteen-digit start and end times;
        // index 1 is the second piece.
        assertEquals("20261214124000", camera.getPlaybackDataDayCache().get("20261214").get(1).getEndtime());

        // Starting a day's playback reports the first piece's start time as the START object.
        camera.playbackStart("20261214");
        TestHome.settle();
        assertEquals("20261214080000", home.last(ACTION.PLAYBACK_DATA, SUB_ACTION.START).getObj());
        assertTrue(camera.isPlaybackStarting());
        TestHome.pass(Duration.ofSeconds(90));
        camera.requestCurrentPlaybackDataTime();
        TestHome.settle();
        // The expected position is the start time in epoch seconds plus the 90 seconds just
        // passed. The parse uses the JVM default time zone, so the library must convert with that
        // same zone for the values to match.
        long started = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse("20261214080000").getTime() / 1000;
        assertEquals(started + 90, home.last(ACTION.PLAYBACK_TIME, SUB_ACTION.NONE).getObj());

        camera.playbackPause();
        TestHome.settle();
        assertFalse(camera.isPlaybackStarting());
        camera.playbackResume();
        TestHome.settle();
        assertEquals(CameraNotifyModel.STATUS_SUCCESS, status(ACTION.PLAYBACK_DATA, SUB_ACTION.RESUME));

        // Seeks report under SUB_ACTION.START, with success for a reachable time and STATUS_FAIL
        // for one the library rejects.
        camera.playbackSeek("20261214121500");
        TestHome.settle();
        assertEquals(CameraNotifyModel.STATUS_SUCCESS, status(ACTION.PLAYBACK_DATA, SUB_ACTION.START));
        camera.playbackSeek("20261214110000");
        TestHome.settle();
        assertEquals(CameraNotifyModel.STATUS_FAIL, status(ACTION.PLAYBACK_DATA, SUB_ACTION.START));

        camera.playbackStop();
        TestHome.settle();
        assertFalse(camera.isPlaybackStarting());
        assertEquals(CameraNotifyModel.STATUS_SUCCESS, status(ACTION.PLAYBACK_DATA, SUB_ACTION.STOP));
    }
}
