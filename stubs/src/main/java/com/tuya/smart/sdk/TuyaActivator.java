package com.tuya.smart.sdk;

import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

import java.security.SecureRandom;

/**
 * Stand-in for the vendor SDK's device pairing: each request gets a fresh random config token.
 */
public class TuyaActivator {
    private static final TuyaActivator INSTANCE = new TuyaActivator();
    private final SecureRandom mRandom = new SecureRandom();

    public static TuyaActivator getInstance() {
        return INSTANCE;
    }

    public void getActivatorToken(final ITuyaActivatorGetToken callback) {
        final String token = String.format("%016x", mRandom.nextLong());
        StandInHome.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        }, 0);
    }
}
