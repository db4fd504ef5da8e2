/*
 * Owns a dialog, built on first display and reused after, that holds the Calendar widget, a month
 * label and previous, next and cancel buttons. The chosen day (mCur*, starting at today) is kept
 * apart from the displayed month (mShow*). addUsableDays feeds in recorded days and opens the
 * dialog. The month buttons report to OnCalenderOperateListener before moving, and a day tap
 * reaches OnChooseListener after the chosen day is updated.
 */
package com.tuya.camera.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tuya.camera.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The playback calendar: a pop-up of one month that marks the days with recordings, moves to the
 * previous or next month, and chooses a day. It also keeps the chosen day, and the key formats the
 * playback caches use: "yyyyMM" for a month, "yyyyMMdd" for a day, "HHmmss" for a time.
 */
public class CalendarManager {
    private Context mContext;
    private Dialog mDialog;
    private Calendar mCalendar;
    private TextView mTvMonth;
    private OnCalenderOperateListener mOnCalenderOperateListener;
    private Calendar.OnChooseListener mOnChooseListener;
    /**
     * This set only grows: addUsableDays adds to it and nothing here removes entries, so marks
     * from earlier months stay.
     */
    private Set<String> mUsableDays = new HashSet<>();
    /**
     * The chosen day, with month counted 1 to 12.
     */
    private int mCurYear;
    private int mCurMonth;
    private int mCurDay;
    /**
     * The displayed month, which the arrows move independently of the chosen day.
     */
    private int mShowYear;
    private int mShowMonth;

    public interface OnCalenderOperateListener {
        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);

        void cancel();
    }

    public CalendarManager(Context context) {
        mContext = context;
        resetSelectCurrentDay();
    }

    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        mOnCalenderOperateListener = listener;
    }

    public void setOnChooseListener(Calendar.OnChooseListener listener) {
        mOnChooseListener = listener;
    }

    /**
     * Chooses today again.
     */
    public void resetSelectCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to store 1 to 12. The displayed month and
        // the grid are not touched.
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    public String getChooseDayString() {
        return getDayString(mCurYear, mCurMonth, mCurDay);
    }

    public boolean isShowing() {
        // Returns false before the first show, while no dialog exists yet.
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Marks the days of the month caches (month key → day keys) and shows the calendar at the
     * chosen day's month if it is not showing.
     */
    public void addUsableDays(Map<String, List<String>> monthDays) {
        for (List<String> days : monthDays.values()) {
            mUsableDays.addAll(days);
        }
        // A closed dialog reopens at the chosen day's month, dropping wherever the arrows had
        // moved it.
        if (!isShowing()) {
            mShowYear = mCurYear;
            mShowMonth = mCurMonth;
            show();
        }
        // Runs after show() because show() creates the label and grid that it writes to. If the
        // dialog was already open, this just redraws the displayed month with the new marks.
        updateMonth();
    }

    private void show() {
        if (mDialog == null) {
            View content = LayoutInflater.from(mContext).inflate(R.layout.dialog_calendar, null);
            mCalendar = (Calendar) content.findViewById(R.id.calendar);
            mTvMonth = (TextView) content.findViewById(R.id.tv_calendar_month);
            mCalendar.setOnChooseListener(new Calendar.OnChooseListener() {
                @Override
                public void onSingleChoose(int year, int month, int day, boolean isOverdue, int gap, int weekDay) {
                    // A future day neither changes the chosen day nor closes the dialog, but the
                    // listener still hears of it with isOverdue true.
                    if (!isOverdue) {
                        mCurYear = year;
                        mCurMonth = month;
                        mCurDay = day;
                        mDialog.dismiss();
                    }
                    mOnChooseListener.onSingleChoose(year, month, day, isOverdue, gap, weekDay);
                }
            });
            content.findViewById(R.id.tv_calendar_pre).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the month on display before the move. With month 3 shown, the
                    // listener gets 3 and the grid then shows 2.
                    mOnCalenderOperateListener.onPreMonthClick(mShowYear, mShowMonth);
                    moveMonth(-1);
                }
            });
            content.findViewById(R.id.tv_calendar_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCalenderOperateListener.onNextMonthClick(mShowYear, mShowMonth);
                    moveMonth(1);
                }
            });
            content.findViewById(R.id.tv_calendar_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing leaves both the chosen day and the displayed month as they were.
                    mDialog.dismiss();
                    mOnCalenderOperateListener.cancel();
                }
            });
            mDialog = new Dialog(mContext);
            mDialog.setContentView(content);
        }
        mDialog.show();
    }

    private void moveMonth(int step) {
        mShowMonth += step;
        // The wrap sets 12 or 1 directly, which works for the steps of ±1 used here. Month 1 minus
        // one becomes month 12 of the year before.
        if (mShowMonth < 1) {
            mShowMonth = 12;
            mShowYear--;
        } else if (mShowMonth > 12) {
            mShowMonth = 1;
            mShowYear++;
        }
        updateMonth();
    }

    private void updateMonth() {
        // The label reads "yyyy-MM". Passing the chosen-day key lets the grid outline that day
        // only when it falls in the displayed month.
        mTvMonth.setText(String.format(Locale.US, "%04d-%02d", mShowYear, mShowMonth));
        mCalendar.setMonth(mShowYear, mShowMonth, mUsableDays, getChooseDayString());
    }

    /**
     * Hours of the day, e.g. 8.5 → "083000".
     */
    public static String getTimeString(float hours) {
        // Rounds to the nearest second and does not clamp, so 24 gives "240000".
        int seconds = Math.round(hours * 3600);
        return String.format(Locale.US, "%02d%02d%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String getDayString(int year, int month, int day) {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    public static String getYearMonthString(int year, int month) {
        return String.format(Locale.US, "%04d%02d", year, month);
    }

    /**
     * Reads fixed positions of a "yyyyMMdd" key. getYear and getMonth also work on a "yyyyMM" key,
     * and a shorter string throws StringIndexOutOfBoundsException.
     */
    public static int getYear(String dayKey) {
        return Integer.parseInt(dayKey.substring(0, 4));
    }

    public static int getMonth(String dayKey) {
        return Integer.parseInt(dayKey.substring(4, 6));
    }

    public static int getDay(String dayKey) {
        return Integer.parseInt(dayKey.substring(6, 8));
    }
}
