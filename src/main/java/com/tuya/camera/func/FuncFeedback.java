/*
 * A feedback row: a DevFunc that supplies only its name resource and passes on the caller's
 * message id.
 */
package com.tuya.camera.func;

import com.tuya.camera.R;

/**
 * 意见反馈
 */
public class FuncFeedback extends DevFunc {

    public FuncFeedback(int msgClickToPopWin) {
        super(msgClickToPopWin);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_feedback;
    }
}
