/*
 * Drives a camera's video link: connect, live preview or playback, snapshot, recording, talk and
 * mute, with is-methods reporting the current state. Requests return nothing, and their outcome
 * comes back as events. The two getters expose playback data kept per month and per day.
 */
package com.tuya.cameralib.sdk.p2p;

import android.view.SurfaceView;

import com.tuya.cameralib.sdk.bean.TimePieceBean;

import java.util.List;
import java.util.Map;

/**
 * The P2P video side of a camera: connection, live view, capture, talk, definition and playback of
 * recordings. Results arrive as CameraNotifyModel events on the event bus.
 */
public interface ICameraP2P {
    Map<String, List<String>> getPlaybackDataMonthCache();

    Map<String, List<TimePieceBean>> getPlaybackDataDayCache();

    boolean isPreviewOn();

    boolean isRecording();

    boolean isMuting();

    boolean isCameraMoving();

    boolean isTalkBacking();

    boolean isPlaybackStarting();

    /**
     * Returns the view the video is drawn into, placed at startX, startY with the given width and
     * height.
     */
    SurfaceView generateCameraView(int startX, int startY, int width, int height);

    void connect();

    void startPreview();

    /**
     * dayKey names a day; TestHome.record builds such keys as yyyyMMdd.
     */
    void playbackStart(String dayKey);

    void stopPreview();

    void disconnect();

    void snapShoot(String savePath, String fileName);

    void startRecord(String savePath, String fileName);

    void stopRecord();

    void startTalk();

    void stopTalk();

    void enableMute(boolean isMute);

    void playbackSeek(String time);

    void playbackStop();

    void playbackPause();

    void playbackResume();

    void requestPlaybackDayDateByMonth(int year, int month);

    void requestCurrentPlaybackDataTime();

    void requestPlaybackTimeSliceDataByDay(int year, int month, int day);

    void enableHd(boolean isHd);

    boolean isHDOn();

    int getCurViewHeight();

    int getCurViewWidth();

    void onDestroy();
}
