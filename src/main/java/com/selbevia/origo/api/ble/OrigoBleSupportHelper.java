/*
 * Reports whether the device declares the Bluetooth LE system feature; it says nothing about
 * whether Bluetooth is switched on.
 */
package com.selbevia.origo.api.ble;

import android.content.Context;
import android.content.pm.PackageManager;

public final class OrigoBleSupportHelper {
    private OrigoBleSupportHelper() {
    }

    public static boolean hardwareSupportsBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
