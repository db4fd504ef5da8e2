package com.tuya.tutk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.CameraListener;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.sdk.StandInHome;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Stand-in for the P2P video link to a camera of the stand-in home. It connects when the P2P id is
 * known and the password is the Base64 MD5 of "password||key" with the key the camera holds, answers
 * channel, playback, mute and definition commands through its listener at once, queries recordings
 * from the camera's recorded pieces, writes snapshots as PNGs of the video size and records to a file.
 * No video is decoded.
 */
public class MyCamera extends Camera {
    private static final String TIME_FORMAT = "yyyyMMddHHmmss";
    public boolean mEnableDither;
    private OnTutkCameraListener mListener;
    private CameraListener mCameraListener;
    private StandInHome.Camera mCamera;
    private OnTutkCameraListener.ORDER_DEFINITION mDefinition = OnTutkCameraListener.ORDER_DEFINITION.NORMAL;
    /** Playing position in epoch seconds when playback last started or paused, or -1 when none. */
    private long mPlaybackSeconds = -1;
    /** Clock reading when playback last started or resumed, or -1 while paused. */
    private long mPlayingSince = -1;
    private FileOutputStream mRecording;

    public static void init(Context context) {
    }

    public void setOnTutkCameraListener(OnTutkCameraListener listener) {
        mListener = listener;
    }

    public void connect(String uid, String pwd) {
        StandInHome.Camera camera = StandInHome.get().cameraByP2pId(uid);
        if (camera != null && camera.online) {
            String key = camera.deviceKey != null ? camera.deviceKey : camera.localKey;
            if (MD5Util.md5AsBase64(camera.password + "||" + key).equals(pwd)) {
                mCamera = camera;
                mListener.connectSuccess();
                return;
            }
        }
        mListener.connectFail("-20009", "connect to " + uid + " refused");
    }

    public void disconnect() {
        mCamera = null;
        mPlaybackSeconds = -1;
        mPlayingSince = -1;
        stopRecording();
    }

    public void start(int channel, String account, String pwd) {
        if (mCamera == null) {
            mListener.onChannelOtherStatus(-1);
        } else {
            mListener.onChannelStartSuccess(channel);
        }
    }

    /** Asks the audio format; the link's answer is not read by anyone, so none is sent. */
    public void commandGetAudioOutFormatWithChannel(int channel) {
    }

    /** Asks the QVGA setting; the link's answer is not read by anyone, so none is sent. */
    public void commandGetQVGAWithChannel(int channel) {
    }

    public void commandDefinitionQuery(int channel) {
        mListener.onDefinitionStatusCallback(true, mDefinition);
    }

    public void commandDefinitionSetReq(int channel, OnTutkCameraListener.ORDER_DEFINITION definition) {
        mDefinition = definition;
        mListener.onDefinitionStatusCallback(false, definition);
    }

    public void commandPlaybackChannelEnter(int channel) {
        if (mCamera == null) {
            mListener.onPlaybackEnterFail("-1", "not connected");
        } else {
            mListener.onPlaybackEnterSuccess(channel + 1);
        }
    }

    /** Starts playing at the given time if a recorded piece holds it. */
    public void commandPlaybackStart(int channel, AVIOCTRLDEFs.STimeDay time) {
        String start = String.format(Locale.US, "%04d%02d%02d%02d%02d%02d", time.year, time.month, time.day, time.hour, time.minute, time.second);
        if (mCamera != null) {
            for (JSONObject piece : mCamera.recordings) {
                if (start.compareTo(piece.getString("starttime")) >= 0 && start.compareTo(piece.getString("endtime")) < 0) {
                    mPlaybackSeconds = epochSeconds(start);
                    mPlayingSince = SystemClock.elapsedRealtime();
                    mListener.onPlaybackStartSuccess();
                    return;
                }
            }
        }
        mListener.onPlaybackStartFail("-1", "no recording at " + start);
    }

    public void commandPlaybackPause(int channel) {
        if (mPlayingSince < 0) {
            mListener.onPlaybackPauseFail("-1", "not playing");
            return;
        }
        mPlaybackSeconds = getPlaybackTime();
        mPlayingSince = -1;
        mListener.onPlaybackPauseSuccess();
    }

