/*
 * A frame that creates one RulerView to fill it and forwards the listener, pieces and scale to it,
 * keeping no state of its own.
 */
package com.tuya.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tuya.cameralib.sdk.bean.TimePieceBean;

import java.util.List;

/**
 * The playback bar holding the time ruler.
 */
public class RulerViewLayout extends FrameLayout {
    private RulerView mRulerView;

    /**
     * The only constructor takes attributes, the form that layout inflation uses.
     */
    public RulerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRulerView = new RulerView(context);
        addView(mRulerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTimeDragListener(RulerView.OnTimeDragListener listener) {
        mRulerView.setOnTimeDragListener(listener);
    }

    public void updateTimePieceData(List<TimePieceBean> pieces) {
        mRulerView.setTimePieces(pieces);
    }

    /**
     * Puts this hour of the day (e.g. 8.5) under the centre line.
     */
    public void scroll2Scale(float hours) {
        // RulerView.setScale clamps out-of-range hours.
        mRulerView.setScale(hours);
    }
}
