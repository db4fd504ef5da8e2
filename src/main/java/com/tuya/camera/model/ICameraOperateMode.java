/*
 * Declares what the camera panel asks of its model: connecting, live view, playback by date,
 * snapshots, recording, talk-back, mute, pan-tilt moves, a bulb, and temperature, humidity and
 * Wi-Fi queries, with is-methods reporting each state.
 */
package com.tuya.camera.model;

import android.view.SurfaceView;

import com.tuya.cameralib.sdk.bean.PanelBean;
import com.tuya.cameralib.sdk.bean.TimePieceBean;
import com.tuya.cameralib.sdk.mode.PTZDirection;

import java.util.List;
import java.util.Map;

/**
 * The camera as the panel works it; results come back as handler messages.
 */
public interface ICameraOperateMode {
    void queryTemperature();

    void queryHumidity();

    void queryWifiSignal();

    PanelBean generatePanelInitBean();

    boolean isSupportWifi();

    void snap();

    void startVideoRecord();

    void stopVideoRecord();

    void startTalkBack();

    void stopTalkBack();

    boolean isTalkBacking();

    void mute();

    void playMonitor(SurfaceView surfaceView);

    void stopPlayMonitor();

    void play(SurfaceView surfaceView, String date);

    void pause();

    void resume();

    void stop();

    void seekBackVideo(String time);

    void monitorQualityShift(SurfaceView surfaceView);

    /**
     * The year, month and day arguments are plain ints; nothing here fixes whether month counts
     * from 0 or 1.
     */
    void backDataInitInquiry(int year, int month);

    void backDataInquiry(int year, int month);

    void backDataInquiryByDay(int year, int month, int day);

    void connectIPC(String uid, String username, String pwd);

    void disconnectIPC();

    Map<String, List<String>> getBackDataCache();

    List<TimePieceBean> getBackDataTimePiece(String key);

    boolean isMonitoring();

    boolean isBackPlaying();

    boolean isRecording();

    boolean isCameraMoving();

    boolean isSupportPTZ();

    boolean isMuting();

    void startCameraMove(PTZDirection direction);

    void stopCameraMove();

    void addRecordTimeCount();

    String getCurrentRecordTime();

    String getCurrentDataBackDataStart(int year, int month, int day);

    void clearBackDataCache();

    SurfaceView generateCameraView();

    /**
     * getHeight and getWidth return ints with no unit declared here.
     */
    int getHeight();

    int getWidth();

    void requestCurrentBackDataTime();

    boolean hasBackDataCache();

    void requestWifiSignal();

    void operateBulb(boolean isOn);
}
