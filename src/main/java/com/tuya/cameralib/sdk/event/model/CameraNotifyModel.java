/*
 * Carries one camera event to listeners: the device it concerns, the ACTION and SUB_ACTION that
 * classify it, a STATUS_* result code, an optional error code and message, and an untyped payload.
 * Every field is mutable through plain setters. Only devId is set at construction; subAction
 * starts as NONE, status as STATUS_NONE, and action stays null until it is set.
 */
package com.tuya.cameralib.sdk.event.model;

public class CameraNotifyModel {
    /**
     * Result codes for status. STATUS_NONE stays in place until a sender records success or
     * failure.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;

    /**
     * Top-level event kinds. Dp operators such as WDR and WaterMark each return one from
     * getAction, and CameraOperator.getACTIONByDpId uses that to route a reported dp to its event.
     */
    public enum ACTION {
        CONNECT,//连接
        PREVIEW,//预览
        SNAP,//截图
        RECORD,//录制
        TALK,//对讲
        MUTE_SET,//静音设置
        PLAYBACK_DATA,//回放日期
        FRAME_DIRECTION,//视频播放的窗口，用于ptz的判断
        PLAYBACK_TIME,//回放时间轴，用于时间
        HD_STATUS,//画质状态，用于画质
        SDCARD,//sd状态
        FIRMWARE_UPGRADE,//固件升级
        SLEEP,//sleep
        INDICATOR_LIGHT,//指示灯
        WDR,//WDR
        IR_NIGHT_VISION_MODE,//IR节能夜视模式
        TRANSPARENT,//透传
        WATERMARK,//水印
        MOTION_MONITOR,//侦测
        CORRECT,//校验,校准
        SOUND_SENSITIVITY,//声音敏感度
        PTZ,//PTZ控制
        OPTICAL,//光学变倍
        WIFI_SIGNAL,//WIFI信号强度
        TEMPERATURE_SIGNAL,// 体感温度
        HUMIDITY_SIGNAL,//湿度
        FPS,//fps
        CALIBRATION,//校准
        BULB,//BULB
        NULL;//NULL
    }

    /**
     * A finer step within an action. CameraOperator.removeCacheByAction matches pending queries by
     * this value.
     */
    public enum SUB_ACTION {
        START,//开始
        STOP,//停止
        SEEK,//seek
        PAUSE,//暂停
        RESUME,//恢复播放
        VOICE,//获取分贝
        OVER,//结束
        NONE,//默认
        REQUEST_MONTH_DATE,//请求月份数据
        REQUEST_DAY_DATE,//请求日期数据
        REQUEST_STATUS,//请求当前画质状态
        REQUEST_STORAGE,//请求格式化状态
        SET_STATUS,//设置画质状态
        PROGRESS,//SD格式化进度
        FORMAT,//当前是格式化
        UMOUNT,//当前是卸载
        RECORD,//录屏录像
        AUDIO,//当前调试中的声音
        SWITCH,//当前是总开关
        SEPARATION,//范围
        SENSITIVITY,//灵敏度
        ALL_TIME,//开启全时
        TIME_PIECE,//设置分时
        RECORD_NATIVE//录制时获取本地生成的路径
    }

    private ACTION action;//当前需要处理的事件
    /**
     * This defaults to NONE rather than null, so callers can compare it without a null check.
     */
    private SUB_ACTION subAction = SUB_ACTION.NONE;//当前子事件
    private Object obj;//不同返回值里判断类型
    private String devId;//当前设备的id
    private int status = STATUS_NONE;
    private String errorCode;
    private String errorMsg;

    /**
     * Only the device id is required; every other field is filled in afterwards by setters.
     */
    public CameraNotifyModel(String devId) {
        this.devId = devId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public SUB_ACTION getSubAction() {
        return subAction;
    }

    public void setSubAction(SUB_ACTION subAction) {
        this.subAction = subAction;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public ACTION getAction() {
        return action;
    }

    public void setAction(ACTION action) {
        this.action = action;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // String fields are quoted even when null. For example, new CameraNotifyModel("cam") with
        // nothing else set prints devId='cam', action=null, subAction=NONE, obj=null, status=0,
        // errorCode='null', errorMsg='null'.
        return "CameraNotifyModel{" +
                "devId='" + devId + '\'' +
                ", action=" + action +
                ", subAction=" + subAction +
                ", obj=" + obj +
                ", status=" + status +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

}
