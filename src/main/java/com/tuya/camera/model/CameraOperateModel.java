/*
 * Connects a camera screen to the camera SDK object: each command is passed to an ITuyaSmartCamera
 * built in the constructor, and its asynchronous results come back as CameraNotifyModel events on
 * the SDK event bus. onEventMainThread routes each event by action to a handler that posts a
 * numeric message code to the shared SafeHandler, either directly or through
 * resultSuccess/resultError. The constructor registers for events, so onDestroy must be called to
 * unregister and destroy the camera. For the playback calendar, backDataInitInquiry stores a year
 * and month that the REQUEST_MONTH_DATE success branch reads once to ask for the previous month as
 * well. Recording time is kept in a TimerFormatCounter, which startVideoRecord replaces and
 * addRecordTimeCount advances.
 */
package com.tuya.camera.model;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.tuya.camera.utils.TimerFormatCounter;
import com.tuya.camera.widget.CalendarManager;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;
import com.tuya.cameralib.sdk.TuyaSmartCameraFactory;
import com.tuya.cameralib.sdk.bean.PanelBean;
import com.tuya.cameralib.sdk.bean.TimePieceBean;
import com.tuya.cameralib.sdk.event.CameraNotifyEvent;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.mode.PTZDirection;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import unnamed.MessageBuilder;
import unnamed.PathUtils;

public class CameraOperateModel extends BaseModel implements ICameraOperateMode, CameraNotifyEvent {

    /**
     * Created once per model from the DeviceBean; every command and state query in this class goes
     * through it.
     */
    private ITuyaSmartCamera mTuyaSmartCamera;

    /**
     * Directory given to snapShoot; snap creates it if missing. On the KITKAT-and-later branch it
     * equals mVideoPath.
     */
    private String mPicturePath;

    private String mVideoPath;

    /**
     * startVideoRecord replaces it so each recording counts from zero; addRecordTimeCount advances
     * it and getCurrentRecordTime reads it.
     */
    protected TimerFormatCounter mTimerFormatCounter;

    private static final String TAG = "CameraOperateModel";

    /**
     * -1 means no initial inquiry is pending. backDataInitInquiry sets both together and the
     * month-date success branch resets both together; if either is -1, that branch posts 2035
     * instead of asking for another month.
     */
    private int mInitInquiryYear = -1, mInitInquiryMonth = -1;
    /**
     * Set once in the constructor; isSupportWifi returns this copy and does not ask the camera
     * again.
     */
    private boolean isSupportWifi;

    @Override
    public void queryTemperature() {
        // Reads the value synchronously and reports through resultSuccess or resultError; no event
        // round trip is involved.
        getTemperatureSignal();
    }

    @Override
    public void queryHumidity() {
        getHumiditySignal();
    }

    @Override
    public void queryWifiSignal() {
        getWifiSignal();
    }


    /**
     * Registration comes first, so events from the SDK can reach this model from construction
     * until onDestroy unregisters it.
     */
    public CameraOperateModel(Context ctx, SafeHandler handler, DeviceBean deviceBean) {
        super(ctx, handler);
        TuyaSmartSdk.getEventBus().register(this);
        mTimerFormatCounter = new TimerFormatCounter();
        mTuyaSmartCamera = TuyaSmartCameraFactory.generateTuyaSmartCamera(deviceBean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPicturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TuyaTest/Camera";
            mVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TuyaTest/Camera";
        } else {
            mPicturePath = PathUtils.getDefaultPicturePath();
            mVideoPath = PathUtils.getDefaultVideoPath();
        }
        // Must stay after the camera is assigned, because it reads mTuyaSmartCamera; it may post
        // 2005 to the handler before the constructor returns.
        isDpSupportWifi();
    }

    @Override
    public PanelBean generatePanelInitBean() {
        PanelBean panelBean = new PanelBean();
        panelBean.setSupportBulb(mTuyaSmartCamera.isSupportBulb());
        // The open state is read only when a bulb is supported; otherwise the PanelBean keeps its
        // default value.
        if (panelBean.isSupportBulb()) {
            panelBean.setBulbOpen(mTuyaSmartCamera.isBulbOpen());
        }
        return panelBean;
    }

