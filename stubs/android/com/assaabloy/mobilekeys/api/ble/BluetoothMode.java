/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

public enum BluetoothMode {
    CENTRAL(true, false),
    PERIPHERAL(false, true),
    DUAL(true, true);

    private final boolean central;
    private final boolean peripheral;

    BluetoothMode(boolean central, boolean peripheral) {
        this.central = central;
        this.peripheral = peripheral;
    }

    /** The phone scans for readers (BLE central role). */
    public boolean getCentral() {
        return central;
    }

    /** The phone advertises to readers (BLE peripheral role). */
    public boolean getPeripheral() {
        return peripheral;
    }
}
