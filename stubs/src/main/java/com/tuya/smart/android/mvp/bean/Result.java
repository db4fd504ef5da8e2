package com.tuya.smart.android.mvp.bean;

/**
 * Stand-in for the vendor MVP kit's result: a model's answer, or its error code and message.
 */
public class Result {
    public String errorCode;
    public String error;
    public Object obj;

    public Object getObj() {
        return obj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }
}
