/*
 * Runs the camera panel screen: it turns user actions into calls on a camera operate model and
 * turns handler messages into view updates. The constructor looks up the device by the uuid in the
 * intent and reads its gateway's local key. When that gateway exists, it builds the model around
 * the shared mHandler and gives the view its initial panel data. Live monitoring and playback of a
 * recorded day are the two viewing modes; a switch confirmed during recording is held in mPlayInfo
 * until the record-stopped message arrives. Periodic work runs as handler messages that reschedule
 * themselves; onPause cancels those named in removeMessage, and onResume queries temperature and
 * humidity again.
 */
package com.tuya.camera.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;

import com.tutk.IOTC.Monitor;
import com.tuya.camera.R;
import com.tuya.camera.bean.PlayInfoBean;
import com.tuya.camera.model.CameraOperateModel;
import com.tuya.camera.model.ICameraOperateMode;
import com.tuya.camera.utils.Constants;
import com.tuya.camera.view.ICameraPanelView;
import com.tuya.camera.widget.CalendarManager;
import com.tuya.cameralib.sdk.bean.TimePieceBean;
import com.tuya.cameralib.sdk.mode.PTZDirection;
import com.tuya.cameralib.sdk.util.CameraUtils;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.GwBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.DialogUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.MessageHelper;
import unnamed.ToastHelper;

public class CameraPanelPresenter extends BasePresenter {
    public static final String EXTRA_CAMERA_UUID = "extra_camera_uuid";

    public static final String EXTRA_CAMERA_NAME = "extra_camera_name";

    public static final String EXTRA_CAMERA_PRODUCT_ID = "extra_camera_product_id";

    public static final int REQUEST_CAMERA_SETTING = 909;

    /**
     * Local message codes in the 9012–9017 range, handled in handleMessage next to the 20xx codes
     * that this class does not send itself, apart from 2036 and 2038.
     */
    private static final int MSG_REQUEST_WIFI_SIGNAL = 9015;
    private static final int MSG_REQUEST_TEMPERATURE = 9016;
    private static final int MSG_REQUEST_HUMIDITY = 9017;

    /**
     * Each of these three is posted with a delay and, except the screen-hide one, posts itself
     * again from handleMessage.
     */
    private static final int MSG_HIDE_SCREEN_OPERATE = 9012;
    private static final int MSG_RULER_VIEW_UPDATE_MINUTE = 9013;
    private static final int MSG_UPDATE_RESOLUTION_FACTOR = 9014;

    private static final String TAG = "CameraPresenterHuohuo";

    private Context mContext;
    private ICameraPanelView mView;

    protected String mUuid;

    private String mDeviceName;

    protected String mProductId;

    private boolean mIsShareDev = false;

    /**
     * Read from the device's gateway in the constructor and passed to connectIPC as the password
     * argument.
     */
    private String mLocalKey;

    /**
     * Set by onPause to remember which mode was stopped, read by onResume to restore it, and
     * cleared at the end of onResume.
     */
    private boolean mIsPauseMonitoring = false;
    private boolean mIsPauseBackPlaying = false;

    /**
     * True while the screen is in landscape, as set in onConfigurationChanged; it gates the
     * toolbar toggling in videoViewClick.
     */
    private boolean mIsAllScreen = false;

    private DeviceBean mDeviceBean;

    private ICameraOperateMode mModel;

    /**
     * The shift a confirmed dialog waits to make until the recording has stopped.
     */
    private PlayInfoBean mPlayInfo;

    public enum CameraDirection {
        LEFT, RIGHT, UP, DOWN
    }

