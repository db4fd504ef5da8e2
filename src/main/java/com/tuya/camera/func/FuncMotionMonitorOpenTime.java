/*
 * Offers a choice between all-day motion detection and a daily schedule as two check rows. Row
 * clicks and checkbox changes become either camera calls or a message that opens the time editor.
 * Each list build rereads the camera's all-time flag and schedule into fields that the click and
 * check handlers use later, so a build must come before any handling that should reflect it. Row
 * ids are this function's id plus a SUB_ACTION name, and the handlers detect that name with
 * contains.
 */
package com.tuya.camera.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.camera.R;
import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.utils.DelegateUtil;
import com.tuya.cameralib.sdk.ITuyaSmartCamera;
import com.tuya.cameralib.sdk.event.model.CameraNotifyModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageHelper;

/**
 * 移动侦测开启时间
 */
public class FuncMotionMonitorOpenTime extends DpFunc {
    private int mMsgWhat2TimeActivity;
    private String mCurTimePiece = "";
    private boolean mIsCurrentAllTimeChecked = false;

    public FuncMotionMonitorOpenTime(ITuyaSmartCamera tuyaSmartCamera, int msgClickToTimeActivity) {
        super(tuyaSmartCamera);
        mMsgWhat2TimeActivity = msgClickToTimeActivity;
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorOpenTime";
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
        dataList.add(DelegateUtil.generateTitleItem("", getDescribe(context)));

        // Cached for onClick and onCheck; before the first build they hold false and an empty
        // schedule.
        mIsCurrentAllTimeChecked = mITuyaSmartCamera.isMotionMonitorAllTimeOpen();
        mCurTimePiece = mITuyaSmartCamera.getMotionMonitorTimePieceValue();

        // The all-day row is shown OFF when isMotionMonitorAllTimeOpen returns true and ON
        // otherwise, and the schedule row takes the opposite state, so one of the two is always
        // ON.
        dataList.add(
                DelegateUtil.generateCheckClickItem(
                        this.getId() + CameraNotifyModel.SUB_ACTION.ALL_TIME.name(),
                        context.getString(R.string.ipc_motion_mode_allday),
                        "",
                        NormaItem.LOCATE.START,
                        mIsCurrentAllTimeChecked ? CheckClickItem.CHECK_STATUS.OFF : CheckClickItem.CHECK_STATUS.ON,
                        true));


        dataList.add(
                DelegateUtil.generateCheckClickItem(
                        this.getId() + CameraNotifyModel.SUB_ACTION.TIME_PIECE.name(),
                        context.getString(R.string.ipc_motion_mode_schedule),
                        generateShowTime(mCurTimePiece),
                        NormaItem.LOCATE.MIDDLE,
                        mIsCurrentAllTimeChecked ? CheckClickItem.CHECK_STATUS.ON : CheckClickItem.CHECK_STATUS.OFF,
                        true));

        return dataList;
    }

    private String generateShowTime(String timepiece) {
        // Turns the stored "08:00|17:30" into the displayed "08:00-17:30".
        return timepiece.replace("|", "-");
    }

    private void onClick(String itemId, Handler handler) {
        // A click on the all-day row flips the flag read at the last build; a click on any other
        // row sends the cached schedule as the message object.
        if (itemId.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            //全天操作
            mITuyaSmartCamera.setMotionMonitorAllTime(!mIsCurrentAllTimeChecked);
        } else {
            //跳转到一天内操作
            handler.sendMessage(MessageHelper.obtain(mMsgWhat2TimeActivity, mCurTimePiece));
        }
    }

    private void onCheck(String itemId, boolean isChecked, Handler handler) {
        // Turning on the schedule while no schedule is stored only opens the editor through an
        // empty message and leaves the camera unchanged. Every other case passes the checkbox
        // state on to the camera, inverted for the all-day row.
        if (itemId.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            // 全天
            mITuyaSmartCamera.setMotionMonitorAllTime(!isChecked);
        } else {
            // 一天内
            if (TextUtils.isEmpty(mCurTimePiece) && isChecked) {
                //一天内时间段为空,并且想要打开
                handler.sendEmptyMessage(mMsgWhat2TimeActivity);
            } else {
                mITuyaSmartCamera.setMotionMonitorAllTime(isChecked);
            }
        }
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        // Operation types other than CLICK and CHECK fall through without effect.
        switch (type) {
            case CLICK:
                onClick(id, handler);
                break;
            case CHECK:
                onCheck(id, status, handler);
                break;
        }
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_mode_select);
    }

    @Override
    Object getCurrentValue() {
        return "";
    }
}
