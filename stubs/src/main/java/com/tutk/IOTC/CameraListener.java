package com.tutk.IOTC;

/**
 * Stand-in for the P2P video library's camera listener.
 */
public interface CameraListener {
    void OnSnapshotComplete();
}
