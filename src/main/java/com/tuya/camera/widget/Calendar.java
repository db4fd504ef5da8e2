/*
 * Rebuilds the whole grid from plain LinearLayout rows and TextView cells on every setMonth call,
 * with nothing recycled. Day keys come from CalendarManager.getDayString, so they match the sets
 * CalendarManager passes in. All dates are built with java.util.Calendar in the default time zone.
 */
package com.tuya.camera.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.camera.R;

import java.util.Set;

/**
 * One month as a grid of days, weeks starting on Sunday. Days with recordings are marked, the
 * chosen day is outlined, and days after today are greyed; a tap on a day reports it.
 */
public class Calendar extends LinearLayout {
    private OnChooseListener mOnChooseListener;

    public interface OnChooseListener {
        /**
         * isOverdue: the day is after today; gap: days from the day to today; weekDay: 1 Sunday … 7 Saturday.
         */
        void onSingleChoose(int year, int month, int day, boolean isOverdue, int gap, int weekDay);
    }

    public Calendar(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnChooseListener(OnChooseListener listener) {
        mOnChooseListener = listener;
    }

    /**
     * Shows the month (1–12); usableDays and chosenDay are "yyyyMMdd" keys.
     */
    public void setMonth(final int year, final int month, Set<String> usableDays, String chosenDay) {
        // Clears the previous month, so repeated calls replace the grid instead of appending to
        // it.
        removeAllViews();
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar first = java.util.Calendar.getInstance();
        // clear() zeroes the time fields, so this date and each day's date sit at midnight.
        first.clear();
        first.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month that starts on a Wednesday (4) gets 3 empty
        // leading cells.
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        // The loop runs past the last day until the row is full. For example, 3 blanks plus 31
        // days is 34 cells, padded to 35, which gives five rows of seven.
        for (int cell = 0; cell < blanks + days || cell % 7 != 0; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView cellView = new TextView(getContext());
            cellView.setGravity(Gravity.CENTER);
            cellView.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
            // Zero width with weight 1 splits each row evenly among its seven cells.
            week.addView(cellView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            final int day = cell - blanks + 1;
            // Leading and trailing cells stay blank and get no click listener.
            if (day < 1 || day > days) {
                continue;
            }
            final java.util.Calendar date = java.util.Calendar.getInstance();
            date.clear();
            date.set(year, month - 1, day);
            // Compares the day's midnight with the current instant, so today itself is never
            // overdue.
            final boolean isOverdue = date.after(today);
            String key = CalendarManager.getDayString(year, month, day);
            cellView.setText(String.valueOf(day));
            cellView.setTextColor(getResources().getColor(isOverdue ? R.color.divider : R.color.text_primary));
            cellView.setContentDescription(key);
            if (usableDays.contains(key)) {
                cellView.setTypeface(Typeface.DEFAULT_BOLD);
                cellView.setBackgroundResource(R.drawable.calendar_day_recorded);
                cellView.setContentDescription(key + " recorded");
            }
            // Set after the recorded background, so the chosen outline replaces it, while the bold
            // face stays.
            if (key.equals(chosenDay)) {
                cellView.setBackgroundResource(R.drawable.calendar_day_chosen);
            }
            cellView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChooseListener != null) {
                        // Counts whole days from the day's midnight to the moment setMonth ran,
                        // truncated. Seen at 15:00, yesterday is 39 hours back, which gives 1.
                        int gap = (int) ((today.getTimeInMillis() - date.getTimeInMillis()) / (24 * 3600 * 1000L));
                        mOnChooseListener.onSingleChoose(year, month, day, isOverdue, gap, date.get(java.util.Calendar.DAY_OF_WEEK));
                    }
                }
            });
        }
    }
}
