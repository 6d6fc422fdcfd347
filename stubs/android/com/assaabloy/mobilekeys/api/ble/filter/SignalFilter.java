/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble.filter;

/** Smooths a reader's RSSI samples. */
public interface SignalFilter {
    double filter(int rssi);
}
