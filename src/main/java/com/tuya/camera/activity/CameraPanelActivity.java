/*
 * Runs a camera panel screen that shows a live or recorded video stream, with controls for
 * snapshots, recording, talk-back, mute, a bulb, a playback calendar, a time ruler and drag
 * gestures that move the camera. Input from the click listeners, the mode pager, the calendar, the
 * ruler and a gesture detector is passed to CameraPanelPresenter. The presenter calls back through
 * the ICameraPanelView methods to update buttons, record timers, signal readouts and the layout.
 * The current mode (monitor or playback) is kept in mMode. The presenter's isAllScreenStatus
 * decides whether a button update goes to the full-screen overlay views or to the pager adapter.
 * onCreate builds the presenter before the toolbar and views, because both read device data from
 * it, and starts the connection last.
 */
package com.tuya.camera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.IOTCAPIs;
import com.tuya.camera.R;
import com.tuya.camera.adapter.CameraOperateAdapter;
import com.tuya.camera.presenter.CameraPanelPresenter;
import com.tuya.camera.view.ICameraPanelView;
import com.tuya.camera.widget.Calendar;
import com.tuya.camera.widget.CalendarManager;
import com.tuya.camera.widget.RulerView;
import com.tuya.camera.widget.RulerViewLayout;
import com.tuya.camera.widget.VolumeDialog;
import com.tuya.cameralib.sdk.bean.PanelBean;
import com.tuya.cameralib.sdk.bean.TimePieceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.TuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.widget.PagerSlidingTabStrip;
import com.tuya.smart.widget.ScrollViewPager;
import com.tuya.tutk.MyCamera;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.List;
import java.util.Map;

