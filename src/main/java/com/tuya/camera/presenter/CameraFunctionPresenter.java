/*
 * Drives a list of camera function settings: the model built in the constructor supplies the rows,
 * and row clicks and switch toggles become ICameraFunc operations looked up by id. Replies arrive
 * as messages on the shared mHandler, which both the model and each ICameraFunc receive.
 * handleMessage uses them to redraw the list, show a toast and clear the loading state. One
 * message instead opens a bottom action sheet for night mode, and the chosen item is passed to the
 * model's chooseNightMode.
 */
package com.tuya.camera.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.camera.R;
import com.tuya.camera.func.ICameraFunc;
import com.tuya.camera.model.CameraFuncModel;
import com.tuya.camera.model.ICameraFuncModel;
import com.tuya.camera.utils.WidgetUtil;
import com.tuya.camera.view.IBaseListView;
import com.tuya.cameralib.sdk.mode.NightStatusMode;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuyasmart.stencil.adapter.ActionSheetAdapter;
import com.tuyasmart.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

import unnamed.BottomDialogUtil;
import unnamed.ToastUtil;

/**
 * Description: 功能设置Presenter
 */

public class CameraFunctionPresenter extends BasePresenter {
    /**
     * Built with this presenter's mHandler, so its replies land in handleMessage; it also resolves
     * row ids to ICameraFunc instances.
     */
    private ICameraFuncModel mModel;
    private IBaseListView mView;
    /**
     * Used for toasts and as the Activity for the night-mode sheet, so it must be an Activity
     * whenever MSG_CHOOSE_NIGHT_MODE arrives.
     */
    private Context mContext;

    public CameraFunctionPresenter(Context context, IBaseListView view, String devid) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new CameraFuncModel(context, mHandler, devid);
        // The list is filled at once from the model's current data, before any message has
        // arrived.
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * Unknown ids are ignored. For a known id, loading is shown first and is cleared in
     * handleMessage by the refresh, success, fail or night-mode cases.
     */
    public void onClick(String id) {
        ICameraFunc cameraFunc = mModel.getCameraFuncById(id);
        if (cameraFunc != null) {
            mView.showLoading();
            cameraFunc.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
        }
    }

    /**
     * Unlike onClick, a switch toggle shows no loading state; the new checked value is passed to
     * the function as its argument.
     */
    public void onSwitched(String id, boolean isChecked) {
        ICameraFunc cameraFunc = mModel.getCameraFuncById(id);
        if (cameraFunc != null) {
            cameraFunc.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked, mHandler);
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Handled cases return true; anything else falls through to the base presenter.
        switch (msg.what) {
            case CameraFuncModel.MSG_REFRESH:
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLoading();
                break;
            case 110:
                break;
            case CameraFuncModel.MSG_CHOOSE_NIGHT_MODE:
                mView.hideLoading();
                chooseNightMode((Activity) mContext);
                break;
            // Success and fail both redraw the list from the model, so after either result the
            // rows show whatever state the model now holds.
            case CameraFuncModel.MSG_SET_SUCCESS:
                ToastUtil.showToast(mContext, R.string.success);
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLoading();
                break;
            case CameraFuncModel.MSG_SET_FAIL:
                ToastUtil.showToast(mContext, R.string.fail);
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLoading();
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * Builds a bottom action sheet with a list of night-mode options and a cancel entry; the
     * dialog is shown only after both listeners are set.
     */
    private void chooseNightMode(Activity activity) {
        final ArrayList<PanelMenuBean> menuBeans = WidgetUtil.getCameraSetNightModeMenu();
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout nightModeView = (LinearLayout) inflater.inflate(R.layout.dialog_action_sheet, null);
        ListView listView = (ListView) nightModeView.findViewById(R.id.dialog_action_sheet);
        TextView cancelView = (TextView) nightModeView.findViewById(R.id.dialog_action_sheet_cancel);
        final ActionSheetAdapter adapter = new ActionSheetAdapter(menuBeans, activity);
        listView.setAdapter(adapter);

        final Dialog dialog = BottomDialogUtil.createDialog(mContext, nightModeView, R.style.Theme_BottomDialog);

        // Maps the tapped bean's id, not its list position, to a mode: id 0 gives AUTO, 2 gives
        // CLOSE and 4 gives OPEN. For example, tapping the item whose bean id is 2 sends CLOSE to
        // the model. Any other id leaves the mode null and nothing is sent.
        final AdapterView.OnItemClickListener onItemClickListener = new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PanelMenuBean bean = adapter.getItem(position);
                int index = bean.getId();
                mView.showLoading();
                NightStatusMode nightStatusMode = null;
                switch (index) {
                    case 0:
                        nightStatusMode = NightStatusMode.AUTO;
                        break;
                    case 2:
                        nightStatusMode = NightStatusMode.CLOSE;
                        break;
                    case 4:
                        nightStatusMode = NightStatusMode.OPEN;
                        break;
                }
                if (nightStatusMode != null) {
                    mModel.chooseNightMode(nightStatusMode);
                }
            }
        };

        // Wraps the choice listener so each tap first hands the choice to the model and then
        // dismisses the dialog.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClickListener.onItemClick(parent, view, position, id);
                dialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Releases the model through BaseModel, which the interface type does not expose; the cast
     * relies on the model made in the constructor being a BaseModel.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
