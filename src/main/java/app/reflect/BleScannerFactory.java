package app.reflect;

import android.content.Context;

/**
 * Every scanner it creates is a BleScannerImpl, returned as the BleAdapterMonitor type.
 */
public class BleScannerFactory {

    public BleAdapterMonitor createScanner(Context context,
                                         BleConnectionState connectionState,
                                         BeaconCallback scanResult,
                                         ScanSettings scanSettings) {

        return new BleScannerImpl(context,
                connectionState, scanResult, scanSettings);
    }
}
