/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

import android.app.Notification;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;
import com.assaabloy.mobilekeys.api.hce.NfcParameters;
import com.assaabloy.mobilekeys.api.network.NetworkParameters;

import java.util.List;

/** Scans for door readers and opens them over BLE; switches the NFC service on and off. */
public interface ReaderConnectionController {
    ScanConfiguration getScanConfiguration();

    NfcParameters getNfcParameters();

    NetworkParameters getNetworkParameters();

    void enableNetworkOpeningsViaNfc();

    void disableNetworkOpeningsViaNfc();

    void openNetworkReader(String readerEndpoint);

    int countReaders();

    void disableHce();

    void enableHce();

    boolean isScanning();

    List<Reader> listReaders();

    void openReader(Reader reader, OpeningType openingType);

    void startForegroundScanning(Notification notification);

    void startScanning();

    void stopScanning();
}
