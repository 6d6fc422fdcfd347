/*
 * Converts to and from the SDK's mode by constant name. from keeps null as null rather than
 * mapping it to a default.
 */
package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.BluetoothMode;

public enum OrigoBluetoothMode {
    CENTRAL,
    PERIPHERAL,
    DUAL;

    public static OrigoBluetoothMode from(BluetoothMode value) {
        return value == null ? null : valueOf(value.name());
    }

    public BluetoothMode toBluetoothMode() {
        return BluetoothMode.valueOf(name());
    }
}
