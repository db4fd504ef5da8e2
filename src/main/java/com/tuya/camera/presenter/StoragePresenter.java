/*
 * Runs the SD card storage screen and its format progress loop. Clicks and switches go to the
 * model with loading shown, and the model answers on mHandler. Once a format request succeeds, a
 * progress view opens and the presenter polls the format percent, retrying on errors, until the
 * format ends. It then sets the static format flag that CameraSettingPresenter returns, and asks
 * the model for the card storage again. Only one progress view is held at a time, and it is
 * destroyed when polling ends or the presenter is destroyed.
 */
package com.tuya.camera.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.tuya.camera.R;
import com.tuya.camera.model.IStorageCardModel;
import com.tuya.camera.model.StorageCardModel;
import com.tuya.camera.view.IBaseListView;
import com.tuya.camera.view.IStorageCardView;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

import unnamed.SdFormatProgressView;
import unnamed.ToastUtil;

public class StoragePresenter extends BasePresenter {
    private static final String TAG = "StoragePresenter lanlan";

    //request sd format percent.
    private static final int MSG_REQUEST_SD_FORMAT_PERCENT = 1025;
    //format succ, request sd storage
    private static final int MSG_REQUEST_SD_STORGE = 1026;

    private IStorageCardModel mModel;
    private IStorageCardView mView;
    private Context mContext;
    /**
     * Set once a format finishes; the settings screen returns it when left.
     */
    static boolean mHasFormatSdcard = false;
    private SdFormatProgressView mProgressView;

    public StoragePresenter(Context context, IBaseListView view, String devid) {
        super(context);
        mContext = context;
        // The view passed in must implement IStorageCardView, or this cast throws.
        mView = (IStorageCardView) view;
        mModel = new StorageCardModel(context, mHandler, devid);
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onClick(String id) {
        mView.showLoading();
        mModel.onOperateClick(id);
    }

    public void onSwitch(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperateSwitch(id, isChecked);
    }

    /**
     * obj is parsed to an int through its string form. The bar is set only for 0 to 100. Values 0
     * to 99 poll again in one second; any other value finishes: the flag is set, a success toast
     * is shown, the view is destroyed and storage is requested again in one second. For example,
     * 55 polls again, while 100 sets the bar and then finishes. If no progress view exists, it
     * only logs, and polling stops.
     */
    private void updateSDFormatCallback(Message msg) {
        //arg1为0时，obj为格式化进度；否则2s后重新请求进度。
        if (msg.arg1 == 0) {
            int percent = Integer.valueOf(String.valueOf(msg.obj));
            if (mProgressView != null) {
                if (percent >= 0 && percent <= 100) {
                    mProgressView.setProgress(percent, 150);
                }
                if (percent >= 0 && percent < 100) {
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, 1000);
                } else {
                    mHasFormatSdcard = true;
                    ToastUtil.showToast(mContext, R.string.pps_format_succeed);
                    mProgressView.onDestroy();
                    mProgressView = null;
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_STORGE, 1000);
                }
            } else {
                Log.e(TAG, "mProgressView is null..");
            }
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, 2000);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message also reaches the base presenter after the switch.
        switch (msg.what) {
            case 2070:
                mView.updateSettingList(mModel.getListShowData());
                break;
            // With arg1 1, the model's error string is shown and no progress view opens. Otherwise
            // this starts the same progress loop as 2080, but without hiding loading.
            case 2030:
                if (msg.arg1 == 1) {
                    ToastUtil.showToast(mContext, (String) msg.obj);
                    break;
                }
                mProgressView = new SdFormatProgressView(mContext);
                mProgressView.setup();
                mProgressView.setTitle(mContext.getString(R.string.pps_formate_sd));
                mProgressView.show();
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, 1000);
                break;
            // Each poll only asks the model; the progress view is updated when a 2066 message
            // reaches updateSDFormatCallback.
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                mModel.requestSDFormatPercent();
                break;
            case 2080:
                mView.hideLoading();
                if (msg.arg1 == 1) {
                    ToastUtil.showToast(mContext, (String) msg.obj);
                    break;
                }
                //格式化SDcard请求成功，显示格式化进度对话框.
                mProgressView = new SdFormatProgressView(mContext);
                mProgressView.setup();
                mProgressView.setTitle(mContext.getString(R.string.pps_formate_sd));
                mProgressView.show();
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, 1000);
                break;
            // Posted one second after a finished format, so the card details are fetched again.
            case MSG_REQUEST_SD_STORGE:
                mModel.requestSDStorage();
                break;
            case 2066:
                updateSDFormatCallback(msg);
                break;
            case StorageCardModel.MSG_SDCARD_IS_NONE:
                //显示未检测到SDcard对话框。
                mView.showSDCardNoneDialog();
                break;
            // Record toggle results redraw the list either way, so after a failure the row also
            // shows the model's current state.
            case StorageCardModel.MSG_MOTION_MONITOR_RECORD_SUCC:
                mView.hideLoading();
                ToastUtil.showToast(mContext, R.string.success);
                mView.updateSettingList(mModel.getListShowData());
                break;
            case StorageCardModel.MSG_MOTION_MONITOR_RECORD_FAIL:
                mView.hideLoading();
                ToastUtil.showToast(mContext, R.string.fail);
                mView.updateSettingList(mModel.getListShowData());
                break;
            // Unmount and format results only clear loading and show a toast; the list is not
            // redrawn here.
            case StorageCardModel.MSG_UMOUNT_SUCC:
                mView.hideLoading();
                ToastUtil.showToast(mContext, R.string.success);
                break;
            case StorageCardModel.MSG_UMOUNT_FAIL:
                mView.hideLoading();
                ToastUtil.showToast(mContext, R.string.fail);
                break;
            case StorageCardModel.MSG_FORMAT_SUCC:
                mView.hideLoading();
                ToastUtil.showToast(mContext, R.string.success);
                break;
            case StorageCardModel.MSG_FORMAT_FAIL:
                mView.hideLoading();
                ToastUtil.showToast(mContext, R.string.fail);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // A progress view left open by an unfinished format is destroyed before the model is
        // released.
        if (mProgressView != null) {
            mProgressView.onDestroy();
        }
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
