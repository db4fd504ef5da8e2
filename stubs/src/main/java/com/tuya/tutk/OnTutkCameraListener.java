package com.tuya.tutk;

/**
 * Stand-in for the P2P link's listener of connection, channel, playback and definition replies.
 */
public interface OnTutkCameraListener {

    enum ORDER_DEFINITION {
        NORMAL, HD
    }

    void connectSuccess();

    void connectFail(String errorCode, String errorMsg);

    void onChannelOtherStatus(int errorCode);

    void onChannelStartSuccess(int channelId);

    void onPlaybackEnterSuccess(int channel);

    void onPlaybackEnterFail(String errorCode, String errorMsg);

    void onPlaybackStartSuccess();

    void onPlaybackPauseFail(String errorCode, String errorMsg);

    void onPlaybackResumeSuccess();

    void onPlaybackResumeFail(String errorCode, String errorMsg);

    void onPlaybackStartFail(String errorCode, String errorMsg);

    void onPlaybackPauseSuccess();

    void onQueryPlaybackDataByMonth(byte[] result);

    void onQueryPlaybackDataByDay(byte[] result);

    void onPlaybackEnd();

    void onPlaybackMuteOperateSuccess(boolean isMute);

    void onPlaybackMuteOperateFail(boolean isMute, String errorCode, String errorMsg);

    void onDefinitionStatusCallback(boolean isQuery, ORDER_DEFINITION definition);
}
