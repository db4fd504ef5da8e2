/*
 * Edits the motion detection schedule. The intent's "HH:mm|HH:mm" string seeds a
 * FuncBaseMotionMonitorTimePiece, whose rows are shown with a save button under them. The time
 * piece is built with the two message codes, and a click on a time row is passed to it with
 * mHandler. The resulting message reaches handleMessage, which opens a 24-hour picker, and the
 * picked time updates the piece and rebuilds the list. Save asks the piece to write its dps and
 * closes the screen unless the piece returns an error code.
 */
package com.tuya.camera.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TimePicker;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.func.FuncBaseMotionMonitorTimePiece;
import com.tuya.camera.func.ICameraFunc;
import com.tuya.camera.utils.DelegateUtil;
import com.tuya.cameralib.sdk.TuyaSmartCameraFactory;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.sdk.TuyaUser;

import java.util.List;

import unnamed.ToastUtil;

/**
 * The motion detection schedule: a start and an end time, each picked from a time picker, saved as
 * the camera's time piece "HH:mm|HH:mm".
 */
public class CameraMonitorTimerSetActivity extends BaseListActivity implements Handler.Callback {
    public static final String EXTRA_TIME_PIECE = "extra_time_piece";
    /**
     * handleMessage compares msg.what only with MSG_START_CLICK, so any other code is treated as
     * the end row.
     */
    private static final int MSG_START_CLICK = 1682;
    private static final int MSG_END_CLICK = 1683;
    /**
     * onClick checks this id first, and every other id goes to the time piece.
     */
    private static final String ID_SAVE = "id_save";
    private FuncBaseMotionMonitorTimePiece mTimePiece;
    /**
     * Messages are delivered to this activity's handleMessage as the Handler.Callback, and
     * onDestroy clears any that are still pending.
     */
    private SafeHandler mHandler = new SafeHandler(this);

    public static Intent getCameraMonitorTimerSetActivityIntent(String devId, String timePiece, Context context) {
        return listIntent(context, CameraMonitorTimerSetActivity.class, devId).putExtra(EXTRA_TIME_PIECE, timePiece);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ipc_motion_mode_schedule);
        mTimePiece = new FuncBaseMotionMonitorTimePiece(TuyaSmartCameraFactory.generateTuyaSmartCamera(
                TuyaUser.getDeviceInstance().getDev(mDevId)), MSG_START_CLICK, MSG_END_CLICK);
        String timePiece = getIntent().getStringExtra(EXTRA_TIME_PIECE);
        // A missing or empty extra leaves both times unset. Otherwise the string must contain both
        // parts: "22:00|06:30" splits into "22:00" and "06:30".
        if (!TextUtils.isEmpty(timePiece)) {
            String[] times = timePiece.split("\\|");
            mTimePiece.setStartTime(times[0]);
            mTimePiece.setEndTime(times[1]);
        }
        updateList();
    }

    private void updateList() {
        // The rows are asked for again on each call, so they show the current start and end; the
        // save button is always appended last.
        List<IDisplayableItem> list = mTimePiece.getDisplayableItemClassType(this);
        list.add(DelegateUtil.generateButtonItem(ID_SAVE, getString(R.string.ipc_motion_schedule_save)));
        updateSettingList(list);
    }

    @Override
    public void onClick(String id) {
        // Rows other than save are passed as clicks, and the status argument is unused for them.
        if (ID_SAVE.equals(id)) {
            save();
        } else {
            mTimePiece.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
        }
    }

    private void save() {
        // ERROR_SEGMENT_FAULT and ERROR_TIME_ILLEGAL keep the screen open with a toast; any other
        // result closes it.
        switch (mTimePiece.executeDps()) {
            case FuncBaseMotionMonitorTimePiece.ERROR_SEGMENT_FAULT:
                ToastUtil.showToast(this, R.string.ipc_motion_schedule_unset);
                break;
            case FuncBaseMotionMonitorTimePiece.ERROR_TIME_ILLEGAL:
                ToastUtil.showToast(this, R.string.ipc_motion_schedule_illegal);
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * A click on the start or end row brings its id; the picked time goes back to that row.
     */
    @Override
    public boolean handleMessage(Message msg) {
        final String id = (String) msg.obj;
        // The start row reads getShowStartTime and the end row reads getEndTime; the value must be
        // empty or hold "H:mm" with a colon.
        String shown = msg.what == MSG_START_CLICK ? mTimePiece.getShowStartTime() : mTimePiece.getEndTime();
        // "06:30" gives hour 6 and minute 30, and an empty value opens the picker at 00:00.
        int hour = TextUtils.isEmpty(shown) ? 0 : Integer.parseInt(shown.split(":")[0]);
        int minute = TextUtils.isEmpty(shown) ? 0 : Integer.parseInt(shown.split(":")[1]);
        // The listener writes the picked time back under the clicked row's id and then rebuilds
        // the rows so the new time shows. The final true argument selects the 24-hour view.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                mTimePiece.updateTime(id, hourOfDay, minuteOfHour);
                updateList();
            }
        }, hour, minute, true).show();
        // Returning true marks the message as handled.
        return true;
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, so no picker opens after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
