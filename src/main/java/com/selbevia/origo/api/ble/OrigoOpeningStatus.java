/*
 * Mirrors the SDK's opening status constant by constant and converts in both directions by name.
 */
package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;

public enum OrigoOpeningStatus {
    SUCCESS,
    TIMED_OUT,
    OUT_OF_RANGE,
    MOTION_NOT_SUPPORTED,
    BUSY,
    READER_FAILURE,
    BLUETOOTH_COMMUNICATION_FAILED,
    UNKNOWN;

    public static OrigoOpeningStatus from(OpeningStatus value) {
        // Null maps to null; a name missing from this enum makes valueOf throw
        // IllegalArgumentException.
        return value == null ? null : valueOf(value.name());
    }

    public OpeningStatus toOpeningStatus() {
        return OpeningStatus.valueOf(name());
    }
}