    /**
     * The model and the view's init data are created only when the gateway lookup returns
     * non-null, and the model receives mHandler so its results can reach handleMessage.
     */
    public CameraPanelPresenter(Context context, Intent intent, ICameraPanelView cameraView) {
        super(context);
        mContext = context;
        mView = cameraView;
        mUuid = intent.getStringExtra(EXTRA_CAMERA_UUID);
        mDeviceBean = TuyaUser.getDeviceInstance().getDev(mUuid);
        mDeviceName = mDeviceBean.getName();
        mProductId = mDeviceBean.getProductId();
        mIsShareDev = mDeviceBean.isShare;
        GwWrapperBean gwWrapperBean = TuyaSmartDevice.getInstance().getGw(mDeviceBean.getDevId());
        if (gwWrapperBean != null) {
            GwBean selectedGwBean = gwWrapperBean.getGwBean();
            mLocalKey = selectedGwBean.getLocalKey();
            mModel = new CameraOperateModel(context, mHandler, mDeviceBean);
            mView.initWithPanelBean(mModel.generatePanelInitBean());
        }
    }

    public boolean isShareDev() {
        return mIsShareDev;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setMonitor(Monitor view) {

    }

    /**
     * When Wi-Fi is supported, the first signal request is sent after 2 s, and each request
     * schedules the next one 15 s later; otherwise any pending request is dropped.
     */
    public void isSupportWifi() {
        if (mModel.isSupportWifi()) {
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_WIFI_SIGNAL, 2000);
        } else {
            mHandler.removeMessages(MSG_REQUEST_WIFI_SIGNAL);
        }
    }

    /**
     * An offline device gets only a toast; online, loading starts and the connect result arrives
     * as message 2033.
     */
    public void connect() {
        if (mDeviceBean.getIsOnline()) {
            mView.startLoading();
            mModel.connectIPC(mUuid, "admin", mLocalKey);
        } else {
            ToastHelper.showToast(mContext, R.string.title_device_offline);
        }
    }


    public void snapClick() {
        mModel.snap();
    }

    /**
     * Loading is shown for both start and stop, and is cleared by 2019 (started), 2020 (saved) or
     * 2018 (failed).
     */
    public void videoRecordClick() {
        mView.startLoading();
        if (mModel.isRecording()) {
            mModel.stopVideoRecord();
        } else {
            mModel.startVideoRecord();
        }
    }

    public void talkBackClick() {
        if (mModel.isTalkBacking()) {
            mModel.stopTalkBack();
        } else {
            mModel.startTalkBack();
        }
    }

    public void stopTalkBack() {
        mModel.stopTalkBack();
    }

    public void muteClick() {
        mModel.mute();
    }

    public void backVideoSeek(String time) {
        mView.startLoading();
        mModel.seekBackVideo(time);
    }

    /**
     * Stops the ruler refresh and any live monitor before playback, so the two modes never run
     * together.
     */
    private void shift2BackDataPlay(final int year, final int month, final int day) {
        mHandler.removeMessages(MSG_RULER_VIEW_UPDATE_MINUTE);
        if (mModel.isMonitoring()) {
            mModel.stopPlayMonitor();
        }
        mView.startLoading();
        // A non-empty start time means the day's records are already cached, so playback starts at
        // once; otherwise a by-day query is sent and its reply arrives as 2045 or 2046.
        String startTime = mModel.getCurrentDataBackDataStart(year, month, day);
        if (TextUtils.isEmpty(startTime)) {
            mModel.backDataInquiryByDay(year, month, day);
        } else {
            String key = CalendarManager.getDayString(year, month, day);
            playBackDataUpdateView(key);
        }
    }

