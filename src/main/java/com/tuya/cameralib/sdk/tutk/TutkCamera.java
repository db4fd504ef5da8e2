/*
 * Drives one TUTK peer-to-peer camera behind the P2PCamera interface: live preview, SD-card
 * playback, talk, mute, snapshots, recording and HD switching. connect fetches camera info over
 * HTTP, derives a password and opens the link, and the listener callbacks then run a fixed chain:
 * live channel started, playback channel entered and started, connect reported. Video shows
 * through one Monitor view that is detached from one channel and attached to the other when
 * switching between preview and playback. Month and day queries fill the inherited caches, and
 * playbackStart reads its first time piece from the day cache, so a day query must succeed first.
 */
package com.tuya.cameralib.sdk.tutk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CameraListener;
import com.tutk.IOTC.Monitor;
import com.tutk.IOTC.Packet;
import com.tuya.cameralib.R;
import com.tuya.cameralib.sdk.bean.CameraInfoBean;
import com.tuya.cameralib.sdk.bean.TimePieceBean;
import com.tuya.cameralib.sdk.bussiness.CameraBusiness;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.operate.p2p.P2PCamera;
import com.tuya.cameralib.sdk.util.CameraEventSender;
import com.tuya.smart.android.base.executor.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.tutk.MyCamera;
import com.tuya.tutk.OnTutkCameraListener;
import com.tuya.tutk.TUYAAVIOCTRLDEFs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TutkCamera extends P2PCamera {

    public static final String TAG = "TutkCamera";
    private Context mContext;
    /**
     * Channel 0 carries the live stream, and every IO-control command (playback, mute, definition
     * and record queries) is sent on it even while video comes from the playback channel.
     */
    private final int mLiveChannelIndex = 0;
    /**
     * Stays -1 until onPlaybackEnterSuccess reports the channel the device opened for playback, so
     * no started channel can match it before then.
     */
    private int       mPlaybackChannelIndex = -1;
    /**
     * Preview mute and talk state saved by stopPreview and reapplied by resumePreview; preview
     * starts muted by default.
     */
    private boolean isPreviewMute = true;
    private boolean isPlayBackMute = false;
    private boolean isPreviewTalk = false;
    private int mCurrentChannel = -1;
    /**
     * Set in connect's success path and reused for every channel start, so any start must come
     * after connect has derived it.
     */
    private String mPwd;
    /**
     * Start of the first piece of the chosen day, reported to listeners once the playback view is
     * shown.
     */
    private String mBackdataStartTime;
    private CameraBusiness mCameraBusiness;
    /**
     * Set only when the playback channel's start callback arrives; playbackStart refuses to run
     * until then.
     */
    private boolean mIsPlaybackChanelOpenSuccess = false;
    private Monitor mViewMediaCodecMonitor;
    private MyCamera mTutkCamera;
    /**
     * Last definition the device confirmed, read by isHDOn; it only changes through
     * onDefinitionStatusCallback.
     */
    private OnTutkCameraListener.ORDER_DEFINITION mDefinition = OnTutkCameraListener.ORDER_DEFINITION.NORMAL;
    private boolean isRunSoft                                 = true;

    public TutkCamera(Context context, DeviceBean deviceBean) {
        super(deviceBean);
        mTutkCamera = new MyCamera();
        mContext = context;
        mTutkCamera.setOnTutkCameraListener(mOnTutkCameraListener);
        mCameraBusiness = new CameraBusiness();
    }

    /**
     * Receives all link events from MyCamera and advances the connect and playback sequence; each
     * callback either issues the next command or turns the result into a notify call.
     */
    private OnTutkCameraListener mOnTutkCameraListener = new OnTutkCameraListener() {
        @Override
        public void connectSuccess() {
            Log.d(TAG, "connectSuccess.....start channel 0...");
            // The live channel is started with the fixed account "admin" and the derived password;
            // its success callback continues the sequence.
            mTutkCamera.start(mLiveChannelIndex, "admin", mPwd);
        }

        @Override
        public void connectFail(String errorCode, String errorMsg) {
            notifyConnectFail(errorCode, errorMsg);
        }

        @Override
        public void onChannelOtherStatus(int errorCode) {
            Log.d(TAG, "onChannelOtherStatus...errorCode " + errorCode);
        }

        @Override
        public void onChannelStartSuccess(int channelId) {
            Log.d(TAG, "onChannelStartSuccess....." + channelId);
            // Live channel up: ask to enter playback, query audio format, QVGA and definition,
            // then report the connection as successful, without waiting for the playback channel.
            if (channelId == mLiveChannelIndex) {
                requestPlaybackDataAndChannel();
                mTutkCamera.commandGetAudioOutFormatWithChannel(channelId);
                mTutkCamera.commandGetQVGAWithChannel(channelId);
                mTutkCamera.commandDefinitionQuery(channelId);
                notifyConnectSuccess();
            } else if (channelId == mPlaybackChannelIndex) {
                mIsPlaybackChanelOpenSuccess = true;
            }
        }

        @Override
        public void onPlaybackEnterSuccess(int chanel) {
            // The device picks the playback channel number, which is kept here and started with
            // the same credentials.
            mPlaybackChannelIndex = chanel;
            mTutkCamera.start(mPlaybackChannelIndex, "admin", mPwd);

        }

        @Override
        public void onPlaybackEnterFail(String errorCode, String errorMsg) {
            notifyConnectFail(errorCode, errorMsg);

        }

        @Override
        public void onPlaybackStartSuccess() {
            showPlaybackView();
            // Reapplies the current mute state on the device once playback begins, and the command
            // goes through channel 0.
            mTutkCamera.commandPlaybackMute(mLiveChannelIndex, isMuting());
        }

        @Override
        public void onPlaybackPauseFail(String errorCode, String errorMsg) {

        }

        @Override
        public void onPlaybackResumeSuccess() {
            notifyPlaybackResumeSuccess();
        }

        @Override
        public void onPlaybackResumeFail(String errorCode, String errorMsg) {
            notifyPlaybackResumeFail(errorCode, errorMsg, 0L);
        }

        @Override
        public void onPlaybackStartFail(String errorCode, String errorMsg) {
            L.d(TAG, "onPlaybackStartFail errorCode " + errorCode + " errorMsg " + errorMsg);
            notifyPlaybackStartFail(errorCode, errorMsg, 0L);
        }

        @Override
        public void onPlaybackPauseSuccess() {
            Log.d(TAG, "onPlaybackPauseSuccess...");
            notifyPlaybackPauseSuccess();
        }

        @Override
        public void onQueryPlaybackDataByMonth(byte[] result) {
            String dataS = TUYAAVIOCTRLDEFs.converByteToString(result);
            Log.d(TAG, "onQueryPlaybackDataByMonth... " + dataS);
            // The reply is JSON whose "data" field is a list of day strings; a missing or empty
            // list leaves the cache untouched but still reports success.
            JSONObject jsonObject = JSONObject.parseObject(dataS);
            String listJson = jsonObject.getString("data");
            if (!TextUtils.isEmpty(listJson)) {
                List<String> dayList = JSONArray.parseArray(listJson, String.class);
                if (dayList != null && !dayList.isEmpty()) {
                    // The cache key is the first six characters of the first entry, so all days in
                    // one reply are filed under one month key.
                    String key = dayList.get(0).substring(0, 6);
                    mBackDataMonthCache.put(key, dayList);
                }
            }
            notifyRequestPlaybackMonthDataSuccess(false);
        }

        @Override
        public void onQueryPlaybackDataByDay(byte[] result) {
            String dataS = TUYAAVIOCTRLDEFs.converByteToString(result);
            Log.d(TAG, "onQueryPlaybackDataByDay... " + dataS);
            JSONObject jsonObject = JSONObject.parseObject(dataS);
            String listJson = jsonObject.getString("data");
            if (!TextUtils.isEmpty(listJson)) {
                List<TimePieceBean> timePieceBeanList = JSONArray.parseArray(listJson, TimePieceBean.class);
                if (timePieceBeanList != null && !timePieceBeanList.isEmpty()) {
                    // Day pieces are keyed by the first eight characters of the first piece's
                    // start time, and that key is what playbackStart expects as dayKey.
                    String key = timePieceBeanList.get(0).getStarttime().substring(0, 8);
                    mBackDataDayCache.put(key, timePieceBeanList);
                    notifyRequestPlaybackDayDataSuccess(key);
                } else {
                    // "none" tells listeners the day has no pieces, and nothing is cached for it.
                    notifyRequestPlaybackDayDataSuccess("none");
                }
            } else {
                notifyRequestPlaybackDayDataSuccess("none");
            }
        }

        @Override
        public void onPlaybackEnd() {
            notifyPlaybackOver();
        }

        @Override
        public void onPlaybackMuteOperateSuccess(boolean isMuteOperate) {
            // Mute state during playback is taken from the device's confirmation, not from the
            // request in enableMute.
            mIsMuting = isMuteOperate;
            notifyMuteSet(mIsMuting);
        }

        @Override
        public void onPlaybackMuteOperateFail(boolean isMuteOperate, String errorCode, String errorMsg) {
            L.e(TAG, "onPlaybackMuteOperateFail isMuteOperate " + isMuteOperate + " errorCode " + errorCode);
        }

        @Override
        public void onDefinitionStatusCallback(boolean isQuery, OnTutkCameraListener.ORDER_DEFINITION definition) {
            Log.d(TAG, "onDefinitionStatusCallback isQuery " + isQuery + " ORDER_DEFINITION " + definition);
            // A null definition is ignored; isQuery separates the reply to commandDefinitionQuery
            // from the reply to a set request.
            if (definition != null) {
                mDefinition = definition;
                if (!isQuery) {
                    notifyHDSetSuccess();
                } else {
                    notifyHDReqSuccess();
                }
            }
        }
    };

    /**
     * Entering playback is a request on the live channel; the device answers through
     * onPlaybackEnterSuccess or onPlaybackEnterFail.
     */
    private void requestPlaybackDataAndChannel() {
        mTutkCamera.commandPlaybackChannelEnter(mLiveChannelIndex);
    }

    @Override
    public SurfaceView generateCameraView(int startX, int startY, int width, int height) {
        return mViewMediaCodecMonitor;
    }

    @Override
    public void connect() {
        // The Monitor is inflated once and kept across reconnects; disconnect clears it so the
        // next connect inflates a new one.
        if (mViewMediaCodecMonitor == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            mViewMediaCodecMonitor = (Monitor)inflater.inflate(R.layout.tuya_camera_view, null);
        }
        mViewMediaCodecMonitor.setMaxZoom(10f);
        mViewMediaCodecMonitor.enableDither(mTutkCamera.mEnableDither);
        mViewMediaCodecMonitor.setMonitorBackgroundColor(Color.WHITE);
        mCameraBusiness.requestCameraInfo(mDeviceBean.getDevId(), new Business.ResultListener<CameraInfoBean>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, CameraInfoBean bizResult, String apiName) {
                // The gateway lookup and the connect call run on the shared executor, off the HTTP
                // callback.
                TuyaExecutor.getInstance().getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        GwWrapperBean gwWrapperBean = TuyaSmartDevice.getInstance().getGw(mDeviceBean.getDevId());
                        if(gwWrapperBean == null) {
                            // Without gateway data there is no local key, so no password can be
                            // derived and a fail event with code "10003" is sent.
                            CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT,
                                    CameraNotifyModel.SUB_ACTION.START, "10003", "device information lose.");
                        } else {
                            Log.d(TAG, "requestCameraInfo");
                            // The link password is the Base64 MD5 of the server password, "||" and
                            // the gateway's local key.
                            mPwd = MD5Util.md5AsBase64(bizResult.getPassword() + "||" + gwWrapperBean.getGwBean().getLocalKey());
                            mTutkCamera.connect(bizResult.getP2pId(), mPwd);
                        }

                    }
                });
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, CameraInfoBean bizResult, String apiName) {
                notifyConnectFail(bizResponse.getErrorCode(),bizResponse.getErrorMsg());
            }
        });
    }

    /**
     * 开始预览
     */
    @Override
    public void startPreview() {
        L.d(TAG, "startPreview....mLiveChannelIndex " + mLiveChannelIndex + " " + mViewMediaCodecMonitor.isShown() + " isMuting() " + isMuting());
        // The switch runs on the executor and touches the shared Monitor there.
        TuyaExecutor.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "startPreview....mTutkCamera.startShow " + mLiveChannelIndex + " isPlaybackStarting() " + isPlaybackStarting());
                // When leaving playback, audio stops, the playback channel stops showing, the
                // device pauses playback and the view lets go of that channel before the live
                // stream is attached.
                if (isPlaybackStarting()) {
                    mTutkCamera.stopListening(mLiveChannelIndex);
                    mTutkCamera.stopShowWithoutIOCtrl(mPlaybackChannelIndex);
                    mTutkCamera.commandPlaybackPause(mLiveChannelIndex);
                    mViewMediaCodecMonitor.deattachCamera();
                }
                mTutkCamera.startShow(mLiveChannelIndex, false, isRunSoft, false);
                mViewMediaCodecMonitor.attachCamera(mTutkCamera, mLiveChannelIndex);
                notifyStartPreviewSuccess();
                // Reapplies the mute and talk state saved by the last stopPreview, or the muted
                // default on the first preview.
                resumePreview();
            }
        });

    }

    private void showPlaybackView() {
        Log.d(TAG, "showPlaybackView " + isPreviewOn() + " mPlaybackChannelIndex " + mPlaybackChannelIndex + " isMuting() " + isMuting());
        // Stopping preview first saves its mute and talk state and frees the view for the playback
        // channel.
        if (isPreviewOn()) {
            stopPreview();
        }
        // Audio listening stays on channel 0 during playback, and listeners are told sound is
        // unmuted.
        mTutkCamera.startListening(mLiveChannelIndex, true);
        notifyMuteSet(false);
        mTutkCamera.startShow(mPlaybackChannelIndex, false, isRunSoft, false);
        mViewMediaCodecMonitor.attachCamera(mTutkCamera, mPlaybackChannelIndex);
        notifyPlaybackStartSuccess(mBackdataStartTime);
    }

    @Override
    public void playbackStart(final String dayKey) {
        L.d(TAG, "playbackStart ... dayKey " + dayKey + " mPlaybackChannelIndex " + mPlaybackChannelIndex + " " + mViewMediaCodecMonitor.isShown());
        // Code "100098" is returned when the playback channel has not reported a start yet.
        if (!mIsPlaybackChanelOpenSuccess) {
            Log.e(TAG, "playbackStart mIsPlaybackChanelOpenSuccess is false...");
            notifyPlaybackStartFail("100098", "play chanel not ready..", 0L);
        } else {
            TuyaExecutor.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    List<TimePieceBean> timePieceList = mBackDataDayCache.get(dayKey);
                    if (timePieceList != null && !timePieceList.isEmpty()) {
                        // Playback always begins at the first piece of the day; a day missing from
                        // the cache or empty does nothing and sends no notification.
                        TimePieceBean defaultPlayTime = timePieceList.get(0);
                        mBackdataStartTime = defaultPlayTime.getStarttime();
                        L.e(TAG, "playbackStart ...mBackdataStartTime  " + mBackdataStartTime);
                        mTutkCamera.commandPlaybackStart(mLiveChannelIndex, transformTimeBean2STImeDay(mBackdataStartTime));
                    }

                }
            });
        }

    }

    @Override
    public void stopPreview() {
        L.d(TAG, "stopPreview....");
        // The state is saved before audio and talk are stopped, so resumePreview can restore it.
        isPreviewMute = isMuting();
        isPreviewTalk = isTalkBacking();
        mTutkCamera.stopListening(mLiveChannelIndex);
        mTutkCamera.stopSpeaking(mLiveChannelIndex);
        mTutkCamera.stopShow(mLiveChannelIndex);
        mViewMediaCodecMonitor.deattachCamera();
        mIsMonitoring = false;
    }

    /**
     * 断开连接
     */
    @Override
    public void disconnect() {
        // Detaching and dropping the view first stops it from drawing frames while the link goes
        // down.
        if (mViewMediaCodecMonitor != null) {
            mViewMediaCodecMonitor.deattachCamera();
            mViewMediaCodecMonitor = null;
        }
        mTutkCamera.disconnect();
    }

    @Override
    public void snapShoot(String savePath, String fileName) {
        final String allPath = savePath + "/" + fileName + ".png";
        L.d(TAG, "snapShoot ... " + allPath);
        // Each snapshot replaces the camera listener with one that reports this path, so only the
        // most recent request's path is reported.
        mTutkCamera.SetCameraListener(new CameraListener() {
            @Override
            public void OnSnapshotComplete() {
                L.d(TAG, "OnSnapshotComplete ... " + allPath);
                notifySnapSuccess(allPath);
            }

        });
        // When preview is off the frame is taken from the playback channel, which is still -1
        // before playback was entered.
        if (isPreviewOn()) {
            mTutkCamera.setSnapshot(mContext, mLiveChannelIndex, allPath);
        } else {
            mTutkCamera.setSnapshot(mContext, mPlaybackChannelIndex, allPath);

        }
    }

    @Override
    public void startRecord(String savePath, String fileName) {
        final String allPath = savePath + "/" + fileName + ".mp4";
        Log.d(TAG, "startRecord ... " + allPath);
        // Recording starts on the executor; a false return from startRecording is reported with an
        // empty error code.
        TuyaExecutor.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "call startRecording... ");
                if (mTutkCamera.startRecording(allPath, true)) {
                    Log.d(TAG, "temp temp temp ... ");
                    mTutkCamera.setThumbnailPath(allPath, mContext);
                    Log.d(TAG, "startRecording  over ... ");
                    notifyStartRecordSuccess(allPath);

                } else {
                    Log.d(TAG, "startRecord ... fail..");
                    notifyStartRecordFail("", "unknown error.");
                }

            }
        });


    }

    @Override
    public void stopRecord() {
        TuyaExecutor.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                mTutkCamera.stopRecording();
                notifyStartRecordStop("");

            }
        });
    }

    @Override
    public void startTalk() {
        // Talk success is reported right after the call, without a device confirmation.
        mTutkCamera.startSpeaking(mLiveChannelIndex);
        notifyStartTalkSuccess();
    }


    @Override
    public void stopTalk() {
        mTutkCamera.stopSpeaking(mLiveChannelIndex);
        notifyStopTalk();
    }

    @Override
    public void enableMute(boolean isMute) {
        Log.d(TAG, "enableMute " + isMute + " isPreviewOn() " + isPreviewOn());
        // In preview, mute toggles local listening and is reported at once; in playback it becomes
        // a device command whose result arrives in onPlaybackMuteOperateSuccess.
        if (isPreviewOn()) {
            enablePreviewMute(isMute);
            notifyMuteSet(isMute);
        } else {
            mTutkCamera.commandPlaybackMute(mLiveChannelIndex, isMute);
        }
    }

    /**
     * Mute in preview means stopping or restarting audio listening on the live channel, and the
     * flag follows so resumePreview can reapply it.
     */
    private void enablePreviewMute(boolean isMute) {
        if (isMute) {
            mTutkCamera.stopListening(mLiveChannelIndex);
            isPreviewMute = true;
        } else {
            mTutkCamera.startListening(mLiveChannelIndex, true);
            isPreviewMute = false;
        }
    }

    private void resumePreview() {
        enablePreviewMute(isPreviewMute);
        notifyMuteSet(isPreviewMute);
        if (isPreviewTalk) {
            startTalk();
        }


    }

    /**
     * Converts a 14-character yyyyMMddHHmmss string into the 8-byte STimeDay layout; shorter input
     * makes substring throw.
     */
    private AVIOCTRLDEFs.STimeDay transformTimeBean2STImeDay(String time) {
        String yearS = time.substring(0, 4);
        String monthS = time.substring(4, 6);
        String dayS = time.substring(6, 8);
        String hourS = time.substring(8, 10);
        String minuteS = time.substring(10, 12);
        String secondS = time.substring(12, 14);

        byte[] array = new byte[8];
        short yearShort = Short.decode(yearS);
        L.d(TAG, "transformTimeBean2STImeDay year " + yearS);
        // Bytes 0 and 1 hold the year as produced by Packet.shortToByteArray_Little; bytes 2 and 3
        // hold month and day.
        byte[] yearBytes = Packet.shortToByteArray_Little(yearShort);
        System.arraycopy(yearBytes, 0, array, 0, yearBytes.length);
        array[2] = (byte)Integer.valueOf(monthS).intValue();
        array[3] = (byte)Integer.valueOf(dayS).intValue();
        String dateString = yearS + "/" + monthS + "/" + dayS;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        // Byte 4 is the weekday from Calendar.DAY_OF_WEEK (1 for Sunday to 7 for Saturday), or 0
        // when the date string fails to parse.
        byte wDay = 0;
        try {
            Date dt1 = format.parse(dateString);
            Calendar c = Calendar.getInstance();
            c.setTime(dt1);
            wDay = ((byte)c.get(Calendar.DAY_OF_WEEK));

        } catch (ParseException e) {
            wDay = 0;
        }

        array[4] = wDay;
        // Bytes 5 to 7 are hour, minute and second; for example a tail of "083015" gives 8, 30 and
        // 15.
        array[5] = (byte)Integer.valueOf(hourS).intValue();
        array[6] = (byte)Integer.valueOf(minuteS).intValue();
        array[7] = (byte)Integer.valueOf(secondS).intValue();
        return new AVIOCTRLDEFs.STimeDay(array);

    }

    @Override
    public void playbackSeek(String time) {
        Log.d(TAG, "playbackSeek " + time);
        // Seeking sends a fresh playback start at the given time on the command channel.
        mTutkCamera.commandPlaybackStart(mLiveChannelIndex, transformTimeBean2STImeDay(time));
    }

    @Override
    public void playbackStop() {
        // Playback stop only halts audio listening and reports the stop; the video stays attached
        // until preview or disconnect.
        mTutkCamera.stopListening(mLiveChannelIndex);
        notifyPlaybackStop();
    }

    @Override
    public void playbackPause() {
        mTutkCamera.commandPlaybackPause(mLiveChannelIndex);
    }

    @Override
    public void playbackResume() {
        mTutkCamera.commandPlaybackResume(mLiveChannelIndex);
    }

    @Override
    public void requestPlaybackDayDateByMonth(int year, int month) {
        Log.d(TAG, "requestPlaybackDayDateByMonth year " + year + " month " + month);
        // The answer comes back through onQueryPlaybackDataByMonth, which fills the month cache.
        mTutkCamera.commandQueryPlaybackDataByMonth(mLiveChannelIndex, year, month);
    }

    @Override
    public void requestCurrentPlaybackDataTime() {
        // The link answers with the playing position in epoch seconds.
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_TIME,
                CameraNotifyModel.SUB_ACTION.NONE, mTutkCamera.getPlaybackTime());
    }

    @Override
    public void requestPlaybackTimeSliceDataByDay(int year, int month, int day) {
        Log.d(TAG, "requestPlaybackTimeSliceDataByDay year " + year + " month " + month + " day " + day);
        // The answer comes back through onQueryPlaybackDataByDay, which fills the day cache that
        // playbackStart reads.
        mTutkCamera.commandQueryPlaybackDataByDay(mLiveChannelIndex, year, month, day);
    }

    @Override
    public void enableHd(boolean isHd) {
        Log.d(TAG, "enableHd segment " + isHd + " cur " + isHDOn());
        // Only a request is sent; mDefinition and isHDOn change when the device confirms through
        // onDefinitionStatusCallback.
        mTutkCamera.commandDefinitionSetReq(mLiveChannelIndex,
                isHd ? OnTutkCameraListener.ORDER_DEFINITION.HD :
                        OnTutkCameraListener.ORDER_DEFINITION.NORMAL);
    }

    @Override
    public boolean isHDOn() {
        return mDefinition == OnTutkCameraListener.ORDER_DEFINITION.HD;
    }

    @Override
    public int getCurViewHeight() {
        // Reports the size of the decoded stream, not of the view.
        return mTutkCamera.getVideoHeight();
    }

    @Override
    public int getCurViewWidth() {
        return mTutkCamera.getVideoWidth();
    }

    @Override
    public void onDestroy() {
        // Only the HTTP business is released here; the link and view are released by disconnect.
        mCameraBusiness.onDestroy();
    }

}
