/*
 * One object per device that covers both sides: ICameraP2P's streaming, recording and playback,
 * plus data-point control. Command methods return nothing. isSupport* says whether the device
 * offers a feature, while is*Open and get*Value read the current state. The value getters return
 * Object, so callers convert the values themselves.
 */
package com.tuya.cameralib.sdk;

import com.tuya.cameralib.sdk.mode.FPSMode;
import com.tuya.cameralib.sdk.mode.MotionMonitorSensitivityMode;
import com.tuya.cameralib.sdk.mode.NightStatusMode;
import com.tuya.cameralib.sdk.mode.PTZDirection;
import com.tuya.cameralib.sdk.mode.SoundSensitivityMode;
import com.tuya.cameralib.sdk.p2p.ICameraP2P;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;

/**
 * The camera library's face: the P2P video link plus the device's data-point (dp) commands, their
 * support checks and current values. Command results arrive as CameraNotifyModel events.
 */
public interface ITuyaSmartCamera extends ICameraP2P {
    ITuyaDevice getTuyaDevice();

    String getSerialNumber();

    boolean isMirrorEnable();

    /**
     * A move continues until stopPtz is called. BaseCamera reports moves as PTZ events with START
     * and STOP sub-actions.
     */
    void startPtz(PTZDirection direction);

    void stopPtz();

    boolean isSupportPTZ();

    /**
     * Firmware outcomes arrive as FIRMWARE_UPGRADE events. BaseCamera posts REQUEST_STATUS with an
     * UpgradeInfoBean, START, PROGRESS with a percent, and OVER.
     */
    void checkFirmwareVersionUpdate();

    void requestFirmwareUpgrade();

    void requestFirmwareUpgradePercent();

    void enableIndicatorLight(boolean isOpen);

    void enableMirror(boolean enable);

    void enableWaterMark(boolean enable);

    void enableSleep(boolean enable);

    void setFPS(FPSMode mode);

    void enableWDR(boolean enable);

    void enableMovementCheckRecord(boolean enable);

    void enableMovementCheck(boolean enable);

    void enableSoundCheck(boolean enable);

    void enableBulbSwitch(boolean isOpen);

    void startCalibrate();

    void setIRNightMode(NightStatusMode mode);

    void setSoundSensitivity(SoundSensitivityMode mode);

    void setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode mode);

    void setMotionMonitorSeparation(String value);

    /**
     * The time piece is set and read as a single String; see getMotionMonitorTimePieceValue.
     */
    void setMotionMonitorTimePiece(String value);

    void setMotionMonitorAllTime(boolean isAllTime);

    void formatSdcard();

    void umountSdcard();

    void requestFormatStatus();

    /**
     * BaseCamera posts storage figures as an SDCARD REQUEST_STORAGE event carrying a
     * CameraSDInfoBean.
     */
    void requestSDStorage();

    /**
     * BaseCamera keeps the reported signal for getWifiSignalValue and sends it on through
     * TransferWifiSignal.
     */
    void requestWifiSignal();

    boolean isSupportWifi();

    Object getWifiSignalValue();

    /**
     * BaseCamera returns null for both temperature and humidity.
     */
    Object getTemperatureSignalValue();

    Object getHumiditySignalValue();

    boolean isSupportMotionMonitor();

    boolean isSupportStorage();

    boolean isSupportStorageFormat();

    boolean isSupportSleep();

    boolean isSupportIndicatorLight();

    boolean isSupportMirror();

    boolean isSupportWaterMark();

    boolean isSupportWDR();

    boolean isSupportNightMode();

    boolean isSupportFPSSet();

    boolean isSupportCalibration();

    boolean isSupportStorageQuery();

    boolean isSupportStorageUmount();

    boolean isSupportMotionMonitorRecord();

    boolean isSupportSoundSensitivity();

    boolean isSupportBulb();

    boolean isMotionMonitorRecordOpen();

    boolean isMotionMonitorOpen();

    boolean isSleepOpen();

    boolean isIndicatorLightOpen();

    boolean isWaterMarkOpen();

    boolean isWDROpen();

    boolean isSoundCheckOpen();

    boolean isMotionMonitorAllTimeOpen();

    boolean isBulbOpen();

    Object getNightModeValue();

    Object getFPSValue();

    Object getSDCardStorageValue();

    Object getMotionMonitorSeparationValue();

    Object getMotionMonitorSensitivityValue();

    Object getSoundSensitivityValue();

    ArrayList<Object> getMotionMonitorSeparationRangeList();

    String getMotionMonitorTimePieceValue();
}
