/*
 * Exercises the camera library's dp commands the way a caller does: a camera from the factory, a
 * command, then a settled result event and the value now on the device. assertReported ties these
 * together by settling, taking the latest event for an action and sub-action, asserting success
 * and comparing one dp of the device. Other tests cover failure paths: parse errors, dps absent
 * from the schema, send errors, poll timeouts, and the firmware upgrade sequence over passing test
 * time.
 */
package com.tuya.cameralib.sdk;

import com.tuya.TestHome;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.mode.FPSMode;
import com.tuya.cameralib.sdk.mode.MotionMonitorSensitivityMode;
import com.tuya.cameralib.sdk.mode.NightStatusMode;
import com.tuya.cameralib.sdk.mode.SoundSensitivityMode;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import static com.tuya.cameralib.sdk.event.model.CameraNotifyModel.ACTION;
import static com.tuya.cameralib.sdk.event.model.CameraNotifyModel.SUB_ACTION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The dp side of the library, as a caller uses it: a camera of the stand-in home from the factory.
 */
@RunWith(RobolectricTestRunner.class)
public class DpCommandsTest {
    private TestHome home;
    private ITuyaSmartCamera camera;
    private Map<String, Object> dps;

    @Before
    public void setUp() {
        // dps is the device's live map, so later reads see what commands wrote and writes here
        // change what the device reports.
        home = TestHome.reset();
        camera = camera("cam_front");
        dps = TestHome.camera("cam_front").dps;
    }

    @After
    public void tearDown() {
        home.close();
    }

    private static ITuyaSmartCamera camera(String devId) {
        return TuyaSmartCameraFactory.generateTuyaSmartCamera(TuyaUser.getDeviceInstance().getDev(devId));
    }

    /** Settles, then checks the result event and the value the device now holds. */
    private CameraNotifyModel assertReported(ACTION action, SUB_ACTION subAction, String dp, Object value) {
        TestHome.settle();
        CameraNotifyModel event = home.last(action, subAction);
        // The message names the action and sub-action, so a failing step in a long sequence is
        // easy to find.
        assertEquals(action + " " + subAction, CameraNotifyModel.STATUS_SUCCESS, event.getStatus());
        assertEquals(value, dps.get(dp));
        return event;
    }

    @Test
    public void switchesPublishTheirDpAndReadBack() {
        camera.enableIndicatorLight(false);
        // Each command is paired with the dp it is expected to write and the value there, then
        // with its getter, which must read back the new state.
        assertReported(ACTION.INDICATOR_LIGHT, SUB_ACTION.SET_STATUS, "101", false);
        assertFalse(camera.isIndicatorLightOpen());
        camera.enableMirror(true);
        assertReported(ACTION.FRAME_DIRECTION, SUB_ACTION.SET_STATUS, "103", true);
        assertTrue(camera.isMirrorEnable());
        camera.enableWaterMark(false);
        assertReported(ACTION.WATERMARK, SUB_ACTION.SET_STATUS, "104", false);
        assertFalse(camera.isWaterMarkOpen());
        camera.enableWDR(true);
        assertReported(ACTION.WDR, SUB_ACTION.SET_STATUS, "107", true);
        assertTrue(camera.isWDROpen());
        camera.enableSleep(true);
        assertReported(ACTION.SLEEP, SUB_ACTION.SET_STATUS, "105", true);
        assertTrue(camera.isSleepOpen());
        camera.enableBulbSwitch(true);
        assertReported(ACTION.BULB, SUB_ACTION.SET_STATUS, "138", true);
        assertTrue(camera.isBulbOpen());
        camera.enableMovementCheck(false);
        assertReported(ACTION.MOTION_MONITOR, SUB_ACTION.SWITCH, "134", false);
        assertFalse(camera.isMotionMonitorOpen());
        camera.enableMovementCheckRecord(false);
        assertReported(ACTION.MOTION_MONITOR, SUB_ACTION.RECORD_NATIVE, "113", false);
        assertFalse(camera.isMotionMonitorRecordOpen());
        camera.enableSoundCheck(true);
        assertReported(ACTION.SOUND_SENSITIVITY, SUB_ACTION.SWITCH, "139", true);
        assertTrue(camera.isSoundCheckOpen());
    }

