/*
 * Presents the motion monitor settings list. Each click, switch and check is forwarded to the
 * model as an operation keyed by row id, with loading shown first. The model reports on mHandler:
 * success and fail hide loading and show a toast, list updates redraw the rows, and the time-set
 * message opens the timer screen with the device id and the current time piece.
 */
package com.tuya.camera.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.camera.R;
import com.tuya.camera.activity.CameraMonitorTimerSetActivity;
import com.tuya.camera.func.ICameraFunc;
import com.tuya.camera.model.IMotionMonitorModel;
import com.tuya.camera.model.MotionMonitorModel;
import com.tuya.camera.view.IBaseListView;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

import unnamed.ToastUtil;

public class MotionMonitorPresenter extends BasePresenter {
    private IMotionMonitorModel mModel;
    private IBaseListView mView;
    private Context mContext;

    public MotionMonitorPresenter(Context context, IBaseListView view, String devid) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new MotionMonitorModel(context, mHandler, devid);
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * Every message is also passed to the base presenter after the switch.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MotionMonitorModel.MSG_GOTO_TIME_SET:
                mView.hideLoading();
                // A null obj is passed on as an empty time piece, never as null.
                String timePiece = "";
                if (msg.obj != null) {
                    timePiece = (String) msg.obj;
                }
                mView.gotoActivity(CameraMonitorTimerSetActivity.getCameraMonitorTimerSetActivityIntent(mModel.getDevId(), timePiece, mContext));
                break;
            case MotionMonitorModel.MSG_SUCCESS:
                ToastUtil.showToast(mContext, R.string.success);
                mView.hideLoading();
                break;
            case MotionMonitorModel.MSG_FAIL:
                mView.hideLoading();
                ToastUtil.showToast(mContext, R.string.fail);
                break;
            // A list update does not clear loading; only the success, fail and time-set cases do.
            case MotionMonitorModel.MSG_UPDATE_LIST:
                mView.updateSettingList(mModel.getListShowData());
                break;
        }
        return super.handleMessage(msg);
    }


    /**
     * The three entry points differ only in operation type; a click always passes false as the
     * state.
     */
    public void onClick(String id) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onSwitched(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked);
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    /**
     * Releases the model through the BaseModel cast before the base presenter.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
