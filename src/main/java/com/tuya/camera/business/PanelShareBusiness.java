/*
 * Both requests pass an api name, the device id and the expected result class to asyncRequest, and
 * the listener receives the outcome asynchronously. The share owner's info comes back as
 * ShareInfoBean and the removal result as Boolean.
 */
package com.tuya.camera.business;

import com.tuya.camera.bean.ShareInfoBean;
import com.tuya.smart.android.network.Business;

/**
 * Cloud requests on a shared device.
 */
public class PanelShareBusiness extends Business {

    public void getShareDevFromInfo(String devId, Business.ResultListener<ShareInfoBean> listener) {
        asyncRequest("share.from", devId, ShareInfoBean.class, listener);
    }

    public void removeShareDev(String devId, Business.ResultListener<Boolean> listener) {
        asyncRequest("share.remove", devId, Boolean.class, listener);
    }
}