    /**
     * Does nothing if already monitoring. While recording, the user must confirm. Confirming stops
     * the recording and then shifts (2020 → 2038), and cancelling puts the view back into playback
     * mode.
     */
    public void requestShift2Monitor() {
        if (!mModel.isMonitoring()) {
            if (mModel.isRecording()) {
                DialogUtil.createConfirmDialog(mContext, mContext.getString(R.string.point_out), mContext.getString(R.string.pps_video_shift_tip), mContext.getString(R.string.Confirm), mContext.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            mPlayInfo = new PlayInfoBean(1, null);
                            mModel.stopVideoRecord();
                        } else {
                            mView.shift2PlayBackMode();
                        }
                    }
                }).show();
            } else {
                playMonitor();
            }
        }
    }

    /**
     * Mirror of requestShift2Monitor for playback: a no-op while already playing back, and the
     * chosen day is kept as its CalendarManager day string so requestPlayDeal can rebuild year,
     * month and day from it later.
     */
    public void requestShift2PlayBack(final int year, final int month, final int day) {
        if (!mModel.isBackPlaying()) {
            if (mModel.isRecording()) {
                DialogUtil.createConfirmDialog(mContext, mContext.getString(R.string.point_out), mContext.getString(R.string.pps_video_shift_tip), mContext.getString(R.string.Confirm), mContext.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            // Mode 2 marks playback in PlayInfoBean; requestPlayDeal treats any
                            // other mode as live monitoring.
                            mPlayInfo = new PlayInfoBean(2, CalendarManager.getDayString(year, month, day));
                            mModel.stopVideoRecord();
                        } else {
                            mView.shift2MoniterMode();
                        }
                    }
                }).show();
            } else {
                shift2BackDataPlay(year, month, day);
            }
        }
    }

    /**
     * Playback is stopped first, and playMonitor is only asked for when not already monitoring;
     * the result arrives as 2041.
     */
    private void playMonitor() {
        mHandler.removeMessages(MSG_RULER_VIEW_UPDATE_MINUTE);
        if (mModel.isBackPlaying()) {
            mModel.stop();
        }
        if (!mModel.isMonitoring()) {
            mView.startLoading();
            mModel.playMonitor(mView.getCameraView());
        }
    }

    public void chooseCalenderData(int year, int month, int day) {
        mView.startLoading();
        mModel.backDataInquiryByDay(year, month, day);
    }

    /**
     * Toggles between pause and resume based on whether playback is currently running.
     */
    public void backVideoPlayClick() {
        if (mModel.isBackPlaying()) {
            mModel.pause();
        } else {
            mModel.resume();
        }
    }

    public void operateBulb(boolean isOpen) {
        mModel.operateBulb(isOpen);
    }

    public void showBackDataCalender(int curYear, int curMonth) {
        mModel.backDataInitInquiry(curYear, curMonth);
    }

    /**
     * Picks the month next to the shown one and queries its records, rolling the year at the
     * edges: (Y, 1, isPre=true) gives (Y-1, 12), and (Y, 12, isPre=false) gives (Y+1, 1).
     */
    public void updateCache(int curYear, int curMonth, boolean isPre) {
        int cacheYear = curYear;
        int cacheMonth = curMonth;
        if (isPre) {
            if (curMonth == 1) {
                cacheMonth = 12;
                cacheYear--;
            } else {
                cacheMonth--;
            }
        } else {
            if (curMonth == 12) {
                cacheMonth = 1;
                cacheYear++;
            } else {
                cacheMonth++;
            }
        }
        mModel.backDataInquiry(cacheYear, cacheMonth);
    }

    /**
     * On success (arg1 0) obj is a Boolean: muting sets status 1, not muting sets 2. A failure
     * also sets status 1, the same mapping uiStatusUpdate uses.
     */
    private void muteCallback(Message msg) {
        if (msg.arg1 == 0) {
            boolean isMuting = (boolean) msg.obj;
            if (isMuting) {
                mView.setBtMuteStatus(1);
            } else {
                mView.setBtMuteStatus(2);
            }
        } else {
            mView.setBtMuteStatus(1);
        }
    }

    /**
     * Here obj is a Result that wraps the Boolean, whereas monitorQualityShiftCallback reads a
     * bare Boolean from obj.
     */
    private void qualityUpdate(Message msg) {
        boolean isHigh = (boolean) ((Result) msg.obj).getObj();
        mView.updateMonitorQualityBt(isHigh);
    }

    private void monitorQualityShiftCallback(Message msg) {
        mView.stopLoading();
        if (msg.arg1 == 0) {
            boolean isHigh = (boolean) msg.obj;
            mView.updateMonitorQualityBt(isHigh);
            mView.toast(R.string.success);
        } else {
            mView.toast(R.string.fail);
        }
    }

    private void seekCallback(Message msg) {
        mView.stopLoading();
        if (msg.arg1 == 0) {
            mView.toast(R.string.success);
        } else {
            mView.toast(R.string.fail);
        }
    }


    /**
     * The toast depends on whether the Result's errorCode is "-14". After it, the panel tries to
     * go back to live monitoring, which shows the confirm dialog if a recording is running.
     */
    private void playBackDataFailCallback(Message msg) {
        mView.stopLoading();
        mView.setBtPlayStatus(1);
        if ("-14".equals(((Result) msg.obj).errorCode)) {
            mView.toast(R.string.pps_flashback_used);
        } else {
            mView.toast(R.string.pps_flashback_failed);
        }
        requestShift2Monitor();
    }

    public void monitorQualityShift() {
        mView.startLoading();
        mModel.monitorQualityShift(mView.getCameraView());
    }


    /**
     * Each case updates the view or the model and some reschedule themselves; every message,
     * handled or not, is then passed on to super.handleMessage, whose result is returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A temperature or humidity reply schedules the next query 3 s later; the
            // MSG_REQUEST_* cases only query, so the loop keeps going only while replies keep
            // arriving.
            case 2001:
                updateTemperatureSignalCallback(msg);
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_TEMPERATURE, 3 * 1000);
                break;
            case 2002:
                updateHumiditySignalCallback(msg);
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_HUMIDITY, 3 * 1000);
                break;

            // 2003 and 2004 clear the shown value by passing null through the callbacks, yet the
            // polling goes on.
            case 2003:
                updateTemperatureSignalCallback(null);
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_TEMPERATURE, 3 * 1000);
                break;

            case 2004:
                updateHumiditySignalCallback(null);
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_HUMIDITY, 3 * 1000);
                break;

            // Tells the view whether Wi-Fi is supported and asks the model for the signal once.
            case 2005:
                mView.isSupoortWifi(mModel.isSupportWifi());
                mModel.queryWifiSignal();
                break;

            case 2000:
                updateWifiSignalCallback(msg);
                break;
            // obj carries epoch seconds as a long, so the later ×1000 does not overflow int.
            case 2043:
                long time = (long) msg.obj;
                L.d(TAG, "time " + time);
                float timeF = translateTime2F(time);
                L.d(TAG, "timeF " + timeF);
                mView.updateCurrentRulerViewScale(timeF);
                break;
            // Refreshes the shown width*height every 2 s once 2033 has started it, until
            // removeMessage cancels it.
            case MSG_UPDATE_RESOLUTION_FACTOR:
                mView.updateResolutionFactor(mModel.getWidth() + "*" + mModel.getHeight());
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_RESOLUTION_FACTOR, 2 * 1000);
                break;
            // After the connect result, the resolution refresh starts 1 s later and Wi-Fi polling
            // is set up, whether the connect succeeded or failed.
            case 2033:
                connectIPCCallback(msg);
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_RESOLUTION_FACTOR, 1000);
                isSupportWifi();
                break;
            case 2041:
                monitorCallback(msg);
                break;
            case 2040:
                mView.setBtPlayStatus(1);
                break;
            case 2026:
                mHandler.removeMessages(MSG_RULER_VIEW_UPDATE_MINUTE);
                mView.setBtPlayStatus(1);
                break;
            case 2024:
                muteCallback(msg);
                break;
            case 2048:
                mView.toast(R.string.fail);
                break;
            // Volume levels are shown only while talkback is active, so late readings after it
            // stops are ignored.
            case 2015:
                if (mModel.isTalkBacking()) {
                    mView.showTalkBackVolume((int) msg.obj);
                }
                break;
            case 2021:
                mView.setBtTalkbackStatus(1);
                mView.toast(R.string.fail);
                mView.hideVolumeDialog();
                break;

            case 2022:
                mView.setBtTalkbackStatus(2);
                mView.toast(R.string.success);
                break;
            case 2023:
                mView.setBtTalkbackStatus(1);
                mView.hideVolumeDialog();
                break;
            case 2039:
                playBackDataFailCallback(msg);
                break;
            case 2035:
                mView.setBtDataStatus(2);
                mView.updateCalender(mModel.getBackDataCache());
                break;
            case 2025:
                mView.stopLoading();
                mView.shift2PlayBackMode();
                mView.setBtPlayStatus(2);
                // Playing: the ruler follows the playing time from now on, every 30 s.
                mHandler.removeMessages(MSG_RULER_VIEW_UPDATE_MINUTE);
                mHandler.sendEmptyMessage(MSG_RULER_VIEW_UPDATE_MINUTE);
                break;
            case 2038:
                requestPlayDeal(msg);
                break;
            case 2027:
                seekCallback(msg);
                break;


            case 2014:
                qualityUpdate(msg);
                break;
            case 2016:
                monitorQualityShiftCallback(msg);
                break;


            case 2017:
                snapCallback(msg);
                break;
            case 2047:
                bulbOperateSuccDeal(msg);
                break;


            // Recording started: the 2036 tick begins 1 s later and then repeats each second to
            // advance the shown record time.
            case 2019:
                mView.stopLoading();
                mView.startRecordRefresh();
                mView.setBtRecordStatus(2);
                mHandler.sendEmptyMessageDelayed(2036, 1000);
                break;
            case 2020:
                mView.stopLoading();
                mView.toast(R.string.pps_video_saved);
                mView.stopRecordRefresh();
                mView.setBtRecordStatus(1);
                mHandler.removeMessages(2036);
                // A mode switch confirmed while recording is forwarded as 2038, so it continues
                // after the recording is saved.
                if (mPlayInfo != null) {
                    mHandler.sendMessage(MessageHelper.createMessage(2038, mPlayInfo));
                    mPlayInfo = null;
                }
                break;
            // Each tick adds one to the model's record time count; 2020 and 2018 remove pending
            // ticks, and removeMessage does not.
            case 2036:
                mModel.addRecordTimeCount();
                mView.updateRecordTime(mModel.getCurrentRecordTime());
                mHandler.sendEmptyMessageDelayed(2036, 1000);
                break;
            case 2018:
                mView.stopLoading();
                mView.toast(R.string.fail);
                mView.stopRecordRefresh();
                mView.setBtRecordStatus(1);
                mHandler.removeMessages(2036);
                break;
            case 2045:
                backDataByDayCallbackSucc(msg);
                break;
            case 2046:
                backDataByDayCallbackFail(msg);
                break;

            // Asks for the current playback time every 30 s; the reply comes back as 2043 and
            // moves the ruler.
            case MSG_RULER_VIEW_UPDATE_MINUTE:
                mModel.requestCurrentBackDataTime();
                mHandler.sendEmptyMessageDelayed(MSG_RULER_VIEW_UPDATE_MINUTE, 30 * 1000);
                break;

            case MSG_HIDE_SCREEN_OPERATE:
                mView.screenToolBarShow(false);
                break;

            // Runs first 2 s after isSupportWifi and then every 15 s until removed.
            case MSG_REQUEST_WIFI_SIGNAL:
                mModel.requestWifiSignal();
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_WIFI_SIGNAL, 15 * 1000);

                break;
            case MSG_REQUEST_TEMPERATURE:
                mModel.queryTemperature();
                break;
            case MSG_REQUEST_HUMIDITY:
                mModel.queryHumidity();
                break;
        }

        return super.handleMessage(msg);
    }

    private void bulbOperateSuccDeal(Message msg) {
        Result result = (Result) msg.obj;
        boolean isOpenNow = (boolean) result.getObj();
        mView.setBulbStatus(isOpenNow ? 2 : 1);
    }

    private void updateWifiSignalCallback(Message msg) {
        Result result = (Result) msg.obj;
        mView.updateWifiSignal(String.valueOf(result.getObj()));

    }

    private void updateTemperatureSignalCallback(Message msg) {
        if (msg == null) {
            mView.updateTemperatureSignal(null);
        } else {
            Result result = (Result) msg.obj;
            String temperature = Constants.translateTemperatureUnit(mContext, String.valueOf(result.getObj()));
            mView.updateTemperatureSignal(temperature);
        }
    }

    private void updateHumiditySignalCallback(Message msg) {
        if (msg == null) {
            mView.updateHumiditySignal(null);
        } else {
            Result result = (Result) msg.obj;
            mView.updateHumiditySignal(String.valueOf(result.getObj()));
        }

    }

    /**
     * Converts a time string to fractional hours in the same way as the long overload, through the
     * CameraUtils field getters.
     */
    private float translateTime2F(String time) {
        int hour = CameraUtils.getHourFromTime(time);
        int minute = CameraUtils.getMinuteFromTime(time);
        int second = CameraUtils.getSecondFromTime(time);
        return hour + (minute * 60 + second) * 1.0f / 3600;
    }


    /**
     * Converts epoch seconds to hours of the day in the default calendar's time zone, e.g.
     * 14:30:36 gives 14 + (1800 + 36) / 3600 ≈ 14.51.
     */
    private float translateTime2F(long time) {
        Date date = new Date(time * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        float hoursF = 0;
        // Any timestamp whose year falls before 2000 maps to 0.
        if (calendar.get(Calendar.YEAR) < 2000) {
            hoursF = 0;
        } else {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            hoursF = hour + (minute * 60 + second) * 1.0f / 3600;
        }

        return hoursF;
    }

    /**
     * On success the model's camera view is added to the layout and monitoring starts on it;
     * loading stays on until 2041 arrives. On failure, loading ends with a toast.
     */
    private void connectIPCCallback(Message msg) {
        if (msg.arg1 == 0) {
            mView.addViewToLayout(mModel.generateCameraView());
            mModel.playMonitor(mView.getCameraView());
        } else {
            mView.stopLoading();
            mView.toast(R.string.pps_connectipc_failed);
        }
    }

    /**
     * The text of msg.obj is appended after the saved or failed label in both cases.
     */
    private void snapCallback(Message msg) {
        if (msg.arg1 == 0) {
            mView.setBtSnapStatus(2);
            mView.toast(mContext.getString(R.string.pps_photo_saved) + ":" + msg.obj.toString());
        } else {
            mView.setBtSnapStatus(1);
            mView.toast(mContext.getString(R.string.fail) + ":" + msg.obj.toString());
        }
    }

    /**
     * Unlike the other callbacks, failure here is arg1 == 1; any other value counts as success and
     * switches the view to monitor mode.
     */
    private void monitorCallback(Message msg) {
        mView.stopLoading();
        if (msg.arg1 == 1) {
            mView.toast(mContext.getString(R.string.fail) + ":" + msg.obj.toString());
        } else {
            mView.shift2MoniterMode();
        }
    }

    /**
     * Handles the deferred switch sent from case 2020. For playback, cached record data plays the
     * stored day key directly; otherwise the day is parsed back into year, month and day and goes
     * through shift2BackDataPlay.
     */
    private void requestPlayDeal(Message msg) {
        PlayInfoBean playInfo = (PlayInfoBean) msg.obj;
        if (playInfo.getMode() == 2) {
            String day = playInfo.getKey();
            if (mModel.hasBackDataCache()) {
                playBackDataUpdateView(day);
            } else {
                shift2BackDataPlay(CalendarManager.getYear(day), CalendarManager.getMonth(day), CalendarManager.getDay(day));
            }
        } else {
            mModel.playMonitor(mView.getCameraView());
        }
    }

    /**
     * A null result or the key "none" both lead to the no-records toast and playback mode with
     * monitoring stopped; any other string is the day key to play.
     */
    private void backDataByDayCallbackSucc(Message msg) {
        Result result = (Result) msg.obj;
        if (result.getObj() == null) {
            mView.toast(R.string.ipc_playback_no_records_today);
            mView.stopLoading();
            mView.shift2PlayBackMode();
            mModel.stopPlayMonitor();
        } else {
            String key = (String) result.getObj();
            if ("none".equals(key)) {
                mView.stopLoading();
                mView.toast(R.string.ipc_playback_no_records_today);
                mView.shift2PlayBackMode();
                mModel.stopPlayMonitor();
            } else {
                playBackDataUpdateView(key);
            }
        }

    }


    /**
     * Starts playback of the keyed day on the camera view and draws that day's time pieces on the
     * ruler.
     */
    private void playBackDataUpdateView(String key) {
        mModel.play(mView.getCameraView(), key);
        List<TimePieceBean> dataPieceList = mModel.getBackDataTimePiece(key);
        mView.updateRulerView(dataPieceList);
    }

    /**
     * Empty error code gives a generic failure toast, "1003" shows the Result's own error text,
     * and every other code shows the record-not-found toast.
     */
    private void backDataByDayCallbackFail(Message msg) {
        mView.stopLoading();
        mView.shift2PlayBackMode();
        Result result = (Result) msg.obj;
        if (result.getErrorCode().isEmpty()) {
            mView.toast(R.string.fail);
        } else if (TextUtils.equals(result.getErrorCode(), "1003")) {
            mView.toast(result.getError());

        } else {
            mView.toast(R.string.pps_record_notfound);
        }

    }

    /**
     * Cancels the ruler, resolution, Wi-Fi, temperature and humidity messages; the record tick
     * 2036 and the screen-hide message stay queued.
     */
    private void removeMessage() {
        mHandler.removeMessages(MSG_RULER_VIEW_UPDATE_MINUTE);
        mHandler.removeMessages(MSG_UPDATE_RESOLUTION_FACTOR);
        mHandler.removeMessages(MSG_REQUEST_WIFI_SIGNAL);
        mHandler.removeMessages(MSG_REQUEST_TEMPERATURE);
        mHandler.removeMessages(MSG_REQUEST_HUMIDITY);

    }

    /**
     * Only REQUEST_CAMERA_SETTING results are handled: result codes 11100 and 11102 close the
     * panel, and otherwise a non-null data carries a possible new name and a format flag.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA_SETTING) {
            if (resultCode == 11100) {
                mView.exit();
            } else if (resultCode == 11102) {
                mView.exit();
            } else if (data != null) {
                String newDevName = data.getStringExtra(EXTRA_CAMERA_NAME);
                if (!TextUtils.isEmpty(newDevName) && !mDeviceName.equals(newDevName)) {
                    mDeviceName = newDevName;
                    mView.updateTitle();
                }

                // After the format flag, the cached record data is cleared. If playback was paused
                // by onPause and onResume has not yet cleared that flag, the flag is dropped and
                // the panel asks for live monitoring instead of resuming playback.
                boolean hasFormart = data.getBooleanExtra("extra_has_formart_sdcard", false);
                if (hasFormart) {
                    mModel.clearBackDataCache();
                    if (mIsPauseBackPlaying) {
                        mIsPauseBackPlaying = false;
                        requestShift2Monitor();
                    }
                }

            }
        }
    }

    /**
     * The work is posted to mHandler, so it runs after this call returns. Landscape turns on full
     * screen and hides the toolbar after 3 s unless recording; portrait cancels that hide. Both
     * then resync the buttons.
     */
    public void onConfigurationChanged(final Configuration newConfig) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean isPortrait;
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {  //竖屏
                    isPortrait = true;
                } else { // ORIENTATION_LANDSCAPE 横屏
                    isPortrait = false;
                }
                mView.screenViewShift(isPortrait, mModel.isBackPlaying());
                if (!isPortrait) {
                    mIsAllScreen = true;
                    if (!mModel.isRecording()) {
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SCREEN_OPERATE, 3000);
                    }
                    uiStatusUpdate();
                } else {
                    mHandler.removeMessages(MSG_HIDE_SCREEN_OPERATE);
                    mIsAllScreen = false;
                    uiStatusUpdate();
                }
            }
        });
    }

    /**
     * Resets every button from the model's current state: record, play, talkback use 2 for active
     * and 1 otherwise. The data button is 0 while monitoring, else 2 or 1 by calendar visibility.
     * Mute mirrors muteCallback.
     */
    private void uiStatusUpdate() {
        if (mModel.isRecording()) {
            mView.setBtRecordStatus(2);
        } else {
            mView.setBtRecordStatus(1);
        }

        if (mModel.isBackPlaying()) {
            mView.setBtPlayStatus(2);
        } else {
            mView.setBtPlayStatus(1);
        }

        if (mModel.isMonitoring()) {
            mView.setBtDataStatus(0);
        } else {
            if (mView.isCalenderShowing()) {
                mView.setBtDataStatus(2);
            } else {
                mView.setBtDataStatus(1);
            }
        }

        if (mModel.isTalkBacking()) {
            mView.setBtTalkbackStatus(2);
        } else {
            mView.setBtTalkbackStatus(1);
        }

        if (mModel.isMuting()) {
            mView.setBtMuteStatus(1);
        } else {
            mView.setBtMuteStatus(2);
        }

    }

    public boolean isAllScreenStatus() {
        return mIsAllScreen;
    }

    /**
     * Only in full screen and while not recording does a tap toggle the toolbar's visibility.
     */
    public void videoViewClick() {
        if (mIsAllScreen && !mModel.isRecording()) {
            boolean showOperate = !mView.isScreenOperatorVisible();
            mView.screenToolBarShow(showOperate);
        }
    }

    /**
     * A move starts only while monitoring, with PTZ supported and no move already running; each
     * enum value maps to the PTZDirection of the same name.
     */
    public void startCameraMove(CameraDirection direction) {
        if (mModel.isMonitoring() && !mModel.isCameraMoving() && mModel.isSupportPTZ()) {
            switch (direction) {
                case LEFT:
                    mModel.startCameraMove(PTZDirection.LEFT);
                    break;
                case RIGHT:
                    mModel.startCameraMove(PTZDirection.RIGHT);
                    break;
                case UP:
                    mModel.startCameraMove(PTZDirection.UP);
                    break;
                case DOWN:
                    mModel.startCameraMove(PTZDirection.DOWN);
                    break;
            }
        }
    }


    public void stopCameraMove() {
        if (mModel.isCameraMoving()) {
            mModel.stopCameraMove();
        }
    }

    /**
     * Online, only the first matching state is stopped, checked in order: playback (paused),
     * monitor, talkback, recording. Only the first two set a flag for onResume to restore.
     */
    public void onPause() {
        if (mDeviceBean.getIsOnline()) {
            if (mModel.isBackPlaying()) {
                mModel.pause();
                mIsPauseBackPlaying = true;
            } else if (mModel.isMonitoring()) {
                mModel.stopPlayMonitor();
                mIsPauseMonitoring = true;
            } else if (mModel.isTalkBacking()) {
                mModel.stopTalkBack();
            } else if (mModel.isRecording()) {
                mModel.stop();
            }
        }

        removeMessage();
    }

    /**
     * Restores the mode that onPause flagged, monitoring taking precedence, then clears both
     * flags. The two queries also restart the temperature and humidity loops, since their replies
     * reschedule them.
     */
    public void onResume() {
        if (mDeviceBean.getIsOnline()) {
            if (mIsPauseMonitoring) {
                mView.startLoading();
                mModel.playMonitor(mView.getCameraView());
            } else if (mIsPauseBackPlaying) {
                mModel.resume();
            }
        }

        mIsPauseMonitoring = false;
        mIsPauseBackPlaying = false;

        mModel.queryTemperature();
        mModel.queryHumidity();
    }

    /**
     * The IPC is disconnected before the model is destroyed; mModel is cast to BaseModel to reach
     * its onDestroy.
     */
    @Override
    public void onDestroy() {
        mModel.disconnectIPC();
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }


}