    public void commandPlaybackResume(int channel) {
        if (mPlaybackSeconds < 0 || mPlayingSince >= 0) {
            mListener.onPlaybackResumeFail("-1", "nothing paused");
            return;
        }
        mPlayingSince = SystemClock.elapsedRealtime();
        mListener.onPlaybackResumeSuccess();
    }

    public void commandPlaybackMute(int channel, boolean isMute) {
        mListener.onPlaybackMuteOperateSuccess(isMute);
    }

    /** Epoch seconds of the playing position, or -1 when nothing was played. */
    public long getPlaybackTime() {
        if (mPlaybackSeconds < 0 || mPlayingSince < 0) {
            return mPlaybackSeconds;
        }
        return mPlaybackSeconds + (SystemClock.elapsedRealtime() - mPlayingSince) / 1000;
    }

    /** Answers {"data": ["yyyyMMdd", ...]}, the days of the month that hold recordings. */
    public void commandQueryPlaybackDataByMonth(int channel, int year, int month) {
        String prefix = String.format(Locale.US, "%04d%02d", year, month);
        TreeSet<String> days = new TreeSet<>();
        for (JSONObject piece : recordings()) {
            if (piece.getString("starttime").startsWith(prefix)) {
                days.add(piece.getString("starttime").substring(0, 8));
            }
        }
        mListener.onQueryPlaybackDataByMonth(reply(new JSONArray(new ArrayList<Object>(days))));
    }

    /** Answers {"data": [{"starttime", "endtime"}, ...]}, the pieces that start that day. */
    public void commandQueryPlaybackDataByDay(int channel, int year, int month, int day) {
        String prefix = String.format(Locale.US, "%04d%02d%02d", year, month, day);
        JSONArray pieces = new JSONArray();
        for (JSONObject piece : recordings()) {
            if (piece.getString("starttime").startsWith(prefix)) {
                pieces.add(piece);
            }
        }
        mListener.onQueryPlaybackDataByDay(reply(pieces));
    }

    private List<JSONObject> recordings() {
        return mCamera == null ? new ArrayList<JSONObject>() : mCamera.recordings;
    }

    private static byte[] reply(JSONArray data) {
        JSONObject reply = new JSONObject();
        reply.put("data", data);
        return JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
    }

    private static long epochSeconds(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return -1;
        }
    }

    public void startShow(int channel, boolean flag, boolean soft, boolean flag2) {
    }

    public void stopShow(int channel) {
    }

    public void stopShowWithoutIOCtrl(int channel) {
    }

    public void startListening(int channel, boolean flag) {
    }

    public void stopListening(int channel) {
    }

    public void startSpeaking(int channel) {
    }

    public void stopSpeaking(int channel) {
    }

    public void SetCameraListener(CameraListener listener) {
        mCameraListener = listener;
    }

    /** Writes a PNG of the current video size at path, then tells the camera listener. */
    public void setSnapshot(Context context, int channel, String path) {
        Bitmap frame = Bitmap.createBitmap(getVideoWidth(), getVideoHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        if (mCameraListener != null) {
            mCameraListener.OnSnapshotComplete();
        }
    }

    /** Opens the file at path for the recording; false when not connected or the file can't be made. */
    public boolean startRecording(String path, boolean flag) {
        if (mCamera == null) {
            return false;
        }
        try {
            mRecording = new FileOutputStream(path);
            mRecording.write(("recording of " + mCamera.devId + " " + getVideoWidth() + "x" + getVideoHeight() + "\n").getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The link keeps no thumbnails. */
    public void setThumbnailPath(String path, Context context) {
    }

    public boolean stopRecording() {
        if (mRecording == null) {
            return false;
        }
        try {
            mRecording.close();
        } catch (IOException e) {
            return false;
        } finally {
            mRecording = null;
        }
        return true;
    }

    public int getVideoWidth() {
        return mDefinition == OnTutkCameraListener.ORDER_DEFINITION.HD ? 1280 : 640;
    }

    public int getVideoHeight() {
        return mDefinition == OnTutkCameraListener.ORDER_DEFINITION.HD ? 720 : 360;
    }
}
