/*
 * Runs the camera settings screen. Row clicks go to the model by id, and the model answers on
 * mHandler with messages that handleMessage turns into list updates, dialogs, toasts or navigation
 * to other camera screens. Rename, remove and unshare each pass through an input or confirm dialog
 * before the model is called. Firmware upgrade is a loop: a version check leads to a confirm
 * dialog, then the upgrade, then progress polled once a second until it ends and the screen exits.
 * The static format flag kept by StoragePresenter is reset here on creation and handed back to the
 * caller by exitNormal.
 */
package com.tuya.camera.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import com.tuya.camera.R;
import com.tuya.camera.activity.CameraFunctionActivity;
import com.tuya.camera.activity.CameraInfoActivity;
import com.tuya.camera.activity.MotionMonitorActivity;
import com.tuya.camera.activity.SoundCheckActivity;
import com.tuya.camera.activity.StorageCardActivity;
import com.tuya.camera.business.PanelActionBusiness;
import com.tuya.camera.model.CameraSettingModel;
import com.tuya.camera.model.ICameraSettingModel;
import com.tuya.camera.view.ICameraSettingView;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.utils.DialogUtil;

import unnamed.EchoUrlParser;
import unnamed.FeedbackRouter;
import unnamed.FirmwareUpgradeProgressView;
import unnamed.MessageFactory;
import unnamed.ShareUserRouter;
import unnamed.ToastUtil;

public class CameraSettingPresenter extends BasePresenter {
    /**
     * Private codes this presenter posts to its own handler for the timed steps of the upgrade
     * loop and for deferred toasts. They share one switch with the model's codes, so they must not
     * collide with them.
     */
    private static final int MSG_REQUEST_UPGRADE_PERCENT = 1024;
    private static final int MSG_REQUEST_UPGRADE_SUCC_EXIT = 1026;
    private static final int MSG_TOASTE = 2034;
    private Context mContext;
    private ICameraSettingView mView;
    private ICameraSettingModel mModel;
    private String mDevId;
    /**
     * Created once per presenter and shown or dismissed for each upgrade run.
     */
    private FirmwareUpgradeProgressView mFirmwareUpgradeProgressView;