    @Test
    public void choicesPublishTheDevicesValues() {
        camera.setIRNightMode(NightStatusMode.OPEN);
        // The enum is expected to be published as the device's string value, for example
        // NightStatusMode.OPEN as "2" and FPS_25 as "25".
        assertReported(ACTION.IR_NIGHT_VISION_MODE, SUB_ACTION.SET_STATUS, "108", "2");
        assertEquals("2", camera.getNightModeValue());
        camera.setFPS(FPSMode.FPS_25);
        assertReported(ACTION.FPS, SUB_ACTION.SET_STATUS, "131", "25");
        camera.setSoundSensitivity(SoundSensitivityMode.HIGH);
        assertReported(ACTION.SOUND_SENSITIVITY, SUB_ACTION.SET_STATUS, "140", "1");
        camera.setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode.HIGH);
        assertReported(ACTION.MOTION_MONITOR, SUB_ACTION.SENSITIVITY, "106", "2");
        assertEquals("[1, 2, 3, 4]", camera.getMotionMonitorSeparationRangeList().toString());
        camera.setMotionMonitorSeparation("4");
        assertReported(ACTION.MOTION_MONITOR, SUB_ACTION.SEPARATION, "133", "4");
        camera.setMotionMonitorTimePiece("08:00|18:30");
        assertReported(ACTION.MOTION_MONITOR, SUB_ACTION.TIME_PIECE, "114", "08:00|18:30");
        assertEquals("08:00|18:30", camera.getMotionMonitorTimePieceValue());
        camera.setMotionMonitorAllTime(false);
        // Only the read-back is checked here; no event is asserted.
        TestHome.settle();
        assertFalse(camera.isMotionMonitorAllTimeOpen());
        camera.setMotionMonitorAllTime(true);
        TestHome.settle();
        assertTrue(camera.isMotionMonitorAllTimeOpen());
        camera.startCalibrate();
        assertReported(ACTION.CALIBRATION, SUB_ACTION.NONE, "132", true);
    }

    @Test
    public void sdCardStorageFormatAndUnmount() {
        camera.requestSDStorage();
        // The storage dp holds three '|' separated fields; the event object prints them as total,
        // video and free space.
        CameraNotifyModel storage = assertReported(ACTION.SDCARD, SUB_ACTION.REQUEST_STORAGE, "109", "31457280|1048576|30408704");
        assertTrue(storage.getObj().toString().contains("totalSpace='31457280', videoSpace='1048576', freeSpace='30408704'"));

        // An empty last field makes parsing fail with "parse data error" instead of reporting
        // partial storage.
        dps.put("109", "31457280|1048576|");
        camera.requestSDStorage();
        TestHome.settle();
        CameraNotifyModel broken = home.last(ACTION.SDCARD, SUB_ACTION.REQUEST_STORAGE);
        assertEquals(CameraNotifyModel.STATUS_FAIL, broken.getStatus());
        assertEquals("parse data error", broken.getErrorCode());

        camera.formatSdcard();
        assertReported(ACTION.SDCARD, SUB_ACTION.FORMAT, "111", true);
        camera.requestFormatStatus();
        // The device holds progress as the integer 100 while the event object carries the string
        // "100".
        assertEquals("100", assertReported(ACTION.SDCARD, SUB_ACTION.PROGRESS, "117", 100).getObj());
        camera.umountSdcard();
        assertReported(ACTION.SDCARD, SUB_ACTION.UMOUNT, "112", true);
    }

    @Test
    public void aDpOutsideTheSchemaIsUnsupportedAndSendsNothing() {
        ITuyaSmartCamera garage = camera("cam_garage");
        // cam_garage's schema lacks the bulb and PTZ dps, so its support checks are false while
        // cam_front's are true.
        assertFalse(garage.isSupportBulb());
        assertFalse(garage.isSupportPTZ());
        assertTrue(camera.isSupportPTZ() && camera.isSupportStorageFormat());
        garage.enableBulbSwitch(true);
        TestHome.settle();
        assertNull(TestHome.camera("cam_garage").dps.get("138"));
        // A command for an unsupported dp writes nothing and sends no event at all, not even a
        // failure.
        assertTrue(home.events.isEmpty());
    }

    @Test
    public void aSendErrorFailsTheCommandAtOnce() {
        TestHome.camera("cam_front").online = false;
        camera.enableIndicatorLight(false);
        TestHome.settle();
        CameraNotifyModel event = home.last(ACTION.INDICATOR_LIGHT, SUB_ACTION.SET_STATUS);
        assertEquals(CameraNotifyModel.STATUS_FAIL, event.getStatus());
        // An offline camera fails the command at once with "11002"; 15 more seconds add no second
        // event, so no later timeout follows.
        assertEquals("11002", event.getErrorCode());
        TestHome.pass(Duration.ofSeconds(15));
        assertEquals(1, home.events.size());
    }

    /** The camera's clock is the test's, so the poll's timeouts follow the passing time. */
    @Test
    @Config(instrumentedPackages = "com.tuya.cameralib")
    public void unreportedCommandsTimeOutOnThePollAndCalibrationWaitsLonger() {
        // With the device listener unregistered, neither command gets an answer, so only the
        // poll's timeout can end them.
        camera.getTuyaDevice().unRegisterDevListener();
        camera.startCalibrate();
        camera.enableWDR(true);
        // No event after 9 or 15 seconds; by 33 seconds calibration has failed with "11003", and
        // by 36 seconds WDR has too.
        TestHome.pass(Duration.ofSeconds(9));
        assertTrue(home.events.isEmpty());
        TestHome.pass(Duration.ofSeconds(6));
        assertTrue(home.events.isEmpty());
        TestHome.pass(Duration.ofSeconds(18));
        CameraNotifyModel calibration = home.last(ACTION.CALIBRATION, SUB_ACTION.NONE);
        assertEquals("11003", calibration.getErrorCode());
        TestHome.pass(Duration.ofSeconds(3));
        assertEquals("11003", home.last(ACTION.WDR, SUB_ACTION.SET_STATUS).getErrorCode());
    }

    @Test
    public void wifiSignalIsQueriedFromTheDevice() {
        assertTrue(camera.isSupportWifi());
        // The signal value is null until it has been requested; afterwards the getter returns the
        // reported 80.
        assertNull(camera.getWifiSignalValue());
        camera.requestWifiSignal();
        TestHome.settle();
        assertEquals(80, home.last(ACTION.WIFI_SIGNAL, SUB_ACTION.NONE).getObj());
        assertEquals(80, camera.getWifiSignalValue());
    }

    @Test
    public void firmwareCheckAndUpgrade() {
        camera.checkFirmwareVersionUpdate();
        TestHome.settle();
        UpgradeInfoBean info = (UpgradeInfoBean) home.last(ACTION.FIRMWARE_UPGRADE, SUB_ACTION.REQUEST_STATUS).getObj();
        // Before upgrading, the check reports status 1 and version 1.2.0; after the upgrade it
        // reports status 0.
        assertEquals(1, info.getUpgradeStatus());
        assertEquals("1.2.0", info.getVersion());

        camera.requestFirmwareUpgrade();
        TestHome.settle();
        assertEquals(CameraNotifyModel.STATUS_SUCCESS, home.last(ACTION.FIRMWARE_UPGRADE, SUB_ACTION.START).getStatus());
        // At 1.5 seconds into the upgrade the percent is 30; two more seconds end it with OVER and
        // set the device firmware to 1.2.0.
        TestHome.pass(Duration.ofMillis(1500));
        camera.requestFirmwareUpgradePercent();
        TestHome.settle();
        assertEquals(30, home.last(ACTION.FIRMWARE_UPGRADE, SUB_ACTION.PROGRESS).getObj());
        TestHome.pass(Duration.ofSeconds(2));
        assertEquals(CameraNotifyModel.STATUS_SUCCESS, home.last(ACTION.FIRMWARE_UPGRADE, SUB_ACTION.OVER).getStatus());
        assertEquals("1.2.0", TestHome.camera("cam_front").firmware);

        camera.checkFirmwareVersionUpdate();
        TestHome.settle();
        assertEquals(0, ((UpgradeInfoBean) home.last(ACTION.FIRMWARE_UPGRADE, SUB_ACTION.REQUEST_STATUS).getObj()).getUpgradeStatus());
    }
}
