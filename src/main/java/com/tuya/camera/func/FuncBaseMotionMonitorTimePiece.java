/*
 * Keeps a motion-detection schedule as start and end hour/minute pairs, fills them from strings or
 * from time pickers, shows them as two clickable rows and finally writes them to the camera.
 * Clicking a row only forwards its id to the handler under the start or end message code, so the
 * picked time must come back through updateTime with that same id. executeDps validates the pair
 * and then pushes it as "HH:mm|HH:mm".
 */
package com.tuya.camera.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.utils.DelegateUtil;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageHelper;

/**
 * 移动侦测时间段基类
 */
public class FuncBaseMotionMonitorTimePiece extends DpFunc {
    public static final int ERROR_SEGMENT_FAULT = -1;
    public static final int ERROR_TIME_ILLEGAL = -2;
    private static final String ID_START_ITEM = "id_start_item";
    private static final String ID_END_ITEM = "id_end_item";
    /**
     * -1 marks a value not yet set; the formatting methods and executeDps treat any -1 as "no time
     * chosen".
     */
    private int mStartTimeHour = -1;
    private int mStartTimeMinute = -1;
    private int mEndTimeHour = -1;
    private int mEndTimeMinute = -1;
    private int mMsgStartClick = -1;
    private int mMsgEndClick = -1;

    public FuncBaseMotionMonitorTimePiece(ITuyaSmartCamera iTuyaSmartCamera, int msgStartClick, int msgEndClick) {
        super(iTuyaSmartCamera);
        mMsgStartClick = msgStartClick;
        mMsgEndClick = msgEndClick;
    }


    /**
     * Routes a picked time to start or end by row id; an unknown id is silently ignored.
     */
    public void updateTime(String id, int hour, int minute) {
        if (ID_START_ITEM.equals(id)) {
            setStartTime(hour, minute);
        } else if (ID_END_ITEM.equals(id)) {
            setEndTime(hour, minute);
        }
    }

    /**
     * Expects "H:mm" or "HH:mm", so "08:30" gives hour 8 and minute 30. A string without ':'
     * throws ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public void setStartTime(String time) {
        String[] times = time.split(":");
        mStartTimeHour = Integer.valueOf(times[0]);
        mStartTimeMinute = Integer.valueOf(times[1]);
    }

    public void setEndTime(String time) {
        String[] times = time.split(":");
        mEndTimeHour = Integer.valueOf(times[0]);
        mEndTimeMinute = Integer.valueOf(times[1]);
    }

    public void setStartTime(int hour, int minute) {
        mStartTimeHour = hour;
        mStartTimeMinute = minute;
    }

    public void setEndTime(int hour, int minute) {
        mEndTimeHour = hour;
        mEndTimeMinute = minute;
    }

    public String getShowStartTime() {
        return getShowTime(mStartTimeHour, mStartTimeMinute);
    }

    public String getDpsStartTime() {
        return getDpsTime(mStartTimeHour, mStartTimeMinute);
    }

    /**
     * The display form pads only the minute, so hour 8 and minute 5 give "8:05"; it is empty when
     * either part is unset.
     */
    private String getShowTime(int hour, int minute) {
        return hour != -1 && minute != -1 ? hour + ":" + getTimeString(minute) : "";
    }

    /**
     * The device form pads both parts, so hour 8 and minute 5 give "08:05".
     */
    private String getDpsTime(int hour, int minute) {
        return hour != -1 && minute != -1 ? getTimeString(hour) + ":" + getTimeString(minute) : "";
    }

    public String getEndTime() {
        return getShowTime(mEndTimeHour, mEndTimeMinute);
    }

    /**
     * Prefixes a zero for values below 10: 7 becomes "07" and 12 stays "12".
     */
    private String getTimeString(int value) {
        StringBuilder stringBuilder = new StringBuilder();
        if (value < 10) {
            stringBuilder.append(0);
        }
        stringBuilder.append(value);
        return stringBuilder.toString();
    }

    @Override
    public String getId() {
        // Derived from the name resource, which is 0 here, so the id is "0".
        return String.valueOf(getNameResId());
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportMotionMonitor();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        dataList.add(DelegateUtil.generateTitleItem(
                "",
                context.getString(R.string.ipc_motion_mode_schedule_ontext)));
        dataList.add(
                DelegateUtil.generateCheckClickItem(
                        ID_START_ITEM,
                        context.getString(R.string.ipc_motion_mode_schedule_on),
                        getShowStartTime(),
                        NormaItem.LOCATE.START,
                        CheckClickItem.CHECK_STATUS.NONE,
                        true)
        );

        dataList.add(DelegateUtil.generateTitleItem(
                "",
                context.getString(R.string.ipc_motion_mode_schedule_offtext)));
        dataList.add(DelegateUtil.generateCheckClickItem(
                ID_END_ITEM,
                context.getString(R.string.ipc_motion_mode_schedule_off),
                getEndTime(),
                NormaItem.LOCATE.START,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        ));
        return dataList;
    }


    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        // Type and status are ignored; the row id is sent as the message object so the receiver
        // can hand it back to updateTime.
        if (ID_END_ITEM.equals(id)) {
            //点击结束的时间
            handler.sendMessage(MessageHelper.obtain(mMsgEndClick, id));
        } else if (ID_START_ITEM.equals(id)) {
            //点击启动的时间
            handler.sendMessage(MessageHelper.obtain(mMsgStartClick, id));
        }
    }

    public int executeDps() {
        // Returns ERROR_SEGMENT_FAULT if any part is unset, and ERROR_TIME_ILLEGAL unless the end
        // is strictly after the start; otherwise it sends the schedule and returns 0. For example,
        // 08:00 to 08:00 and 22:00 to 06:00 are both rejected, while 08:00 to 17:30 sends
        // "08:00|17:30".
        if (-1 == mStartTimeHour || -1 == mStartTimeMinute || -1 == mEndTimeHour || -1 == mEndTimeMinute) {
            return ERROR_SEGMENT_FAULT;
        } else if (mEndTimeHour < mStartTimeHour || (mEndTimeHour == mStartTimeHour && mEndTimeMinute <= mStartTimeMinute)) {
            return ERROR_TIME_ILLEGAL;
        } else {
            mITuyaSmartCamera.setMotionMonitorTimePiece(getDpsStartTime() + "|" + getDpsTime(mEndTimeHour, mEndTimeMinute));
            return 0;
        }
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getFPSValue();
    }

    @Override
    public String getDescribe(Context context) {
        return "";
    }
}