import unnamed.ActivityUtil;
import unnamed.DensityUtil;
import unnamed.LoadingUtil;
import unnamed.ScreenUtil;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class CameraPanelActivity extends BaseActivity implements ICameraPanelView {
    private static final String TAG = "CameraPanel";
    private CalendarManager mCalendarManager;
    private FrameLayout              mFlShiftBar;
    private PagerSlidingTabStrip     mSlidingTab;
    private RelativeLayout           mRlContent;
    private TextView                 mTvResolution;
    private ScrollViewPager          mPager;
    private ImageView                mIvSnap;
    private ImageView                mIvRecord;
    private ImageView                mIvCenter;
    private ImageView                mIvMute;
    private ImageView                mIvCalender;
    private TextView                 mTvRecordTime;
    private TextView                 mTvRecordTimeScreen;
    private CameraOperateAdapter     mCameraOperateAdapter;
    private CameraPanelPresenter     mPresenter;
    private RelativeLayout           mRlVideoInfo;
    private RelativeLayout           mMonitorVideoLayout;
    private RulerViewLayout          mTimeRulerView;
    private TextView                 mTvQuality;
    private TextView mTvScreenQuality;
    private GestureDetector          mGestureDetector;
    private View                     mVCameraScreenTopBar;
    private View                     mVCameraScreenOperator;
    private LinearLayout             mLayoutRecord;
    private LinearLayout mLayoutRecordScreen;

    /**
     * Month navigation in the calendar asks the presenter to refresh its cache for the month now
     * shown, passing true for a step back and false for a step forward. Closing the calendar puts
     * the data button back to status 1.
     */
    private CalendarManager.OnCalenderOperateListener mOnCalenderOperateListener = new CalendarManager.OnCalenderOperateListener() {
        @Override
        public void onPreMonthClick(int year, int month) {
            mPresenter.updateCache(year, month, true);
        }

        @Override
        public void onNextMonthClick(int year, int month) {
            mPresenter.updateCache(year, month, false);
        }

        @Override
        public void cancel() {
            setBtDataStatus(1);
        }
    };

    /**
     * A day flagged as overdue is ignored, and the calendar stays as it is. Any other day is sent
     * to the presenter as the playback day, and the data button is reset to status 1.
     */
    private Calendar.OnChooseListener mOnChooseListener = new Calendar.OnChooseListener() {
        @Override
        public void onSingleChoose(int year, int month, int day, boolean isOverdue, int gap, int weekDay) {
            if (!isOverdue) {
                mPresenter.chooseCalenderData(year, month, day);
                setBtDataStatus(1);
            }
        }
    };
    private TextView mTvWifiSignal;
    private TextView mTvTemperatureSignal;
    private TextView mTvHumiditySignal;
    /**
     * Attached to the time ruler in initView, so a seek can only come from a drag on the ruler.
     */
    private RulerView.OnTimeDragListener mOnTimeDragListener = new RulerView.OnTimeDragListener() {

        @Override
        public void onScaleScroll(float hours) {
            // The seek key is the chosen day's string followed by the time string that
            // CalendarManager derives from the ruler hours.
            mPresenter.backVideoSeek(mCalendarManager.getChooseDayString() + CalendarManager.getTimeString(hours));
        }
    };

    /**
     * The page argument is never read. Each action goes through the same helpers as the
     * full-screen buttons, so the permission checks apply in both layouts.
     */
    private CameraOperateAdapter.OnCameraOperateListener mCameraOperateListener = new CameraOperateAdapter.OnCameraOperateListener() {
        @Override
        public void onSnapClick(int page) {
            snapClick();
        }

        @Override
        public void onRecordingClick(int page) {
            recordClick();
        }

        @Override
        public void onTalkBackClick() {
            talkBackClick();
        }

        @Override
        public void onMuteClick(int page) {
            mPresenter.muteClick();

        }

        @Override
        public void onDataClick(int page) {
            mPresenter.showBackDataCalender(mCalendarManager.getCurYear(), mCalendarManager.getCurMonth());
        }

        @Override
        public void onPlayClick() {
            mPresenter.backVideoPlayClick();
        }

        @Override
        public void onBulbClick(boolean isOpen) {
            mPresenter.operateBulb(isOpen);
        }
    };

    //截图
    private void snapClick() {
        // The snapshot only runs when the storage permission is already held. On a first tap
        // without it, a request is started or a rationale toast is shown, and nothing is captured.
        // onRequestPermissionsResult does not retry the action, so the user has to tap again after
        // granting.
        if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, EXTERNAL_STORAGE_REQ_CODE, getString
                (R.string.pps_open_storage))) {
            mPresenter.snapClick();
        }
    }

    //录制
    private void recordClick() {
        // Same permission gate as snapClick: recording starts only when storage permission is
        // already granted, otherwise the tap just triggers the request or the toast.
        if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, EXTERNAL_STORAGE_REQ_CODE, getString
                (R.string.pps_open_storage))) {
            mPresenter.videoRecordClick();
        }
    }

    private void talkBackClick() {
        // Talk-back needs RECORD_AUDIO rather than storage, and it uses its own request code so
        // the result handler can show the matching denial message.
        if (requestPermission(Manifest.permission.RECORD_AUDIO,
                EXTERNAL_AUDIO_REQ_CODE, getString(R.string.pps_open_recording))) {
            mPresenter.talkBackClick();
        }
    }


    /**
     * Installed on the video SurfaceView in addViewToLayout. Every event goes to the gesture
     * detector, which turns drags into camera moves and single taps into video clicks.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mGestureDetector.onTouchEvent(event);
            // Lifting the finger always stops any camera movement the drag started, even when the
            // drag never passed the move threshold.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mPresenter.stopCameraMove();
            }

            // Returning true consumes the whole touch stream, so the detector sees the full down,
            // move and up sequence. The view's own click handling never runs.
            return true;
        }
    };
    /**
     * One listener is shared by the portrait controls, the full-screen overlay buttons and the
     * back and settings icons, and it dispatches on the view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (R.id.iv_screen == v.getId()) {
                // Only the requested orientation changes here. The layout itself is switched
                // later, through onConfigurationChanged, the presenter and screenViewShift.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (R.id.tv_quality == v.getId() || R.id.tv_camera_quality == v.getId()) {
                mPresenter.monitorQualityShift();
            } else if (R.id.bt_camera_calender_screen == v.getId()) {
                mPresenter.showBackDataCalender(mCalendarManager.getCurYear(), mCalendarManager.getCurMonth());
            } else if (R.id.bt_camera_snap_screen == v.getId()) {
                snapClick();
            } else if (R.id.bt_camera_record_screen == v.getId()) {
                recordClick();
            } else if (R.id.bt_camera_mute_screen == v.getId()) {
                mPresenter.muteClick();

            } else if (R.id.bt_camera_center_screen == v.getId()) {
                // The tag is set only by the landscape branch of screenViewShift, which is where
                // the full-screen operator holding this button is shown. The talk-back drawable
                // means monitor mode, and any other value means playback, so the same button
                // toggles play.
                int tag = (Integer) mIvCenter.getTag();
                if (R.drawable.bt_camera_talkback_screen == tag) {
                    talkBackClick();
                } else {
                    mPresenter.backVideoPlayClick();
                }
            } else if (R.id.iv_full_back_screen == v.getId() || R.id.iv_camera_back == v.getId()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (R.id.iv_camera_more == v.getId()) {
                // The request code sends the settings result back through onActivityResult, which
                // hands it to the presenter.
                CameraSettingActivity.gotoCameraSettingActivity(mPresenter.getUuid(), mPresenter.getDeviceName(), mPresenter.getProductId() , CameraPanelActivity.this, CameraPanelPresenter.REQUEST_CAMERA_SETTING);
            }
        }
    };
    /**
     * Holds the current mode. It is updated by shift2MoniterMode and shift2PlayBackMode and read
     * by screenViewShift to choose the full-screen centre button. Its values match the pager page
     * indexes.
     */
    private int mMode = MODE_MONITOR;
    private VolumeDialog mVolumeDialog;
    private static final int MODE_MONITOR   = 0;
    private static final int MODE_BACK_DATA = 1;
    /**
     * The request codes passed to requestPermission; onRequestPermissionsResult matches on them to
     * choose which denial toast to show.
     */
    public static final  int EXTERNAL_STORAGE_REQ_CODE = 10;
    public static final  int EXTERNAL_AUDIO_REQ_CODE   = 11;
    private LinearLayout mLayoutWifi;
    /**
     * Filled only by requestConfigToken's success callback, and shown in the resolution label the
     * next time updateResolutionFactor runs.
     */
    private String mTocken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_panel);
        // The session keep-alive timeout is set before the camera library is initialised and
        // before the presenter connects. The value is passed unchanged.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);//保持连接的时长
        MyCamera.init(this);
        // Must come before initToolbar and initView, which read the device name and the share flag
        // from mPresenter.
        initPresenter();
        initToolbar();
        initView();
        // The connection starts last, once every view the presenter may call back into has been
        // found.
        mPresenter.connect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter gets every result, including the one from the settings screen started with
        // REQUEST_CAMERA_SETTING.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only when the caller may go ahead now. Below API 23, permissions are granted at
     * install, so true is returned at once. Otherwise a missing permission gives false, after
     * either a rationale toast or a system request dialog.
     */
    public boolean requestPermission(String permission, int requestCode, String failTips) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // When a rationale should be shown, only the toast appears and no request is made,
                // so the user has to grant the permission from system settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        permission)) {
                    Toast.makeText(this, failTips, Toast.LENGTH_SHORT).show();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{permission}, requestCode);
                }
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both branches only report a denial. A grant does not resume the action that asked for
        // it. Other request codes fall through and are ignored.
        switch (requestCode) {
            case EXTERNAL_STORAGE_REQ_CODE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                } else {
                    // permission denied… notify user
                    ToastUtil.showToast(this, getString(R.string.pps_not_storage));
                }
                return;
            case EXTERNAL_AUDIO_REQ_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                } else {
                    // permission denied… notify user
                    ToastUtil.showToast(this, getString(R.string.pps_not_recording));
                }
                return;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded after the superclass call, so the presenter sees the
        // activity already resumed, paused or destroyed.
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    private void initPresenter() {
        // The gesture detector and calendar manager are built before the presenter, so their
        // listeners are ready before the presenter starts. The activity is passed to the presenter
        // both as context and as the view.
        mGestureDetector = new GestureDetector(this, new OnPlayViewGestureListener());
        mCalendarManager = new CalendarManager(this);
        mCalendarManager.setOnCalenderShiftListener(mOnCalenderOperateListener);
        mCalendarManager.setOnChooseListener(mOnChooseListener);
        mPresenter = new CameraPanelPresenter(this, getIntent(), this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Reads the name from the presenter, which is why initPresenter has to run first.
        // updateTitle repeats this when the presenter reports a rename.
        setTitle(mPresenter.getDeviceName());
        setDisplayHomeAsUpEnabled();
        setMenu(R.menu.toolbar_camera, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                CameraSettingActivity.gotoCameraSettingActivity(mPresenter.getUuid(), mPresenter.getDeviceName(), mPresenter.getProductId() , CameraPanelActivity.this ,CameraPanelPresenter.REQUEST_CAMERA_SETTING);
                return true;
            }
        });

    }

    @Override
    public void updateTitle() {
        setTitle(mPresenter.getDeviceName());
    }


    /**
     * Finds and wires the views that exist from the start. The pager and its adapter are set up
     * later, in initWithPanelBean.
     */
    private void initView() {
        findViewById(R.id.iv_screen).setOnClickListener(mOnClickListener);  //切换横竖屏
        findViewById(R.id.tv_quality).setOnClickListener(mOnClickListener); //设置监控模式下画质的高清或标清
        findViewById(R.id.tv_camera_quality).setOnClickListener(mOnClickListener); //同上
        findViewById(R.id.iv_full_back_screen).setOnClickListener(mOnClickListener);

        mTvWifiSignal = (TextView) findViewById(R.id.tv_wifi_signal);
        mLayoutWifi = (LinearLayout) findViewById(R.id.ll_wifi);

        mTvTemperatureSignal = (TextView) findViewById(R.id.tv_temperature_signal);
        mTvHumiditySignal = (TextView) findViewById(R.id.tv_humidity_signal);

        // For a shared device the settings icon is made invisible, which keeps its space in the
        // layout, and it gets no click listener.
        if (mPresenter.isShareDev()) {
            findViewById(R.id.iv_camera_more).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.iv_camera_more).setOnClickListener(mOnClickListener);
        }

        findViewById(R.id.iv_camera_back).setOnClickListener(mOnClickListener);


        mRlContent = (RelativeLayout) findViewById(R.id.rl_camera_panel);
        mIvSnap = (ImageView) findViewById(R.id.bt_camera_snap_screen);
        mIvSnap.setOnClickListener(mOnClickListener);
        mIvRecord = (ImageView) findViewById(R.id.bt_camera_record_screen);
        mIvRecord.setOnClickListener(mOnClickListener);
        mIvCenter = (ImageView) findViewById(R.id.bt_camera_center_screen);
        mIvCenter.setOnClickListener(mOnClickListener);
        mIvMute = (ImageView) findViewById(R.id.bt_camera_mute_screen);
        mIvMute.setOnClickListener(mOnClickListener);
        mIvCalender = (ImageView) findViewById(R.id.bt_camera_calender_screen);
        mIvCalender.setOnClickListener(mOnClickListener);
        mTvRecordTime = (TextView) findViewById(R.id.tv_record_time);
        mTvRecordTimeScreen = (TextView) findViewById(R.id.tv_record_time_screen);
        mVCameraScreenTopBar = findViewById(R.id.rl_camera_full_top_bar);
        mVCameraScreenOperator = findViewById(R.id.rl_camera_full_operator);
        mFlShiftBar = (FrameLayout) findViewById(R.id.top_bar);
        mRlVideoInfo = (RelativeLayout) findViewById(R.id.rl_video_info);
        mMonitorVideoLayout = (RelativeLayout) findViewById(R.id.previewView);
        mTimeRulerView = (RulerViewLayout) findViewById(R.id.hss_time);
        mTimeRulerView.setOnTimeDragListener(mOnTimeDragListener);
        mTvQuality = (TextView) findViewById(R.id.tv_quality);
        mTvScreenQuality = (TextView) findViewById(R.id.tv_camera_quality);
        mLayoutRecord = (LinearLayout) findViewById(R.id.ll_record);
        mLayoutRecordScreen = (LinearLayout) findViewById(R.id.ll_record_screen);
        mTvResolution = (TextView) findViewById(R.id.tv_resolution);
        // Tapping the resolution label fetches a token asynchronously. The label only shows it
        // after the next updateResolutionFactor call.
        mTvResolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestConfigToken();
            }
        });
        TextView screenDev = (TextView) findViewById(R.id.tv_camera_name);
        screenDev.setText(mPresenter.getDeviceName());

        // Needs mMonitorVideoLayout and mLayoutWifi, so it must run after both are found above.
        requestVideoLayout();

        mVolumeDialog = new VolumeDialog(CameraPanelActivity.this);
        // Any dismissal stops talk-back, whether it comes from hideVolumeDialog or from the user
        // closing the dialog.
        mVolumeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPresenter.stopTalkBack();
            }
        });
    }

    /**
     * Called by the presenter once panel data arrives. It creates mCameraOperateAdapter and
     * mPager, so the mode-shift methods, setBulbStatus and the non-full-screen button setters
     * depend on it having run.
     */
    @Override
    public void initWithPanelBean(PanelBean bean) {
        // The second argument is one of two flag values, chosen by whether the panel reports bulb
        // support. The bulb's current state seeds the adapter.
        mCameraOperateAdapter = new CameraOperateAdapter(this, (bean.isSupportBulb())? 0x0401 : 0x0400, bean.isBulbOpen());
        mCameraOperateAdapter.setOnCameraOperateListener(mCameraOperateListener);
        mPager = (ScrollViewPager) findViewById(R.id.pager);
        mPager.setLocked(false);//添加默认为不禁止，要禁止设置为true
        // Keeps up to two pages on each side alive, so the operate pages are not rebuilt when the
        // user switches tabs.
        mPager.setOffscreenPageLimit(2);
        mPager.setCurrentItem(MODE_MONITOR);
        mPager.setAdapter(mCameraOperateAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page indexes match the mode constants: page 0 is monitor, and any other page is
                // treated as playback.
                if (position == MODE_MONITOR) {
                    mPresenter.requestShift2Monitor();
                } else {
                    // Playback always starts from the current day. The calendar selection is reset
                    // first, and the presenter then gets that year, month and day.
                    mCalendarManager.resetSelectCurrentDay(); //重置历史数据选择的日期
                    mPresenter.requestShift2PlayBack(mCalendarManager.getCurYear(), mCalendarManager.getCurMonth(),
                            mCalendarManager.getCurDay());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSlidingTab = (PagerSlidingTabStrip) findViewById(R.id.pager_sliding_tab);
        mSlidingTab.setViewPager(mPager);
        mSlidingTab.setSelectedColor(Color.BLUE);
        mSlidingTab.setAllCaps(false);
    }

    public void requestConfigToken(){
        TuyaActivator.getInstance().getActivatorToken(new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                Log.d(TAG ,"token received");
                // The token is only stored, and it is shown once the resolution label is next
                // refreshed.
                mTocken = token;
                ToastUtil.shortToast(CameraPanelActivity.this ,"token "+token);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.shortToast(CameraPanelActivity.this ,"requestConfigToken errorCode "+errorCode + " errorMsg "+ errorMsg);
            }
        });
    }

    /**
     * Sets the adapter mode, then moves the pager only when it shows another page. Moving it fires
     * onPageSelected, which asks the presenter to shift again; the check skips that when the page
     * is already right.
     */
    @Override
    public void shift2MoniterMode() {
        mCameraOperateAdapter.setMode(MODE_MONITOR);
        if (mPager.getCurrentItem() != MODE_MONITOR) {
            mPager.setCurrentItem(MODE_MONITOR);
        }
        // Monitor mode hides the time ruler and shows the quality toggle. Playback mode does the
        // reverse.
        mTimeRulerView.setVisibility(View.GONE);
        mTvQuality.setVisibility(View.VISIBLE);
        mMode = MODE_MONITOR;
    }

    @Override
    public void shift2PlayBackMode() {
        mCameraOperateAdapter.setMode(MODE_BACK_DATA);
        if (mPager.getCurrentItem() != MODE_BACK_DATA) {
            mPager.setCurrentItem(MODE_BACK_DATA);
        }
        mTimeRulerView.setVisibility(View.VISIBLE);
        mTvQuality.setVisibility(View.GONE);
        // mMode is updated last, after the views, and screenViewShift reads it to choose the
        // centre button.
        mMode = MODE_BACK_DATA;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is handled here rather than by recreating the activity. The presenter decides
        // the new state and calls screenViewShift back.
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public SurfaceView getCameraView() {
        return null;
    }

    @Override
    public void toast(String tip) {
        ToastUtil.showToast(this, tip);
    }

    @Override
    public void toast(int resId) {
        ToastUtil.showToast(this, resId);
    }

    /**
     * Each setBt* method routes the same status either to the full-screen overlay ImageView or to
     * the adapter's page button, depending on the presenter's full-screen flag. Only the visible
     * set of buttons is updated.
     */
    @Override
    public void setBtSnapStatus(int status) {
        if (mPresenter.isAllScreenStatus()) {
            CameraOperateAdapter.setImageViewStatus(mIvSnap, status);
        } else {
            mCameraOperateAdapter.setBtSnapStatus(status);
        }
    }

    @Override
    public void setBtRecordStatus(int status) {
        if (mPresenter.isAllScreenStatus()) {
            CameraOperateAdapter.setImageViewStatus(mIvRecord, status);
        } else {
            mCameraOperateAdapter.setBtRecordStatus(status);
        }
    }

    @Override
    public void setBtTalkbackStatus(int status) {
        if (mPresenter.isAllScreenStatus()) {
            // Talk-back and play share mIvCenter in full screen. Whichever status arrives last
            // sets its look.
            CameraOperateAdapter.setImageViewStatus(mIvCenter, status);
        } else {
            mCameraOperateAdapter.setBtTalkbackStatus(status);
        }
    }

    @Override
    public void setBtMuteStatus(int status) {
        if (mPresenter.isAllScreenStatus()) {
            CameraOperateAdapter.setImageViewStatus(mIvMute, status);
        } else {
            mCameraOperateAdapter.setBtMuteStatus(status);
        }
    }

    @Override
    public void setBtDataStatus(int status) {
        if (mPresenter.isAllScreenStatus()) {
            CameraOperateAdapter.setImageViewStatus(mIvCalender, status);
        } else {
            mCameraOperateAdapter.setBtDataStatus(status);
        }
    }

    @Override
    public void setBtPlayStatus(int status) {
        if (mPresenter.isAllScreenStatus()) {
            CameraOperateAdapter.setImageViewStatus(mIvCenter, status);
        } else {
            mCameraOperateAdapter.setBtPlayStatus(status);
        }
    }

    @Override
    public void setBulbStatus(int status) {
        // The bulb has no full-screen button, so its status always goes to the adapter.
        mCameraOperateAdapter.setBtBulbStatus(status);
    }

    @Override
    public void updateMonitorQualityBt(boolean isHeigh) {
        // Both quality labels get the same text, so the portrait and full-screen toggles stay in
        // step.
        if (isHeigh) {
            mTvQuality.setText(getString(R.string.pps_hd));
            mTvScreenQuality.setText(getString(R.string.pps_hd));
        } else {
            mTvQuality.setText(getString(R.string.pps_standard));
            mTvScreenQuality.setText(getString(R.string.pps_standard));
        }
    }

    @Override
    public void gotoActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Starts the given screen with a bare intent and no extras.
        ActivityUtil.startActivity(this, intent, 0, false);
    }

    @Override
    public void startRecordRefresh() {
        // Shows the record strip for the current layout and resets its timer to zero.
        // updateRecordTime then advances it.
        if (mPresenter.isAllScreenStatus()) {
            mLayoutRecordScreen.setVisibility(View.VISIBLE);
            mTvRecordTimeScreen.setText("00:00:00");
        } else {
            mLayoutRecord.setVisibility(View.VISIBLE);
            mTvRecordTime.setText("00:00:00");
        }
    }

    @Override
    public void stopRecordRefresh() {
        // Only the strip for the current layout is hidden. A strip shown before a rotation keeps
        // its state.
        if (mPresenter.isAllScreenStatus()) {
            mLayoutRecordScreen.setVisibility(View.GONE);
        } else {
            mLayoutRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateRecordTime(String time) {
        // Makes the strip visible if it is hidden, so a time update alone is enough to reveal the
        // timer.
        if (mPresenter.isAllScreenStatus()) {
            if (mLayoutRecordScreen.getVisibility() != View.VISIBLE) {
                mLayoutRecordScreen.setVisibility(View.VISIBLE);
            }
            mTvRecordTimeScreen.setText(time);
        } else {
            if (mLayoutRecord.getVisibility() != View.VISIBLE) {
                mLayoutRecord.setVisibility(View.VISIBLE);
            }
            mTvRecordTime.setText(time);
        }
    }

    @Override
    public void updateCalender(Map<String, List<String>> resultMap) {
        // Days in the map become selectable in the calendar. The keys and value format are defined
        // by the presenter and CalendarManager.
        mCalendarManager.addUsableDays(resultMap);
    }

    /**
     * Portrait layout: the video is full width at 16:9 and centred vertically in the space left by
     * the toolbar, the bottom bar and the signal row. The signal row sits 32dp above the video.
     */
    private void requestVideoLayout() {
        int screenWidth = ScreenUtil.getScreenWidth(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMonitorVideoLayout.getLayoutParams();
        // Clearing FLAG_FULLSCREEN here undoes the window state left by landscape before the
        // portrait sizes are measured.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lp.width = screenWidth;
        // Integer division truncates, for example a width of 1080 gives 1080 * 9 / 16 = 607.
        lp.height = screenWidth * 9 / 16; //宽高比始终为：16:9
        int screenHeight = ScreenUtil.getScreenHeight(this);
        int layoutWifiHeight = getResources().getDimensionPixelSize(R.dimen.mg_44);
        int toolBarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);//toolbar
        int bottomBarHeight = DensityUtil.dip2px(this, 121.0f);
        // center the video between the toolbar and the bottom bar
        int margin = ((screenHeight - bottomBarHeight - toolBarHeight - lp.height - layoutWifiHeight) / 2) + toolBarHeight;

        // Example with a screen height of 1920, a bottom bar of 363px (121dp at 3x), a toolbar of
        // 168, a video of 607 and a signal row of 132: (1920 - 363 - 168 - 607 - 132) / 2 + 168 =
        // 325 + 168 = 493.
        lp.topMargin = margin;
        mMonitorVideoLayout.setLayoutParams(lp);

        mMonitorVideoLayout.requestLayout();

        //显示Wifi信号强度
        RelativeLayout.LayoutParams layoutWifiLp = (RelativeLayout.LayoutParams) mLayoutWifi.getLayoutParams();
        // With a margin of 493 at 3x density, the signal row's top margin is 493 - 96 = 397px,
        // which places it just above the video.
        layoutWifiLp.topMargin = margin - DensityUtil.dip2px(this, 32f);
        mLayoutWifi.setLayoutParams(layoutWifiLp);
        mLayoutWifi.requestLayout();
    }


    /**
     * Switches between the portrait layout and the full-screen landscape one. isBackData is not
     * read; the centre button follows mMode instead.
     */
    @Override
    public void screenViewShift(boolean isPortrait, boolean isBackData) {
        // Full screen is enabled only when not in portrait, so the window flags follow the layout
        // change.
        setFullScreen(this, !isPortrait);
        if (isPortrait) {
            requestVideoLayout();
            mFlShiftBar.setVisibility(View.VISIBLE);
            mRlVideoInfo.setVisibility(View.VISIBLE);
            mVCameraScreenTopBar.setVisibility(View.GONE);
            mVCameraScreenOperator.setVisibility(View.GONE);
            // Portrait shows the signal row unconditionally, even when signalLayoutVisibility last
            // hid it because all three readouts were gone.
            ViewUtil.show(mLayoutWifi);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMonitorVideoLayout.getLayoutParams();
            // In landscape the video fills the parent with no top margin, and the portrait
            // toolbar, info area and signal row are hidden.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.topMargin = 0;
            ViewUtil.hide(mLayoutWifi);
            mMonitorVideoLayout.setLayoutParams(lp);

            mFlShiftBar.setVisibility(View.GONE);
            mRlVideoInfo.setVisibility(View.GONE);
            // Sets both image and tag, because the click handler reads the tag, not the image, to
            // decide between talk-back and play.
            if (mMode == MODE_MONITOR) {
                mIvCenter.setImageResource(R.drawable.bt_camera_talkback_screen);
                mIvCenter.setTag(R.drawable.bt_camera_talkback_screen);
            } else {
                mIvCenter.setTag(R.drawable.bt_camera_play_screen);
                mIvCenter.setImageResource(R.drawable.bt_camera_play_screen);
            }
            mVCameraScreenTopBar.setVisibility(View.VISIBLE);
            mVCameraScreenOperator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enabling only makes the status bar transparent. Disabling restores the system bar colour and
     * clears both FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS.
     */
    private void setFullScreen(Activity activity, boolean enable) {
        if (activity != null) {
            if (enable) {
                StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT, false);
            } else {
                initSystemBarColor();
                WindowManager.LayoutParams attrs = activity.getWindow()
                        .getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().setAttributes(attrs);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }


    /**
     * Runs an animation from resources and only sets the final visibility when it ends.
     */
    private void playAni(View view, int animRes, int visibility) {
        Animation animation = AnimationUtils.loadAnimation(this, animRes);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Because visibility changes only at the end, isScreenOperatorVisible reports the
                // old state for the whole duration of the animation.
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Slides both full-screen bars in or out together, in opposite directions.
     */
    @Override
    public void screenToolBarShow(boolean show) {
        if (show) {
            playAni(mVCameraScreenTopBar, R.anim.push_down_in, View.VISIBLE);
            playAni(mVCameraScreenOperator, R.anim.push_up_in, View.VISIBLE);
        } else {
            playAni(mVCameraScreenTopBar, R.anim.push_up_out, View.GONE);
            playAni(mVCameraScreenOperator, R.anim.push_down_out, View.GONE);
        }
    }

    @Override
    public boolean isScreenOperatorVisible() {
        // The presenter uses this to decide whether a tap should show or hide the full-screen
        // bars, and during an animation it sees the pre-animation state.
        return (mVCameraScreenOperator.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean showTalkBackVolume(int volumeValue) {
        Log.d(TAG ,"showTalkBackVolume " + volumeValue);
        // The volume is set in both branches. The dialog is only shown if it is not already open,
        // so repeated updates don't stack.
        if (mVolumeDialog.isShowing()) {
            Log.d(TAG ,"isShowing " + volumeValue);
            mVolumeDialog.setVolume(volumeValue);
        } else {
            Log.d(TAG ,"show " + volumeValue);
            mVolumeDialog.setVolume(volumeValue);
            mVolumeDialog.show();
        }
        // Always returns false, whatever the dialog state.
        return false;
    }

    @Override
    public void hideVolumeDialog() {
        // The dismiss listener set in initView also stops talk-back, so hiding the dialog ends it.
        if (mVolumeDialog.isShowing()) {
            mVolumeDialog.dismiss();
        }
    }

    @Override
    public void startLoading() {
        LoadingUtil.show(this, R.string.loading);
    }

    @Override
    public void stopLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public boolean isCalenderShowing() {
        // Lets the presenter check whether the calendar is open before acting on playback input.
        return mCalendarManager.isShowing();
    }

    @Override
    public void updateRulerView(List<TimePieceBean> dataPieceList) {
        // The ruler draws these pieces as recorded spans, and drags over them come back through
        // mOnTimeDragListener.
        mTimeRulerView.updateTimePieceData(dataPieceList);
    }

    @Override
    public void updateCurrentRulerViewScale(float scale) {
        // Moves the ruler to the given position, for example to follow playback progress.
        mTimeRulerView.scroll2Scale(scale);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void addViewToLayout(SurfaceView view) {
        L.d(TAG, "addViewToLayout surfaceView:" + view);
        mMonitorVideoLayout.addView(view);
        // This is what connects drags and taps on the video to the gesture detector.
        view.setOnTouchListener(mOnTouchListener);
    }

    @Override
    public void updateResolutionFactor(String factor) {

        // The label joins the resolution factor with the last stored token, which is empty until
        // requestConfigToken succeeds.
        mTvResolution.setText("分辨率" + factor + " tocken:" + mTocken) ;
    }

    @Override
    public void isSupoortWifi(boolean isWifi) {
        // After toggling the Wi-Fi readout, the signal row is shown or hidden by the same rule
        // used by the temperature and humidity updates.
        if (!isWifi){
            mTvWifiSignal.setVisibility(View.GONE);
        }else {
            mTvWifiSignal.setVisibility(View.VISIBLE);
        }
        signalLayoutVisibility();

    }

    @Override
    public void updateWifiSignal(String signal) {
        mTvWifiSignal.setText(signal);
    }

    @Override
    public void updateTemperatureSignal(String signal) {
        // A null reading hides the readout instead of showing empty text.
        if (signal != null){
            mTvTemperatureSignal.setVisibility(View.VISIBLE);
            mTvTemperatureSignal.setText(signal);
        }else {
            mTvTemperatureSignal.setVisibility(View.GONE);
        }
        signalLayoutVisibility();
    }

    @Override
    public void updateHumiditySignal(String signal) {
        if (signal != null){
            mTvHumiditySignal.setVisibility(View.VISIBLE);
            mTvHumiditySignal.setText(signal);
        }else {
            mTvHumiditySignal.setVisibility(View.GONE);
        }
        signalLayoutVisibility();
    }

    /**
     * The signal row is visible when at least one of the Wi-Fi, temperature or humidity readouts
     * is visible, and hidden when all three are gone.
     */
    private void signalLayoutVisibility(){
        if (mTvWifiSignal.getVisibility() == View.VISIBLE || mTvTemperatureSignal.getVisibility() == View.VISIBLE || mTvHumiditySignal.getVisibility() == View.VISIBLE){
            ViewUtil.show(mLayoutWifi);
        }else {
            ViewUtil.hide(mLayoutWifi);
        }
    }

    /**
     * Turns drags on the video into camera move commands, and single confirmed taps into video
     * clicks. Its other callbacks return false or do nothing.
     */
    class OnPlayViewGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        /**
         * Running totals of the scroll deltas. They reset only when a move is issued, so
         * below-threshold drag from one gesture carries into the next.
         */
        float mDistanceX = 0;
        float mDistanceY = 0;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // In GestureDetector, a positive distance means the finger moved left or up since the
            // last event.
            mDistanceX += distanceX;
            mDistanceY += distanceY;
            // move the camera once the accumulated drag passes the threshold
            if (Math.abs(mDistanceX) > 50 || Math.abs(mDistanceY) > 50) {
                // Example: x deltas of 20, 20 and 15 sum to 55 with y at 10. 55 > 50 and |55| >
                // |10|, so the move is horizontal, and LEFT because the sum is positive.
                if (Math.abs(mDistanceX) > Math.abs(mDistanceY)) {
                    if (mDistanceX > 0) {
                        mPresenter.startCameraMove(CameraPanelPresenter.CameraDirection.LEFT);
                    } else {
                        mPresenter.startCameraMove(CameraPanelPresenter.CameraDirection.RIGHT);
                    }
                } else {
                    if (mDistanceY > 0) {
                        mPresenter.startCameraMove(CameraPanelPresenter.CameraDirection.UP);
                    } else {
                        mPresenter.startCameraMove(CameraPanelPresenter.CameraDirection.DOWN);
                    }
                }
                // Resetting after each move means a long drag issues a new startCameraMove every
                // 50 pixels or so. The touch listener stops movement on finger up.
                mDistanceX = 0;
                mDistanceY = 0;
            }

            // The return value has no effect here, because the touch listener ignores the
            // detector's result and always consumes the event.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Only a tap confirmed as not part of a double tap reaches the presenter, which may
            // toggle the full-screen bars.
            mPresenter.videoViewClick();
            return false;
        }
    }

    @Override
    protected String getPageName() {
        // Fixed page name returned to the base activity.
        return "CameraPanelActivity";
    }
}
