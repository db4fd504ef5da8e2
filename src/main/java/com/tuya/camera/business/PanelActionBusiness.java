/*
 * Asks the personal provider, through the router's action mechanism, for an Echo address for a
 * given title.
 */
package com.tuya.camera.business;

import com.tuya.smart.router.ActionBusiness;

import unnamed.ActionParams;

public class PanelActionBusiness extends ActionBusiness {
    public static final String TAG = "PanelActionBusiness";
    static final String SHARE_PROVIDER = "ShareProvider";

    static final String PERSONAL_PROVIDER = "PersonalProvider";


    /**
     * 获取Echo地址
     */
    public String getEchoUrl(String title) {
        // The provider and action names select the handler, the title travels as a parameter, and
        // the reply is requested as a String.
        ActionParams params = new ActionParams(PERSONAL_PROVIDER, "getEchoUrl");
        params.put("title", title);
        return syncRequest(params, String.class);
    }

}
