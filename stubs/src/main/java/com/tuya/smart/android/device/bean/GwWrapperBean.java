package com.tuya.smart.android.device.bean;

/**
 * Stand-in for the vendor SDK's gateway wrapper.
 */
public class GwWrapperBean {
    private final GwBean gwBean;

    public GwWrapperBean(GwBean gwBean) {
        this.gwBean = gwBean;
    }

    public GwBean getGwBean() {
        return gwBean;
    }
}
