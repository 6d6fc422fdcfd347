/* Stand-in for the mobile-keys vendor SDK (not served by any registry): written from its caller DeviceEligibilityImpl. */
package com.assaabloy.mobilekeys.api.internal.statistics;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;

import java.util.Map;

/**
 * The statistics server's verdict on a device model: the openings verified on it (NFC among them) and the RSSI
 * sensitivity that compensates its radio. The server's JSON format is not in the tree, so none is read.
 */
public final class ThunderhoofStatistics {
    private final Map<OpeningType, Boolean> verified;
    private final String rssiCompensation;

    public ThunderhoofStatistics(Map<OpeningType, Boolean> verified, String rssiCompensation) {
        this.verified = verified;
        this.rssiCompensation = rssiCompensation;
    }

    public static ThunderhoofStatistics fromJson(String json) {
        throw new UnsupportedOperationException("the statistics server's format is not in the tree");
    }

    public boolean supportsNfc() {
        return supportsOpeningType(OpeningType.NFC);
    }

    public boolean supportsOpeningType(OpeningType type) {
        return Boolean.TRUE.equals(verified.get(type));
    }

    public RssiSensitivity rssiCompensation() {
        return RssiSensitivity.valueOf(rssiCompensation);
    }
}
