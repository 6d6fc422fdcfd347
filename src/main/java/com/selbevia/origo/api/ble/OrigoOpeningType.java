/*
 * Mirrors the SDK's opening type by constant name in both directions; from passes null through.
 */
package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningType;

public enum OrigoOpeningType {
    UNKNOWN,
    PROXIMITY,
    PROXIMITY_ENHANCED,
    MOTION,
    SEAMLESS,
    APPLICATION_SPECIFIC,
    NFC;

    public static OrigoOpeningType from(OpeningType value) {
        return value == null ? null : valueOf(value.name());
    }

    /**
     * Throws IllegalArgumentException if the SDK enum has no constant of the same name.
     */
    public OpeningType toOpeningType() {
        return OpeningType.valueOf(name());
    }
}
