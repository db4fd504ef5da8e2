/*
 * Builds both pages of panel buttons, keeps references to their image views and sets statuses on
 * them. Each setter stores the status in a field and also pushes it to any view that already
 * exists. instantiateItem reads those fields, so a page built later still shows the latest status.
 * Snap, record and mute appear on both pages and are held in arrays indexed by page. Talkback and
 * bulb appear only on the live page, and play and calendar only on the playback page. Clicks go to
 * the listener, and the buttons present on both pages also pass their page.
 */
package com.tuya.camera.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.camera.R;

/**
 * The panel's two pages of buttons: live (snapshot, record, talk, mute, and the bulb when the flags
 * have it) and playback (snapshot, record, play, mute, calendar). A button's status is 0 disabled,
 * 1 idle or 2 active; statuses set before a page exists are shown when it is made.
 */
public class CameraOperateAdapter extends PagerAdapter {
    /**
     * Bit of funcFlags that adds a bulb button to the live page: flags 0x0003 include it and
     * 0x0002 do not.
     */
    private static final int FUNC_BULB = 0x0001;
    /**
     * The page indices also serve as indexes into the button arrays.
     */
    private static final int PAGE_MONITOR = 0;
    private static final int PAGE_BACK_DATA = 1;
    private Context mContext;
    private int mFuncFlags;
    /**
     * Lets a bulb click request the opposite state; it changes only through the constructor and
     * setBtBulbStatus.
     */
    private boolean mIsBulbOpen;
    /**
     * Must be set before any button is clicked, because the click handlers call it with no null
     * check.
     */
    private OnCameraOperateListener mListener;
    /**
     * Slot 0 holds the live page's view and slot 1 the playback page's; a slot stays null until
     * its page is built.
     */
    private ImageView[] mSnap = new ImageView[2];
    private ImageView[] mRecord = new ImageView[2];
    private ImageView[] mMute = new ImageView[2];
    private ImageView mTalkback;
    private ImageView mPlay;
    private ImageView mData;
    private ImageView mBulb;
    /**
     * Buttons shared by both pages start idle, while play and calendar start disabled until
     * setMode or their setters enable them.
     */
    private int mSnapStatus = 1;
    private int mRecordStatus = 1;
    private int mMuteStatus = 1;
    private int mTalkbackStatus = 1;
    private int mPlayStatus = 0;
    private int mDataStatus = 0;

    public interface OnCameraOperateListener {
        void onSnapClick(int page);

        void onRecordingClick(int page);

        void onTalkBackClick();

        void onMuteClick(int page);

        void onDataClick(int page);

        void onPlayClick();

        void onBulbClick(boolean isOpen);
    }

    public CameraOperateAdapter(Context context, int funcFlags, boolean isBulbOpen) {
        mContext = context;
        mFuncFlags = funcFlags;
        mIsBulbOpen = isBulbOpen;
    }

    public void setOnCameraOperateListener(OnCameraOperateListener listener) {
        mListener = listener;
    }

    /**
     * Enabled shows a control that works, selected one that is on.
     */
    public static void setImageViewStatus(ImageView imageView, int status) {
        // The null check lets setters run before the page holding the view exists; the status
        // field is still updated.
        if (imageView != null) {
            imageView.setEnabled(status != 0);
            imageView.setSelected(status == 2);
        }
    }

    /**
     * The calendar and play buttons work only in playback.
     */
    public void setMode(int mode) {
        // Live mode disables both buttons. Playback enables the calendar only if it was disabled,
        // so an active calendar (2) stays active. Play is left to setBtPlayStatus.
        if (mode == PAGE_MONITOR) {
            setBtDataStatus(0);
            setBtPlayStatus(0);
        } else if (mDataStatus == 0) {
            setBtDataStatus(1);
        }
    }

    public void setBtSnapStatus(int status) {
        mSnapStatus = status;
        // The same status goes to the view on both pages.
        setImageViewStatus(mSnap[PAGE_MONITOR], status);
        setImageViewStatus(mSnap[PAGE_BACK_DATA], status);
    }

