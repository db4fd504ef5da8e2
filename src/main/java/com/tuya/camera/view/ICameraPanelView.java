/*
 * Everything the panel's controlling code tells the camera screen: switching between live and
 * playback modes, button states, the recording time, the full-screen layout, the talk-back volume,
 * and the playback calendar and ruler data. The methods push state into the view. The few that
 * return values let the caller ask whether the calendar or the full-screen controls are showing.
 */
package com.tuya.camera.view;

import android.view.SurfaceView;

import com.tuya.cameralib.sdk.bean.PanelBean;
import com.tuya.cameralib.sdk.bean.TimePieceBean;

import java.util.List;
import java.util.Map;

/**
 * The camera panel: live view and playback, their buttons (status 0 disabled, 1 idle, 2 active),
 * the full-screen bars, the calendar and the time ruler.
 */
public interface ICameraPanelView {
    void updateTitle();

    void initWithPanelBean(PanelBean bean);

    void shift2MoniterMode();

    void shift2PlayBackMode();

    SurfaceView getCameraView();

    void toast(String tip);

    void toast(int resId);

    void setBtSnapStatus(int status);

    void setBtRecordStatus(int status);

    void setBtTalkbackStatus(int status);

    void setBtMuteStatus(int status);

    void setBtDataStatus(int status);

    void setBtPlayStatus(int status);

    void setBulbStatus(int status);

    void updateMonitorQualityBt(boolean isHeigh);

    void gotoActivity(Class<?> cls);

    void startRecordRefresh();

    void stopRecordRefresh();

    void updateRecordTime(String time);

    /**
     * Takes a map from month keys to day keys, the same shape that CalendarManager.addUsableDays
     * accepts.
     */
    void updateCalender(Map<String, List<String>> resultMap);

    void screenViewShift(boolean isPortrait, boolean isBackData);

    void screenToolBarShow(boolean show);

    boolean isScreenOperatorVisible();

    boolean showTalkBackVolume(int volumeValue);

    void hideVolumeDialog();

    void startLoading();

    void stopLoading();

    boolean isCalenderShowing();

    /**
     * The day's recorded pieces for the ruler. updateCurrentRulerViewScale takes an hour of the
     * day, such as 8.5.
     */
    void updateRulerView(List<TimePieceBean> dataPieceList);

    void updateCurrentRulerViewScale(float scale);

    void exit();

    void addViewToLayout(SurfaceView view);

    void updateResolutionFactor(String factor);

    void isSupoortWifi(boolean isWifi);

    void updateWifiSignal(String signal);

    void updateTemperatureSignal(String signal);

    void updateHumiditySignal(String signal);
}
