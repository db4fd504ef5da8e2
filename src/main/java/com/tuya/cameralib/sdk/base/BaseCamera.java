/*
 * Holds the parts of ITuyaSmartCamera that all cameras share. Every ICameraP2P method is forwarded
 * unchanged to a TutkCamera created in the constructor. Subclasses report dp results through the
 * protected notify* helpers, which tag each CameraNotifyModel event with this device's id plus an
 * ACTION and SUB_ACTION. The state kept here is the PTZ moving flag and the latest Wi-Fi signal.
 * The class is abstract, so the remaining dp commands and support checks belong to subclasses.
 */
package com.tuya.cameralib.sdk.base;

import android.content.Context;
import android.view.SurfaceView;

import com.tuya.cameralib.sdk.ITuyaSmartCamera;
import com.tuya.cameralib.sdk.bean.CameraSDInfoBean;
import com.tuya.cameralib.sdk.bean.TimePieceBean;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;
import com.tuya.cameralib.sdk.operate.dp.TransferWifiSignal;
import com.tuya.cameralib.sdk.p2p.ICameraP2P;
import com.tuya.cameralib.sdk.tutk.TutkCamera;
import com.tuya.cameralib.sdk.util.CameraEventSender;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

/**
 * Base of the cameras: the P2P side is handed to a TutkCamera, and the notify methods post the
 * results of the dp side as CameraNotifyModel events (status 1 success, 2 fail).
 */
public abstract class BaseCamera implements ITuyaSmartCamera {
    /**
     * Source of the device id stamped on every event posted here.
     */
    protected DeviceBean mDeviceBean;
    /**
     * Set by startPtz, cleared when the stop is reported or the move fails.
     */
    protected boolean mIsCameraMoving = false;
    /**
     * Receives every ICameraP2P call unchanged.
     */
    private ICameraP2P mCameraP2P;
    /**
     * Decides Wi-Fi support and sends the signal event.
     */
    private TransferWifiSignal mTransferWifiSignal;
    private Object mWifiSignalValue;

    public BaseCamera(Context context, DeviceBean deviceBean) {
        mDeviceBean = deviceBean;
        // Creates one link object per camera at construction. Because the factory keeps one camera
        // per device id, each device gets a single link.
        mCameraP2P = new TutkCamera(context, deviceBean);
        mTransferWifiSignal = new TransferWifiSignal(deviceBean);
    }

    @Override
    public boolean isCameraMoving() {
        // Answered from the local flag, unlike the other P2P state queries, which ask the link.
        return mIsCameraMoving;
    }

    @Override
    public boolean isSupportWifi() {
        // Delegated to TransferWifiSignal, which was built from the same device bean.
        return mTransferWifiSignal.isSupport();
    }

    /**
     * The last signal the device reported, or null before the first reply.
     */
    @Override
    public Object getWifiSignalValue() {
        return mWifiSignalValue;
    }

    /**
     * No data point or link message carries a temperature, so there is none to report.
     */
    @Override
    public Object getTemperatureSignalValue() {
        return null;
    }

    /**
     * No data point or link message carries a humidity, so there is none to report.
     */
    @Override
    public Object getHumiditySignalValue() {
        return null;
    }

