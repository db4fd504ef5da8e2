/*
 * Holds the shared state of a peer-to-peer camera session: the preview, recording, talk-back,
 * mute, camera-movement and playback flags, plus two playback date caches. It turns outcomes
 * reported by subclasses into success or fail events for this device. Subclasses do the streaming
 * work and call the protected notify methods when an operation ends. Many of those methods set the
 * matching flag before sending the event, so the getters reflect the last reported outcome.
 * Starting playback clears the preview flag, and starting preview clears the playback flag.
 */
package com.tuya.cameralib.sdk.operate.p2p;

import com.tuya.cameralib.sdk.bean.TimePieceBean;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.p2p.ICameraP2P;
import com.tuya.cameralib.sdk.util.CameraEventSender;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class P2PCamera implements ICameraP2P {

    /**
     * Built in the constructor from the same device bean and kept protected so subclasses can
     * reach it.
     */
    protected P2PCamOperatorManager mP2PCamOperatorManager;
    protected DeviceBean mDeviceBean;
    protected boolean mIsMonitoring = false;
    protected boolean mIsRecording = false;
    protected boolean mIsTalkBacking = false;
    /**
     * Starts true, so isMuting reports muted until notifyMuteSet reports otherwise.
     */
    protected boolean mIsMuting = true;
    /**
     * Nothing in this class changes this flag, so isCameraMoving stays false unless a subclass
     * sets it.
     */
    protected boolean mIsCameraMoving = false;
    protected boolean mIsBackDataPlaying = false;

    /**
     * Month cache keyed by string, holding lists of strings. The getter returns this map itself
     * rather than a copy, so changes made by callers show up here.
     */
    protected Map<String, List<String>> mBackDataMonthCache = new HashMap<>();
    /**
     * Day cache keyed by string, holding lists of time pieces. Like the month cache, it is
     * returned directly by its getter.
     */
    protected Map<String, List<TimePieceBean>> mBackDataDayCache = new HashMap<>();

    public P2PCamera(DeviceBean deviceBean) {
        mP2PCamOperatorManager = new P2PCamOperatorManager(deviceBean);
        mDeviceBean = deviceBean;
    }

    @Override
    public Map<String, List<String>> getPlaybackDataMonthCache() {
        return mBackDataMonthCache;
    }

    @Override
    public Map<String, List<TimePieceBean>> getPlaybackDataDayCache() {
        return mBackDataDayCache;
    }

    @Override
    public boolean isPreviewOn() {
        return mIsMonitoring;
    }

    @Override
    public boolean isRecording() {
        return mIsRecording;
    }

    @Override
    public boolean isMuting() {
        return mIsMuting;
    }

    @Override
    public boolean isCameraMoving() {
        return mIsCameraMoving;
    }

    @Override
    public boolean isTalkBacking() {
        return mIsTalkBacking;
    }

    @Override
    public boolean isPlaybackStarting() {
        return mIsBackDataPlaying;
    }

    protected void notifyPlaybackResumeSuccess() {
        mIsBackDataPlaying = true;
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.RESUME);
    }

    protected void notifyPlaybackResumeFail(String errorCode, String errorMsg, long time) {
        // A failed resume leaves mIsBackDataPlaying as it was, and the time argument is not part
        // of the event.
        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.RESUME, errorCode, errorMsg);
    }

    protected void notifyPlaybackPauseSuccess() {
        mIsBackDataPlaying = false;
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.PAUSE);
    }

    protected void notifyPlaybackStartFail(String errorCode, String errorMsg, long time) {
        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.START, errorCode, errorMsg);
    }

    /**
     * Does not touch mIsBackDataPlaying. isPlaybackStarting stays true after OVER until a pause,
     * stop or preview start clears it.
     */
    protected void notifyPlaybackOver() {
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.OVER);
    }

    protected void notifyRequestPlaybackMonthDataSuccess(boolean isFirstRequest) {
        // The first-request flag travels as the event payload.
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.REQUEST_MONTH_DATE, isFirstRequest);
    }

    protected void notifyRequestPlaybackDayDataSuccess(String selDate) {
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.REQUEST_DAY_DATE, selDate);
    }

    protected void notifyMuteSet(boolean curMuteStatus) {
        // The new mute state is stored before the event is sent, and the same value is also the
        // event payload.
        mIsMuting = curMuteStatus;
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.MUTE_SET, CameraNotifyModel.SUB_ACTION.NONE, curMuteStatus);
    }

    protected void notifyHDReqSuccess() {
        // HD status events carry no payload and change no flag.
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.HD_STATUS, CameraNotifyModel.SUB_ACTION.REQUEST_STATUS);
    }

    protected void notifyHDSetSuccess() {
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.HD_STATUS, CameraNotifyModel.SUB_ACTION.SET_STATUS);
    }

    /**
     * For example, if preview was running (mIsMonitoring true), a playback start leaves
     * mIsBackDataPlaying true and mIsMonitoring false. The time string is sent as the payload.
     */
    protected void notifyPlaybackStartSuccess(String time) {
        mIsBackDataPlaying = true;
        mIsMonitoring = false;
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.START, time);
    }

    protected void notifySnapSuccess(String destPath) {
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.SNAP, CameraNotifyModel.SUB_ACTION.NONE, destPath);
    }

    protected void notifyStartRecordSuccess(String destPath) {
        mIsRecording = true;
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.RECORD, CameraNotifyModel.SUB_ACTION.START, destPath);
    }

    protected void notifyStartRecordFail(String errorCode, String errorMsg) {
        // A failed record start forces the flag back to false, even if an earlier start had set
        // it.
        mIsRecording = false;
        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.RECORD, CameraNotifyModel.SUB_ACTION.START, errorCode, errorMsg);
    }

    /**
     * Despite its name, this reports a recording stop: it clears the flag and sends RECORD STOP
     * with the file path.
     */
    protected void notifyStartRecordStop(String destPath) {
        mIsRecording = false;
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.RECORD, CameraNotifyModel.SUB_ACTION.STOP, destPath);
    }

    protected void notifyStartTalkSuccess() {
        mIsTalkBacking = true;
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TALK, CameraNotifyModel.SUB_ACTION.START);
    }

    protected void notifyStopTalk() {
        mIsTalkBacking = false;
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.TALK, CameraNotifyModel.SUB_ACTION.STOP);
    }

    protected void notifyPlaybackStop() {
        mIsBackDataPlaying = false;
        // The stop event always carries the fixed payload 1.
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PLAYBACK_DATA, CameraNotifyModel.SUB_ACTION.STOP, 1);
    }

    protected void notifyStartPreviewSuccess() {
        // Turns on preview and clears playback, the reverse of what notifyPlaybackStartSuccess
        // does.
        mIsMonitoring = true;
        mIsBackDataPlaying = false;
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.START);
    }

    protected void notifyConnectFail(String errorCode, String errorMsg) {
        // Connect outcomes change no flag, because no connected state is kept in this class.
        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, errorCode, errorMsg);
    }

    protected void notifyConnectSuccess() {
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START);
    }
}
