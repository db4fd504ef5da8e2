/*
 * Position is linear in time: x() places an hour relative to mScale, the hour held under the
 * centre line, at mPxPerHour pixels per hour. setTimePieces and setScale change state, rebuild the
 * accessibility text through describe() and redraw. Drags shift mScale on every move, and only the
 * lift reports it. Piece times are read from characters 8 to 14 of their strings.
 */
package com.tuya.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tuya.camera.R;
import com.tuya.cameralib.sdk.bean.TimePieceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A 24-hour time ruler of one day: the recorded pieces are bars, and the hour under the centre line
 * is the scale. Dragging moves the day under the line and reports the scale when the finger lifts.
 */
public class RulerView extends View {
    /**
     * Keeps the scale below 24 so clock() never shows "24:00:00". 24 − 1/3600 hours is 86399
     * seconds, which shows as 23:59:59.
     */
    private static final float MAX_SCALE = 24f - 1f / 3600;
    /**
     * 80 dp per hour. At density 3 that is 240 px, so a full day spans 5760 px.
     */
    private final float mPxPerHour;
    private final Paint mPiecePaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint();
    /**
     * Never null. The caller's list is stored as it is.
     */
    private List<TimePieceBean> mPieces = new ArrayList<>();
    private float mScale;
    private float mLastX;
    private OnTimeDragListener mOnTimeDragListener;

    public interface OnTimeDragListener {
        /**
         * The hour of the day (e.g. 8.5 for 08:30) the ruler was dragged to.
         */
        void onScaleScroll(float hours);
    }

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPxPerHour = 80 * getResources().getDisplayMetrics().density;
        mPiecePaint.setColor(getResources().getColor(R.color.accent));
        mLinePaint.setColor(getResources().getColor(R.color.text_secondary));
        mLinePaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mCenterPaint.setColor(getResources().getColor(R.color.ruler_center));
        mCenterPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Sets the initial accessibility text, "00:00:00 |" when there are no pieces.
        describe();
    }

    public void setOnTimeDragListener(OnTimeDragListener listener) {
        mOnTimeDragListener = listener;
    }

    public void setTimePieces(List<TimePieceBean> pieces) {
        mPieces = pieces == null ? new ArrayList<TimePieceBean>() : pieces;
        describe();
        invalidate();
    }

    public void setScale(float hours) {
        // Out-of-range values are clamped: −0.5 becomes 0, and 30 becomes MAX_SCALE.
        mScale = Math.max(0, Math.min(MAX_SCALE, hours));
        describe();
        invalidate();
    }

    private static float hours(String time) {
        // For "083000" after the eight-character prefix: 8 + 30/60 + 0/3600 = 8.5.
        return Integer.parseInt(time.substring(8, 10)) + Integer.parseInt(time.substring(10, 12)) / 60f
                + Integer.parseInt(time.substring(12, 14)) / 3600f;
    }

    private static String clock(float hours, boolean withSeconds) {
        // Rounds to the nearest second before splitting. Without seconds, the minutes are
        // truncated rather than rounded.
        int seconds = Math.round(hours * 3600);
        return withSeconds ? String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds / 60 % 60);
    }

    /**
     * The scale and the pieces as text, e.g. "08:00:00 | 08:00-08:30 12:10-12:40".
     */
    private void describe() {
        StringBuilder text = new StringBuilder(clock(mScale, true)).append(" |");
        for (TimePieceBean piece : mPieces) {
            text.append(' ').append(clock(hours(piece.getStarttime()), false)).append('-').append(clock(hours(piece.getEndtime()), false));
        }
        setContentDescription(text);
    }

    private float x(float hours) {
        // With a width of 1080 px, scale 8 and 240 px per hour, hour 9 lands at 540 + 240 = 780.
        return getWidth() / 2f + (hours - mScale) * mPxPerHour;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Pieces are drawn first, so the ticks, labels and centre line sit on top. Pieces fill the
        // lower half of the view.
        for (TimePieceBean piece : mPieces) {
            canvas.drawRect(x(hours(piece.getStarttime())), getHeight() / 2f, x(hours(piece.getEndtime())), getHeight(), mPiecePaint);
        }
        // Hours 0 through 24 inclusive, so both ends of the day get a tick running from the middle
        // to three quarters of the height.
        for (int hour = 0; hour <= 24; hour++) {
            canvas.drawLine(x(hour), getHeight() / 2f, x(hour), getHeight() * 3 / 4f, mLinePaint);
            canvas.drawText(clock(hour, false), x(hour) + 4, getHeight() / 2f - 6, mLinePaint);
        }
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), mCenterPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving right pulls earlier hours under the line. Moving 240 px right at
                // 240 px per hour lowers the scale by one hour.
                setScale(mScale - (event.getX() - mLastX) / mPxPerHour);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (mOnTimeDragListener != null) {
                    mOnTimeDragListener.onScaleScroll(mScale);
                }
                break;
            default:
                break;
        }
        // Always consumes the event, which lets the view receive the MOVE and UP that follow a
        // DOWN. Other actions, including cancel, report nothing.
        return true;
    }
}
