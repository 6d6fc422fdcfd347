/*
 * Maps a protocol version string read from the device to a protocol implementation.
 * isSupportedVersion checks the string against SUPPORTED_VERSIONS. createProtocol builds
 * ProtocolV1 for "0100" and ProtocolV2 for "0200". getIntentFilter lists six broadcast actions,
 * four of which BluetoothConnectionController's handleIntent acts on.
 */
package com.oblevex.justinmobile.obscured;

import android.content.Context;
import android.content.IntentFilter;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;

public class ProtocolFactory {
    private static final Logger2 LOG = LoggerFactory2.getLogger(ProtocolFactory.class);
    public static final String VERSION_0100 = "0100";
    public static final String VERSION_0200 = "0200";
    public static final String[] SUPPORTED_VERSIONS = {VERSION_0100, VERSION_0200};

    public static boolean isSupportedVersion(String version){
        int size = ProtocolFactory.SUPPORTED_VERSIONS.length;
        for(int i = size - 1; i >= 0; i--){
            // The comparison ignores case, and a null version matches nothing, so the method
            // returns false.
            if (SUPPORTED_VERSIONS[i].equalsIgnoreCase(version)){
                return true;
            }
        }
        return false;
    }

    public static Protocol createProtocol(String protocolVersion,     Context context,
                                          JustinBleService bleHandler, ProtocolListener protocolListener, ConnectionStatus connectionState){
        // Matching here is exact and case-sensitive; any version other than the two constants
        // returns null.
        switch (protocolVersion){
            case ProtocolFactory.VERSION_0200:
                LOG.debug("SALTO_BLUETOOTH_VERSION_0200");
                return new ProtocolV2(context, bleHandler, protocolListener, connectionState);
            case ProtocolFactory.VERSION_0100:
                LOG.debug("SALTO_BLUETOOTH_VERSION_0100");
                return new ProtocolV1(context, bleHandler, protocolListener, connectionState);
            default:
                return null;
        }
    }
    public static IntentFilter getIntentFilter(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.oblevex.bluetooth.ACTION_GATT_CONNECTED");
        filter.addAction("com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.oblevex.bluetooth.ACTION_GATT_WROTE_DESCRIPTOR");
        filter.addAction("com.oblevex.bluetooth.ACTION_DATA_AVAILABLE");
        filter.addAction("com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED");
        return filter;
    }
}
