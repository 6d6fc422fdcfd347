/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

public enum OpeningStatus {
    SUCCESS,
    TIMED_OUT,
    OUT_OF_RANGE,
    MOTION_NOT_SUPPORTED,
    BUSY,
    READER_FAILURE,
    BLUETOOTH_COMMUNICATION_FAILED,
    UNKNOWN
}
