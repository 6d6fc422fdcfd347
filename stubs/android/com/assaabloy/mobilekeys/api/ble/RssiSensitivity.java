/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

/** How close the phone must be to a reader: the RSSI that counts as in range for each opening. */
public enum RssiSensitivity {
    LOW(-55),
    NORMAL(-65),
    HIGH(-75);

    private final int proximityRssi;

    RssiSensitivity(int proximityRssi) {
        this.proximityRssi = proximityRssi;
    }

    /** The sensitivity's RSSI level, that a reader's filtered signal is measured against. */
    public int value() {
        return proximityRssi;
    }

    public int rssiFor(OpeningType openingType) {
        switch (openingType) {
            case PROXIMITY:
            case PROXIMITY_ENHANCED:
                return proximityRssi;
            case MOTION:
            case APPLICATION_SPECIFIC:
                return proximityRssi - 15;
            default:
                return proximityRssi - 25;
        }
    }
}
