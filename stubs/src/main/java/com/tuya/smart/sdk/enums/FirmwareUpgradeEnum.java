package com.tuya.smart.sdk.enums;

/**
 * Stand-in for the vendor SDK's firmware kinds.
 */
public enum FirmwareUpgradeEnum {
    TY_GW
}
