/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

/** What the device offers for opening doors: BLE and NFC support and their state. */
public class DeviceStatus {
    private final Context context;

    public DeviceStatus(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean supportsNfc() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    public boolean nfcReadyToGo(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return supportsNfc() && adapter != null && adapter.isEnabled();
    }

    public boolean supportsBle() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean bluetoothEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        return adapter != null && adapter.isEnabled();
    }
}
