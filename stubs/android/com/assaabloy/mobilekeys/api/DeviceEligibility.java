/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its implementer DeviceEligibilityImpl. */
package com.assaabloy.mobilekeys.api;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;

import java.util.Set;

/** Which openings this device is verified for, and the RSSI sensitivity recommended for it. */
public interface DeviceEligibility {
    boolean bleVerified();

    boolean nfcVerified();

    RssiSensitivity recommendedRssiSensitivity();

    boolean supportsSeamless();

    boolean supportsTap();

    boolean supportsTwistAndGo();

    Set<OpeningType> verifiedBleOpeningTypes();
}
