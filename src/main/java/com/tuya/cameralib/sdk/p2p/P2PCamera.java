/*
 * Declares an empty class in the p2p package with no fields or methods.
 */
package com.tuya.cameralib.sdk.p2p;

public class P2PCamera {
}
