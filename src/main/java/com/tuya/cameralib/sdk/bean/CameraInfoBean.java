/*
 * Holds the P2P id and password returned by the cloud's camera.info request, as plain get/set
 * fields with no checks or defaults.
 */
package com.tuya.cameralib.sdk.bean;

/**
 * The cloud's P2P data of a camera: its P2P id and password.
 */
public class CameraInfoBean {
    private String p2pId;
    private String password;

    public String getP2pId() {
        return p2pId;
    }

    public void setP2pId(String p2pId) {
        this.p2pId = p2pId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
