/*
 * createScanner builds a new ScanController on each call from the given context, connection state,
 * callback and settings, and returns it as a BleAdapterMonitor.
 */
package app.reflect;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

public class BleScannerFactory {

    public BleAdapterMonitor createScanner(Context context,
                                         BleConnectionState connectionState,
                                         BeaconCallback scanResult,
                                         ScanConfiguration scanSettings) {

        return new ScanController(context,
                connectionState, scanResult, scanSettings);
    }
}
