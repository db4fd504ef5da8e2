package com.tuya.smart.router;

import android.net.Uri;

import unnamed.ActionParams;

/**
 * Stand-in for the host app's router: it answers the one action this panel asks of it, the
 * personal provider's echo page address, and nothing else.
 */
public class ActionBusiness {

    public <T> T syncRequest(ActionParams params, Class<T> type) {
        if ("PersonalProvider".equals(params.provider) && "getEchoUrl".equals(params.action)) {
            return type.cast("host://echo?title=" + Uri.encode(String.valueOf(params.params.get("title"))));
        }
        return null;
    }
}
