/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

/** Makes the RSSI filter of a reader found at an address. */
public interface SignalFilterCreator {
    SignalFilter createFilter(String address);
}