    protected void notifyPtzStopSuccess() {
        // The flag is cleared before the event is posted, so a listener reading isCameraMoving
        // already sees false.
        mIsCameraMoving = false;
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PTZ, CameraNotifyModel.SUB_ACTION.STOP);
    }

    protected void notifyPtzSuccess() {
        // Leaves mIsCameraMoving set, because a successful start means the camera is still moving.
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PTZ, CameraNotifyModel.SUB_ACTION.START);
    }

    protected void notifyPtzFail(String error) {
        // A failed move is posted under the START sub-action with an empty error code.
        mIsCameraMoving = false;
        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.PTZ, CameraNotifyModel.SUB_ACTION.START, "", error);
    }

    protected void notifyMessageSuccess(CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, long time, Object obj) {
        // Generic path for other dp results: the caller picks the action and sub-action, and the
        // result object travels as the payload.
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), action, subAction, obj);
    }

    protected void notifyMessageFail(CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, String errorCode, String errorMsg, long time) {
        // The failure counterpart, passing the caller's code and message through.
        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), action, subAction, errorCode, errorMsg);
    }

    protected void notifyFirmwareUpgradeOver() {
        // Posted with no payload.
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.FIRMWARE_UPGRADE, CameraNotifyModel.SUB_ACTION.OVER);
    }

    protected void notifyFirmwareUpgradeFail(String error) {
        // Upgrade failures use START and check failures use REQUEST_STATUS, so listeners tell the
        // two apart by sub-action. Both send an empty error code.
        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.FIRMWARE_UPGRADE, CameraNotifyModel.SUB_ACTION.START, "", error);
    }

    protected void notifyFirmwareUpgradeCheckFail(String error) {
        CameraEventSender.sendFailEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.FIRMWARE_UPGRADE, CameraNotifyModel.SUB_ACTION.REQUEST_STATUS, "", error);
    }

    protected void notifyFirmwareUpgradeCheckSuccess(UpgradeInfoBean upgradeInfoBean) {
        // The check result travels as an UpgradeInfoBean payload under REQUEST_STATUS.
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.FIRMWARE_UPGRADE, CameraNotifyModel.SUB_ACTION.REQUEST_STATUS, upgradeInfoBean);
    }

    protected void notifyFirmwareUpgradeProcess(int percent) {
        // percent is boxed into an Integer payload under PROGRESS.
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.FIRMWARE_UPGRADE, CameraNotifyModel.SUB_ACTION.PROGRESS, percent);
    }

    protected void notifyFirmwareUpgradeStart() {
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.FIRMWARE_UPGRADE, CameraNotifyModel.SUB_ACTION.START);
    }

    /**
     * The signal goes through TransferWifiSignal, which sends the WIFI_SIGNAL event.
     */
    protected void notifyRequestWifiSignalSuccess(Object signal) {
        // The signal is stored here and handed to TransferWifiSignal before notifySuccess. That
        // way, code reacting to the event can already read the new value from getWifiSignalValue.
        mWifiSignalValue = signal;
        mTransferWifiSignal.updateCurValue(signal);
        mTransferWifiSignal.notifySuccess();
    }

    protected void notifyGetSdcardStatusSuccess(CameraSDInfoBean cameraSDInfoBean, long time) {
        // Storage figures travel as a CameraSDInfoBean under SDCARD and REQUEST_STORAGE.
        CameraEventSender.sendSuccessEvent(mDeviceBean.getDevId(), CameraNotifyModel.ACTION.SDCARD, CameraNotifyModel.SUB_ACTION.REQUEST_STORAGE, cameraSDInfoBean);
    }

    @Override
    public Map<String, List<String>> getPlaybackDataMonthCache() {
        return mCameraP2P.getPlaybackDataMonthCache();
    }

    @Override
    public Map<String, List<TimePieceBean>> getPlaybackDataDayCache() {
        return mCameraP2P.getPlaybackDataDayCache();
    }

    /**
     * This and the following state queries read the link's own flags, and nothing is cached here.
     */
    @Override
    public boolean isPreviewOn() {
        return mCameraP2P.isPreviewOn();
    }

    @Override
    public boolean isRecording() {
        return mCameraP2P.isRecording();
    }

    @Override
    public boolean isMuting() {
        return mCameraP2P.isMuting();
    }

    @Override
    public boolean isTalkBacking() {
        return mCameraP2P.isTalkBacking();
    }

    @Override
    public boolean isPlaybackStarting() {
        return mCameraP2P.isPlaybackStarting();
    }

    @Override
    public SurfaceView generateCameraView(int startX, int startY, int width, int height) {
        return mCameraP2P.generateCameraView(startX, startY, width, height);
    }

    @Override
    public void connect() {
        // The connection, preview, playback, recording, talk-back and mute calls below are
        // forwarded as they are. Whatever order they need is up to the link, and nothing here
        // checks it.
        mCameraP2P.connect();
    }

    @Override
    public void startPreview() {
        mCameraP2P.startPreview();
    }

    @Override
    public void playbackStart(String dayKey) {
        mCameraP2P.playbackStart(dayKey);
    }

    @Override
    public void stopPreview() {
        mCameraP2P.stopPreview();
    }

    @Override
    public void disconnect() {
        mCameraP2P.disconnect();
    }

    @Override
    public void snapShoot(String savePath, String fileName) {
        mCameraP2P.snapShoot(savePath, fileName);
    }

    @Override
    public void startRecord(String savePath, String fileName) {
        mCameraP2P.startRecord(savePath, fileName);
    }

    @Override
    public void stopRecord() {
        mCameraP2P.stopRecord();
    }

    @Override
    public void startTalk() {
        mCameraP2P.startTalk();
    }

    @Override
    public void stopTalk() {
        mCameraP2P.stopTalk();
    }

    @Override
    public void enableMute(boolean isMute) {
        mCameraP2P.enableMute(isMute);
    }

    @Override
    public void playbackSeek(String time) {
        mCameraP2P.playbackSeek(time);
    }

    @Override
    public void playbackStop() {
        mCameraP2P.playbackStop();
    }

    @Override
    public void playbackPause() {
        mCameraP2P.playbackPause();
    }

    @Override
    public void playbackResume() {
        mCameraP2P.playbackResume();
    }

    @Override
    public void requestPlaybackDayDateByMonth(int year, int month) {
        mCameraP2P.requestPlaybackDayDateByMonth(year, month);
    }

    @Override
    public void requestCurrentPlaybackDataTime() {
        mCameraP2P.requestCurrentPlaybackDataTime();
    }

    @Override
    public void requestPlaybackTimeSliceDataByDay(int year, int month, int day) {
        mCameraP2P.requestPlaybackTimeSliceDataByDay(year, month, day);
    }

    @Override
    public void enableHd(boolean isHd) {
        mCameraP2P.enableHd(isHd);
    }

    @Override
    public boolean isHDOn() {
        return mCameraP2P.isHDOn();
    }

    @Override
    public int getCurViewHeight() {
        return mCameraP2P.getCurViewHeight();
    }

    @Override
    public int getCurViewWidth() {
        return mCameraP2P.getCurViewWidth();
    }

    /**
     * TuyaSmartCameraFactory.onDestroyTuyaSmartCamera calls onDestroy on every cached camera. Here
     * the call destroys the link.
     */
    @Override
    public void onDestroy() {
        mCameraP2P.onDestroy();
    }
}
