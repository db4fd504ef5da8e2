package com.tutk.IOTC;

/**
 * Stand-in for the P2P video library's camera base class, the type a Monitor attaches to.
 */
public class Camera {
}
