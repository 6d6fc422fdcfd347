/*
 * Mirrors the SDK's RSSI sensitivity levels by constant name in both directions; from passes null
 * through, and the scan configuration uses both.
 */
package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;

public enum OrigoRssiSensitivity {
    LOW,
    NORMAL,
    HIGH;

    public static OrigoRssiSensitivity from(RssiSensitivity value) {
        return value == null ? null : valueOf(value.name());
    }

    public RssiSensitivity toRssiSensitivity() {
        return RssiSensitivity.valueOf(name());
    }
}
