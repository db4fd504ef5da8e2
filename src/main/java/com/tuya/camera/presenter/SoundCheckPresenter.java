/*
 * Presents a camera settings list backed by SoundCheckModel. The model supplies the rows, and
 * clicks, switches and checks become model operations keyed by row id, with loading shown first.
 * Replies on mHandler either refresh the rows or hide loading and show a success or fail toast.
 */
package com.tuya.camera.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.camera.R;
import com.tuya.camera.func.ICameraFunc;
import com.tuya.camera.model.ISoundCheckModel;
import com.tuya.camera.model.SoundCheckModel;
import com.tuya.camera.view.IBaseListView;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

import unnamed.ToastUtil;

public class SoundCheckPresenter extends BasePresenter {
    private ISoundCheckModel mModel;
    private IBaseListView mView;
    private Context mContext;

    public SoundCheckPresenter(Context context, IBaseListView view, String devid) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new SoundCheckModel(context, mHandler, devid);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A list update leaves loading on; only the success and fail cases clear it.
            case SoundCheckModel.MSG_UPDATE_LIST:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case SoundCheckModel.MSG_SUCCESS:
                ToastUtil.showToast(mContext, R.string.success);
                mView.hideLoading();
                break;
            case SoundCheckModel.MSG_FAIL:
                mView.hideLoading();
                ToastUtil.showToast(mContext, R.string.fail);
                break;
        }
        return super.handleMessage(msg);
    }


    /**
     * A click passes false as the state, while switches and checks pass the user's new value.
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
     * Releases the model before the base presenter; the cast relies on SoundCheckModel being a
     * BaseModel.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