    public CameraSettingPresenter(Context context, ICameraSettingView view, String devid) {

        super(context);
        mDevId = devid;
        mContext = context;
        mView = view;
        mModel = new CameraSettingModel(context, mHandler, devid);
        // Clears the flag shared with StoragePresenter, so a format done before this screen was
        // opened is not reported when it is left.
        StoragePresenter.mHasFormatSdcard = false;
        mView.updateSettingList(mModel.getListShowData());
        mFirmwareUpgradeProgressView = new FirmwareUpgradeProgressView(mContext);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message, handled or not, is also passed to the base presenter after the switch.
        switch (msg.what) {
            case CameraSettingModel.MSG_UPDATE_LIST:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case CameraSettingModel.MSG_RENAME_FAIL:
                mView.hideLoading();
                break;
            case CameraSettingModel.MSG_REMOVE_FAIL:
                removeDevFail(msg);
                break;
            case CameraSettingModel.MSG_CLICK_RENAME:
                showRenameDialog();
                break;
            case CameraSettingModel.MSG_CLICK_SHARE:
                gotoDevShareUserActivity();
                break;
            case CameraSettingModel.MSG_CLICK_DEV_INFO:
                // The navigation cases build an intent for the target screen from the device id
                // and let the view start it.
                mView.gotoActivity(CameraInfoActivity.getGotoCameraInfoActivityIntent(mModel.getDevId(), mContext));
                break;
            case CameraSettingModel.MSG_CLICK_BASE:
                mView.gotoActivity(CameraFunctionActivity.getGotoFunctionActivityIntent(mModel.getDevId(), mContext));
                break;
            case CameraSettingModel.MSG_CLICK_MOTION_MONITOR:
                mView.gotoActivity(MotionMonitorActivity.getGotoMovementCheckActivityIntent(mModel.getDevId(), mContext));
                break;
            // The echo entry resolves a URL from the menu title string and opens it through
            // EchoUrlParser rather than through an activity intent.
            case CameraSettingModel.MSG_CLICK_ECHO:
                PanelActionBusiness business = new PanelActionBusiness();
                String url = business.getEchoUrl(mContext.getString(R.string.menu_title_echo));
                EchoUrlParser echoUrlParser = new EchoUrlParser(url);
                echoUrlParser.open(mContext);
                break;
            case CameraSettingModel.MSG_CLICK_SD_STORAGE:
                mView.gotoActivity(StorageCardActivity.getStorageCardActivityIntent(mDevId, mContext));
                break;
            case CameraSettingModel.MSG_CLICK_SOUND_CHECK:
                mView.gotoActivity(SoundCheckActivity.getGotoSoundCheckActivityIntent(mDevId, mContext));
                break;
            case CameraSettingModel.MSG_CLICK_FEEDBACK:
                FeedbackRouter.gotoFeedback(mContext, mDevId, "choose_feedback");
                break;
            // Only starts the version check; the update dialog appears once the result message
            // reaches versionCheckSuccCallback.
            case CameraSettingModel.MSG_CLICK_FIRMWARE_UGRADE:
                mModel.checkVersion();
                break;
            case CameraSettingModel.MSG_CLICK_REMOVE:
                showUnBindDialog();
                break;
            case CameraSettingModel.MSG_CLICK_REMOVE_SHARE:
                showUnBindShareDeviceDialog();
                break;
            // The numbered codes below are routed to the upgrade callbacks; 2083 and 11015 share
            // one failure toast.
            case 2081:
                versionCheckSuccCallback(msg);
                break;
            case 2083:
            case 11015:
                resultFailCallback(msg);
                break;
            // Shows the progress view and schedules the first poll after one second; each poll
            // asks the model for the current upgrade progress.
            case 2082:
                mFirmwareUpgradeProgressView.show();
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_UPGRADE_PERCENT, 1000);
                break;
            case 2085:
                updateUpgradeCallback(msg);
                break;
            // Closes the progress view and exits one second later, the same end step as a finished
            // progress poll.
            case 2086:
                mFirmwareUpgradeProgressView.dismiss();
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_UPGRADE_SUCC_EXIT, 1000);
                break;
            case CameraSettingModel.MSG_RENAME_SUCC:
                ToastUtil.showToast(mContext, R.string.success);
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLoading();
                break;
            case MSG_REQUEST_UPGRADE_PERCENT:
                mModel.requestFirmwareUpgradeProcess();
                break;
            case MSG_REQUEST_UPGRADE_SUCC_EXIT:
                mView.exit(11100);
                break;
            // Reads the string resource id from arg1; the rename length check posts this code with
            // that resource.
            case MSG_TOASTE:
                ToastUtil.showToast(mContext, msg.arg1);
                break;
            // A successful removal ends the screen instead of refreshing the list.
            case CameraSettingModel.MSG_REMOVE_SUCC:
                mView.hideLoading();
                mView.exit(11102);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Asks for confirmation before a shared device is removed; only the positive button calls the
     * model, and any other button does nothing.
     */
    private void showUnBindShareDeviceDialog() {
        //unshare
        DialogUtil.b(mContext, mContext.getString(R.string.device_confirm_removeshare), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    unBindShareDevice();
                }
            }
        });
    }

    private void unBindShareDevice() {
        mView.showLoading();
        mModel.removeShareDevice();
    }

    /**
     * 请求失败，提示错误信息
     *
     * @param msg
     */
    private void resultFailCallback(Message msg) {
        // msg.obj must be a Result; its error text is shown as it is.
        Result result = (Result) msg.obj;
        ToastUtil.showToast(mContext, result.getError());
    }

    /**
     * 固件升级进度更新
     *
     * @param msg
     */
    private void updateUpgradeCallback(Message msg) {
        // The Result's obj must hold an Integer percent. Values 0 to 99 schedule another poll in
        // one second, while 100 or any value outside 0 to 99 closes the view and schedules the
        // exit. For example, 42 sets the bar to 42 and polls again, while 100 or -1 ends the loop.
        Result result = (Result) msg.obj;
        int percent = (int) result.getObj();
        mFirmwareUpgradeProgressView.setProgress(percent);
        if (percent < 100 && percent >= 0) {
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_UPGRADE_PERCENT, 1000);
        } else {
            mFirmwareUpgradeProgressView.dismiss();
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_UPGRADE_SUCC_EXIT, 1000);
        }
    }

    /**
     * 获取版本成功的回调
     *
     * @param msg
     */
    private void versionCheckSuccCallback(Message msg) {
        // Only upgradeStatus 1 offers an upgrade; a null bean or any other status shows the
        // no-update toast. The dialog text is the version line, a newline, then the description.
        // Only the positive button starts the upgrade.
        Result result = (Result) msg.obj;
        final UpgradeInfoBean upgradeInfoBean = (UpgradeInfoBean) result.obj;
        if (upgradeInfoBean != null && upgradeInfoBean.getUpgradeStatus() == 1) {
            DialogUtil.a(mContext, mContext.getString(R.string.firmware_has_upgrade_title),
                    mContext.getString(R.string.new_version_title, upgradeInfoBean.getVersion()) + "\n"
                            + upgradeInfoBean.getDesc(), mContext.getString(R.string.firmware_upgrade_now), mContext.getString(R.string.cancel),
                    "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                mModel.firmwareUpgrade();
                            }
                        }
                    }).show();
        } else {
            ToastUtil.showToast(mContext, R.string.firmware_no_update_title);
        }
    }

    /**
     * The model decides what the id means and replies with one of the click messages handled in
     * handleMessage.
     */
    public void onClick(String id) {
        mModel.onOperateClickItem(id);
    }

    protected void gotoDevShareUserActivity() {
        ShareUserRouter.gotoShareUser(mContext, mDevId, "dev");
    }

    /**
     * Only sets the result intent with the current device name and the shared format flag;
     * finishing the activity is left to the caller.
     */
    public void exitNormal(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("extra_camera_name", mModel.getDeviceName());
        intent.putExtra("extra_has_formart_sdcard", StoragePresenter.mHasFormatSdcard);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * A null Result gives the generic fail text; otherwise the error code and the error message
     * are joined with no separator.
     */
    private void removeDevFail(Message msg) {
        Result result = (Result) msg.obj;
        if (result != null) {
            ToastUtil.showToast(mContext, result.getErrorCode() + result.getError());
        } else {
            ToastUtil.showToast(mContext, R.string.fail);
        }

    }

    /**
     * The input dialog starts with the current name. A name longer than the integer resource limit
     * is rejected by posting a toast through the handler. For example, with a limit of 20, a
     * 21-character name is rejected and a 20-character name is renamed. Negative does nothing.
     */
    private void showRenameDialog() {
        DialogUtil.a(mContext, mContext.getString(R.string.rename), mModel.getDeviceName(), false, new DialogUtil.SimpleInputDialogInterface() {
            @Override
            public void onPositive(DialogInterface dialog, String titleName) {
                int maxLength = mContext.getResources().getInteger(R.integer.change_device_name_limit);
                int resid = R.string.ty_modify_device_name_length_limit;
                if (titleName.length() > maxLength) {
                    mHandler.sendMessage(MessageFactory.createMessage(MSG_TOASTE, resid));
                } else {
                    renameTitle(titleName);
                }
            }

            @Override
            public void onNegative(DialogInterface dialog) {
            }
        });
    }

    /**
     * Loading stays on until the rename success or fail message arrives.
     */
    private void renameTitle(String titleName) {
        mView.showLoading();
        mModel.renameTitle(titleName);
    }


    /**
     * Same confirm pattern as unsharing, but the positive button removes the device itself.
     */
    private void showUnBindDialog() {
        DialogUtil.b(mContext, mContext.getString(R.string.device_confirm_remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    unBindDevice();
                }
            }
        });
    }

    private void unBindDevice() {
        mView.showLoading();
        mModel.removeDevice();
    }


    /**
     * Releases the model before the base presenter; the cast relies on CameraSettingModel being a
     * BaseModel.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
