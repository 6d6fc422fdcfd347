/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Whether the phone can and may use Bluetooth LE. */
public final class BleSupportHelper {
    private BleSupportHelper() {
    }

    public static boolean hardwareSupportsBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean supportsBle(Context context) {
        return hardwareSupportsBle(context) && adapter(context) != null;
    }

    public static boolean isBleEnabled(Context context) {
        BluetoothAdapter adapter = adapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /** The runtime permissions that the mode's roles need: scanning (central), advertising (peripheral). */
    public static boolean hasBlePermission(Context context, BluetoothMode mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return granted(context, Manifest.permission.BLUETOOTH_CONNECT)
                    && (!mode.getCentral() || granted(context, Manifest.permission.BLUETOOTH_SCAN))
                    && (!mode.getPeripheral() || granted(context, Manifest.permission.BLUETOOTH_ADVERTISE));
        }
        return !mode.getCentral() || granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static boolean granted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static BluetoothAdapter adapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }
}