    public void setBtRecordStatus(int status) {
        mRecordStatus = status;
        setImageViewStatus(mRecord[PAGE_MONITOR], status);
        setImageViewStatus(mRecord[PAGE_BACK_DATA], status);
    }

    public void setBtTalkbackStatus(int status) {
        mTalkbackStatus = status;
        setImageViewStatus(mTalkback, status);
    }

    public void setBtMuteStatus(int status) {
        mMuteStatus = status;
        setImageViewStatus(mMute[PAGE_MONITOR], status);
        setImageViewStatus(mMute[PAGE_BACK_DATA], status);
    }

    public void setBtDataStatus(int status) {
        mDataStatus = status;
        setImageViewStatus(mData, status);
    }

    public void setBtPlayStatus(int status) {
        mPlayStatus = status;
        setImageViewStatus(mPlay, status);
    }

    /**
     * 2 is on, 1 off.
     */
    public void setBtBulbStatus(int status) {
        // Any status other than 2 counts as closed, and 0 also disables the button.
        mIsBulbOpen = status == 2;
        setImageViewStatus(mBulb, status);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(position == PAGE_MONITOR ? R.string.ipc_panel_live : R.string.ipc_panel_playback);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.HORIZONTAL);
        // position is final, so each handler reports the page it was built on. Building a page
        // again replaces that page's slot with the new view.
        mSnap[position] = addButton(page, R.drawable.bt_camera_snap, R.string.ipc_panel_snap, mSnapStatus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSnapClick(position);
            }
        });
        mRecord[position] = addButton(page, R.drawable.bt_camera_record, R.string.ipc_panel_record, mRecordStatus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRecordingClick(position);
            }
        });
        // The third button is talkback on the live page and play on the playback page.
        if (position == PAGE_MONITOR) {
            mTalkback = addButton(page, R.drawable.bt_camera_talkback_screen, R.string.ipc_panel_talk, mTalkbackStatus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onTalkBackClick();
                }
            });
        } else {
            mPlay = addButton(page, R.drawable.bt_camera_play_screen, R.string.ipc_panel_play, mPlayStatus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onPlayClick();
                }
            });
        }
        mMute[position] = addButton(page, R.drawable.bt_camera_mute, R.string.ipc_panel_mute, mMuteStatus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMuteClick(position);
            }
        });
        // The last button is the calendar on playback. On live it is the bulb only when the flag
        // is set, otherwise the live page has four buttons.
        if (position == PAGE_BACK_DATA) {
            mData = addButton(page, R.drawable.bt_camera_calender, R.string.ipc_panel_calendar, mDataStatus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDataClick(position);
                }
            });
        } else if ((mFuncFlags & FUNC_BULB) != 0) {
            // The bulb starts as 2 when open and 1 when closed, so it is never disabled when
            // built.
            mBulb = addButton(page, R.drawable.bt_camera_bulb, R.string.ipc_panel_bulb, mIsBulbOpen ? 2 : 1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mIsBulbOpen at click time and asks for the opposite. The adapter does
                    // not flip the value itself; the new state shows after setBtBulbStatus.
                    mListener.onBulbClick(!mIsBulbOpen);
                }
            });
        }
        container.addView(page);
        return page;
    }

    /**
     * Inflates with page as parent only for its layout params, then adds the view itself. It
     * returns the image view, which carries the status and the click, while the label only gets
     * its text.
     */
    private ImageView addButton(LinearLayout page, int imageRes, int nameRes, int status, View.OnClickListener listener) {
        View button = LayoutInflater.from(mContext).inflate(R.layout.item_camera_operate, page, false);
        ImageView image = (ImageView) button.findViewById(R.id.iv_operate);
        image.setImageResource(imageRes);
        ((TextView) button.findViewById(R.id.tv_operate)).setText(nameRes);
        setImageViewStatus(image, status);
        image.setOnClickListener(listener);
        page.addView(button);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views of a removed page stay referenced in the fields, and setters keep updating them
        // until the page is built again.
        container.removeView((View) object);
    }
}