    private void connectEventDeal(CameraNotifyModel event) {
        // Success posts code 2033 with argument 0 and failure posts it with 1; any other status
        // posts nothing. The preview, snap and seek handlers use the same 0/1 pattern.
        switch (event.getStatus()) {
            case CameraNotifyModel.STATUS_SUCCESS:
                mHandler.sendMessage(MessageBuilder.create(2033, 0));
                break;
            case CameraNotifyModel.STATUS_FAIL:
                mHandler.sendMessage(MessageBuilder.create(2033, 1));
                break;
        }
    }

    private void previewEventDeal(CameraNotifyModel event) {
        // Only the START sub-action is reported; stop or other preview events are ignored.
        if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.START) {
            switch (event.getStatus()) {
                case CameraNotifyModel.STATUS_SUCCESS:
                    mHandler.sendMessage(MessageBuilder.create(2041, 0));
                    break;
                case CameraNotifyModel.STATUS_FAIL:
                    mHandler.sendMessage(MessageBuilder.create(2041, 1));
                    break;
            }
        }
    }

    private void snapEventDeal(CameraNotifyModel event) {
        switch (event.getStatus()) {

            case CameraNotifyModel.STATUS_SUCCESS:
                // The event object is passed through on both outcomes so the receiver gets it
                // either way.
                mHandler.sendMessage(MessageBuilder.create(2017, 0, event.getObj()));
                break;
            case CameraNotifyModel.STATUS_FAIL:
                mHandler.sendMessage(MessageBuilder.create(2017, 1, event.getObj()));
                break;
        }
    }

    private void recordEventDeal(CameraNotifyModel event) {

        // START success posts 2019 and START failure posts 2018; STOP success forwards the event
        // object with 2020, and STOP failure posts nothing.
        switch (event.getSubAction()) {

            case START:
                switch (event.getStatus()) {

                    case CameraNotifyModel.STATUS_SUCCESS:
                        mHandler.sendEmptyMessage(2019);
                        break;
                    case CameraNotifyModel.STATUS_FAIL:
                        mHandler.sendEmptyMessage(2018);
                        break;
                }
                break;

            case STOP:
                switch (event.getStatus()) {

                    case CameraNotifyModel.STATUS_SUCCESS:
                        mHandler.sendMessage(MessageBuilder.create(2020, event.getObj()));
                        break;
                    case CameraNotifyModel.STATUS_FAIL:
                        break;
                }
                break;
        }
    }

    private void talkEventDeal(CameraNotifyModel event) {
        // Same START/STOP scheme as recording with codes 2022, 2021 and 2023. VOICE forwards the
        // event object with 2015 whatever the status.
        switch (event.getSubAction()) {

            case START:
                switch (event.getStatus()) {

                    case CameraNotifyModel.STATUS_SUCCESS:
                        mHandler.sendEmptyMessage(2022);
                        break;
                    case CameraNotifyModel.STATUS_FAIL:
                        mHandler.sendEmptyMessage(2021);
                        break;
                }
                break;

            case STOP:
                switch (event.getStatus()) {

                    case CameraNotifyModel.STATUS_SUCCESS:
                        mHandler.sendEmptyMessage(2023);
                        break;
                    case CameraNotifyModel.STATUS_FAIL:
                        break;
                }
                break;
            case VOICE:
                mHandler.sendMessage(MessageBuilder.create(2015, event.getObj()));
                break;
        }
    }

    private void playbackEventDeal(CameraNotifyModel event) {
        switch (event.getSubAction()) {

            case START:
                switch (event.getStatus()) {

                    case CameraNotifyModel.STATUS_SUCCESS:
                        mHandler.sendMessage(MessageBuilder.create(2025, event.getObj()));
                        break;
                    case CameraNotifyModel.STATUS_FAIL:
                        // A failed playback start is reported through resultError with code 2039
                        // instead of a plain message.
                        resultError(2039, "", "play error");
                        break;
                }
                break;

            case STOP:
                switch (event.getStatus()) {

                    case CameraNotifyModel.STATUS_SUCCESS:
                        // Posts 2023, the same code that a successful talk stop posts.
                        mHandler.sendEmptyMessage(2023);
                        break;
                    case CameraNotifyModel.STATUS_FAIL:
                        break;
                }
                break;

            case SEEK:

                switch (event.getStatus()) {

                    case CameraNotifyModel.STATUS_SUCCESS:
                        mHandler.sendMessage(MessageBuilder.create(2027, 0));
                        break;
                    case CameraNotifyModel.STATUS_FAIL:
                        mHandler.sendMessage(MessageBuilder.create(2027, 1));
                        break;
                }
                break;

            case PAUSE:

                switch (event.getStatus()) {

                    case CameraNotifyModel.STATUS_SUCCESS:
                        mHandler.sendEmptyMessage(2026);
                        break;
                    case CameraNotifyModel.STATUS_FAIL:
                        break;
                }
                break;

            case RESUME:

                switch (event.getStatus()) {

                    case CameraNotifyModel.STATUS_SUCCESS:
                        // Resume success posts 2025, the code start success uses, but without the
                        // event object.
                        mHandler.sendEmptyMessage(2025);
                        break;
                    case CameraNotifyModel.STATUS_FAIL:
                        break;
                }
                break;

            case REQUEST_DAY_DATE:
                switch (event.getStatus()) {
                    case CameraNotifyModel.STATUS_SUCCESS:
                        resultSuccess(2045, event.getObj());
                        break;
                    case CameraNotifyModel.STATUS_FAIL:
                        // The event object is cast to String and used as the error code here, so
                        // for a failed day request it must hold a String.
                        resultError(2046, (String) event.getObj(), event.getErrorMsg());
                        break;

                }
                break;

            case REQUEST_MONTH_DATE:
                // Only success is handled; a failed month request posts nothing.
                switch (event.getStatus()) {

                    case CameraNotifyModel.STATUS_SUCCESS:
                        // backDataInquiry leaves both fields at -1, so its responses post 2035
                        // straight away. After an initial inquiry this branch sends one more
                        // request, and 2035 comes only when that request's success event arrives.
                        if (mInitInquiryMonth == -1 || mInitInquiryYear == -1) {
                            mHandler.sendEmptyMessage(2035);
                            return;
                        }
                        // On the initial inquiry, also request the month before
                        int preMonth = mInitInquiryMonth - 1;
                        int preMonthYear = mInitInquiryYear;
                        // Wraps the year: month 1 of year Y gives preMonth 0, which becomes month
                        // 12 of year Y-1. Month 5 of year Y simply gives month 4 of year Y.
                        if (preMonth <= 0) {
                            preMonth = 12;
                            preMonthYear--;
                        }
                        mTuyaSmartCamera.requestPlaybackDayDateByMonth(preMonthYear, preMonth);
                        // Resetting before the response arrives makes the previous-month success
                        // take the branch at the top and post 2035, so exactly one extra request
                        // is sent.
                        mInitInquiryMonth = -1;
                        mInitInquiryYear = -1;
                        break;
                }
                break;
            case OVER:
                // Posts 2026, the same code that a successful pause posts.
                mHandler.sendEmptyMessage(2026);
                break;
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {

        L.d(TAG, "CameraNotifyModel " + event.toString());

        // Dispatches on the event's action; actions not listed here are logged above and otherwise
        // ignored.
        switch (event.getAction()) {
            case CONNECT:
                connectEventDeal(event);
                break;
            case PREVIEW:
                previewEventDeal(event);
                break;
            case SNAP:
                snapEventDeal(event);
                break;
            case RECORD:
                recordEventDeal(event);
                break;
            case PLAYBACK_DATA:
                playbackEventDeal(event);
                break;
            case TALK:
                talkEventDeal(event);
                break;
            case MUTE_SET:
                // Reports the mute state read from the camera after the change, not a value
                // carried in the event.
                mHandler.sendMessage(MessageBuilder.create(2024, 0, mTuyaSmartCamera.isMuting()));
                break;
            case PLAYBACK_TIME:
                mHandler.sendMessage(MessageBuilder.create(2043, event.getObj()));
                break;
            case HD_STATUS:
                // SET_STATUS reports the HD state read after the change, or argument 1 on failure.
                // REQUEST_STATUS reports the current state through resultSuccess with 2014,
                // whatever the event status.
                if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.SET_STATUS) {
                    switch (event.getStatus()) {
                        case CameraNotifyModel.STATUS_SUCCESS:
                            mHandler.sendMessage(MessageBuilder.create(2016, 0, mTuyaSmartCamera.isHDOn()));
                            break;
                        case CameraNotifyModel.STATUS_FAIL:
                            mHandler.sendMessage(MessageBuilder.create(2016, 1));
                            break;
                    }

                } else if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.REQUEST_STATUS) {
                    resultSuccess(2014, mTuyaSmartCamera.isHDOn());
                }
                break;
            case WIFI_SIGNAL:
                parseWifiSignal(event);
                break;
            case BULB:
                parseBulbSignal(event);
                break;
        }

    }

    /***
     * 解析设置Bulb状态
     */
    private void parseBulbSignal(CameraNotifyModel event) {
        // Only SET_STATUS is handled. On success the bulb state is read back from the camera, and
        // on failure the event's error code and message are passed on.
        if (event.getSubAction() == CameraNotifyModel.SUB_ACTION.SET_STATUS) {
            switch (event.getStatus()) {
                case CameraNotifyModel.STATUS_SUCCESS: {
                    resultSuccess(2047, mTuyaSmartCamera.isBulbOpen());
                    break;
                }
                case CameraNotifyModel.STATUS_FAIL:
                    resultError(2048, event.getErrorCode(), event.getErrorMsg());
                    break;
            }
        }
    }

    /***
     * 查询dp id是否支持Wifi.
     */
    private void isDpSupportWifi() {
        // Read once here and kept in the field. The 2005 message is sent only when Wi-Fi signal is
        // supported.
        isSupportWifi = mTuyaSmartCamera.isSupportWifi();
        if (isSupportWifi) {
            //请求wifi信号量
            mHandler.sendEmptyMessage(2005);
        }
    }

    @Override
    public boolean isSupportWifi() {
        return isSupportWifi;
    }

    /***
     * 解析Wifi信号量
     */
    private void parseWifiSignal(CameraNotifyModel event) {
        // The value is converted with String.valueOf and a percent sign is appended, so 75 becomes
        // "75%". It is reported under code 2000, the same code getWifiSignal uses.
        String signal = String.valueOf(event.getObj());
        resultSuccess(2000, signal + "%");
    }

    /***
     * 查询Wifi信号量
     */
    private void getWifiSignal() {
        // A null or empty value falls back to "0", so the result always has the form "N%": 60
        // gives "60%" and null gives "0%".
        Object signal = mTuyaSmartCamera.getWifiSignalValue();
        String signalStr = "0";
        if (signal != null) {
            signalStr = String.valueOf(signal);
        }
        if (TextUtils.isEmpty(signalStr)) {
            signalStr = "0";
        }
        resultSuccess(2000, signalStr + "%");
    }

    /***
     * 查询温度信号量
     */
    private void getTemperatureSignal() {
        Object temper = mTuyaSmartCamera.getTemperatureSignalValue();
        if (temper != null) {
            // Temperature is sent without a unit suffix, unlike humidity and Wi-Fi, which get "%".
            resultSuccess(2001, String.valueOf(temper));
        } else {
            resultError(2003, "temperature_error", "null");
        }
    }

    /***
     * 查询湿度信号量
     */
    private void getHumiditySignal() {
        Object humidity = mTuyaSmartCamera.getHumiditySignalValue();
        if (humidity != null) {
            resultSuccess(2002, humidity + "%");
        } else {
            resultError(2004, "humidity_error", "null");
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops event delivery to this model; the camera is then destroyed through
        // the factory's static method, which takes no argument.
        TuyaSmartSdk.getEventBus().unregister(this);
        TuyaSmartCameraFactory.onDestroyTuyaSmartCamera();
    }

    @Override
    public void snap() {
        // The directory tree is created if missing before the SDK writes; the file name is the
        // current time in milliseconds. The result arrives as a SNAP event.
        File file = new File(mPicturePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mTuyaSmartCamera.snapShoot(mPicturePath, String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void startVideoRecord() {
        // Each recording counts its time from 00:00:00.
        mTimerFormatCounter = new TimerFormatCounter();
        // Same directory handling as snap; the outcome arrives as RECORD START events (2019 or
        // 2018).
        File file = new File(mVideoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mTuyaSmartCamera.startRecord(mVideoPath, String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void stopVideoRecord() {
        // A successful stop arrives as a RECORD STOP event, which forwards the event object with
        // 2020.
        mTuyaSmartCamera.stopRecord();
    }

    @Override
    public void startTalkBack() {
        mTuyaSmartCamera.startTalk();
    }

    @Override
    public void stopTalkBack() {
        mTuyaSmartCamera.stopTalk();
    }

    @Override
    public boolean isTalkBacking() {
        return mTuyaSmartCamera.isTalkBacking();
    }

    @Override
    public void mute() {
        // Flips the current mute state; the new state is reported when the MUTE_SET event arrives.
        mTuyaSmartCamera.enableMute(!mTuyaSmartCamera.isMuting());
    }

    @Override
    public void playMonitor(SurfaceView surfaceView) {
        // The outcome is reported by the PREVIEW START event as 2041 with argument 0 or 1.
        mTuyaSmartCamera.startPreview();
    }

    @Override
    public void stopPlayMonitor() {
        mTuyaSmartCamera.stopPreview();
    }

    @Override
    public void play(SurfaceView surfaceView, String date) {
        // The date string goes to the SDK as given; success arrives as PLAYBACK_DATA START with
        // code 2025.
        mTuyaSmartCamera.playbackStart(date);
    }

    @Override
    public void pause() {
        mTuyaSmartCamera.playbackPause();
    }

    @Override
    public void resume() {
        mTuyaSmartCamera.playbackResume();
    }

    @Override
    public void stop() {
        mTuyaSmartCamera.playbackStop();
    }

    @Override
    public void seekBackVideo(String time) {
        // The seek outcome arrives as a PLAYBACK_DATA SEEK event, posted as 2027 with argument 0
        // or 1.
        mTuyaSmartCamera.playbackSeek(time);
    }

    @Override
    public void monitorQualityShift(SurfaceView surfaceView) {
        // Flips HD; the HD_STATUS SET_STATUS event then reports the state read back from the
        // camera.
        mTuyaSmartCamera.enableHd(!mTuyaSmartCamera.isHDOn());
    }


    @Override
    public void backDataInitInquiry(int year, int month) {
        String key = CalendarManager.getYearMonthString(year, month);
        // A month already in the cache posts 2035 at once and leaves the initial-inquiry fields
        // unset, so the previous month is not requested either.
        if (mTuyaSmartCamera.getPlaybackDataMonthCache().containsKey(key)) {
            mHandler.sendEmptyMessage(2035);
            return;
        }
        // Stored before the request so the REQUEST_MONTH_DATE success branch sees them when the
        // response arrives.
        mInitInquiryYear = year;
        mInitInquiryMonth = month;
        mTuyaSmartCamera.requestPlaybackDayDateByMonth(year, month);
    }

    @Override
    public void backDataInquiry(int year, int month) {
        String key = CalendarManager.getYearMonthString(year, month);
        if (mTuyaSmartCamera.getPlaybackDataMonthCache().containsKey(key)) {
            mHandler.sendEmptyMessage(2035);
            return;
        }
        // Leaves the initial-inquiry fields untouched, so a success here ends with 2035 and no
        // extra request.
        mTuyaSmartCamera.requestPlaybackDayDateByMonth(year, month);
    }

    @Override
    public void backDataInquiryByDay(int year, int month, int day) {
        // The result arrives as a REQUEST_DAY_DATE event: 2045 with the event object, or 2046 with
        // an error.
        mTuyaSmartCamera.requestPlaybackTimeSliceDataByDay(year, month, day);
    }

    @Override
    public void connectIPC(String uid, String username, String pwd) {
        // The outcome arrives as a CONNECT event and is posted as 2033.
        mTuyaSmartCamera.connect();
    }

    @Override
    public void disconnectIPC() {
        mTuyaSmartCamera.disconnect();
    }

    @Override
    public Map<String, List<String>> getBackDataCache() {
        return mTuyaSmartCamera.getPlaybackDataMonthCache();
    }

    @Override

    public List<TimePieceBean> getBackDataTimePiece(String key) {
        // Map.get returns null when the day cache has no entry for the key.
        return mTuyaSmartCamera.getPlaybackDataDayCache().get(key);
    }

    @Override
    public boolean isMonitoring() {
        return mTuyaSmartCamera.isPreviewOn();
    }

    @Override
    public boolean isBackPlaying() {
        return mTuyaSmartCamera.isPlaybackStarting();
    }

    @Override
    public boolean isRecording() {
        return mTuyaSmartCamera.isRecording();
    }

    @Override
    public boolean isCameraMoving() {
        return mTuyaSmartCamera.isCameraMoving();
    }

    @Override
    public boolean isSupportPTZ() {
        return mTuyaSmartCamera.isSupportPTZ();
    }

    @Override
    public boolean isMuting() {
        return mTuyaSmartCamera.isMuting();
    }


    @Override
    public void startCameraMove(PTZDirection direction) {
        mTuyaSmartCamera.startPtz(direction);
    }

    @Override
    public void stopCameraMove() {
        mTuyaSmartCamera.stopPtz();
    }

    @Override
    public void addRecordTimeCount() {
        // Adds one second to the counter; the caller decides how often this is called.
        mTimerFormatCounter.addSecond();
    }

    @Override
    public String getCurrentRecordTime() {
        return mTimerFormatCounter.getTime();
    }

    @Override
    public String getCurrentDataBackDataStart(int year, int month, int day) {
        // Stays empty if the day cache is empty, the day key is missing or its list is empty;
        // otherwise it is the first slice's start time, in the order the cache holds them.
        String startTime = "";
        Map<String, List<TimePieceBean>> timePieceBeanMap = mTuyaSmartCamera.getPlaybackDataDayCache();
        if (!timePieceBeanMap.isEmpty()) {
            String key = CalendarManager.getDayString(year, month, day);
            List<TimePieceBean> list = timePieceBeanMap.get(key);
            if (list != null && !list.isEmpty()) {
                startTime = list.get(0).getStarttime();
            }
        }
        return startTime;

    }

    @Override
    public void clearBackDataCache() {
        // Clears both caches, so later inquiries can no longer answer from cache and must ask the
        // device.
        mTuyaSmartCamera.getPlaybackDataMonthCache().clear();
        mTuyaSmartCamera.getPlaybackDataDayCache().clear();
    }

    @Override
    public SurfaceView generateCameraView() {
        return mTuyaSmartCamera.generateCameraView(0, 0, 200, 200);
    }

    @Override
    public int getHeight() {
        return mTuyaSmartCamera.getCurViewHeight();
    }

    @Override
    public int getWidth() {
        return mTuyaSmartCamera.getCurViewWidth();
    }

    @Override
    public void requestCurrentBackDataTime() {
        mTuyaSmartCamera.requestCurrentPlaybackDataTime();

    }

    /***
     * 判断是否由缓存.
     */
    @Override
    public boolean hasBackDataCache() {
        // True only if both caches are non-empty; for example, months loaded with no day slices
        // yet gives false.
        return !(mTuyaSmartCamera.getPlaybackDataMonthCache().isEmpty() || mTuyaSmartCamera.getPlaybackDataDayCache().isEmpty());
    }

    @Override
    public void requestWifiSignal() {
        // The signal comes back as a WIFI_SIGNAL event, which parseWifiSignal reports under code
        // 2000.
        mTuyaSmartCamera.requestWifiSignal();
    }

    @Override
    public void operateBulb(boolean isOn) {
        // The outcome arrives as a BULB SET_STATUS event, which parseBulbSignal reports as 2047 or
        // 2048.
        mTuyaSmartCamera.enableBulbSwitch(isOn);
    }

}
