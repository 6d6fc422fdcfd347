/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

public enum BluetoothMode {
    CENTRAL,
    PERIPHERAL,
    DUAL
}
