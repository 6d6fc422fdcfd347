/*
 * Wraps the SDK's reader controller. It forwards the scanning, HCE and opening calls and converts
 * readers and opening types between the app's classes and the SDK's. It also keeps the scan
 * configuration that OrigoMobileKeysApi.initialize passes in alongside the SDK controller. Callers
 * such as OrigoManualOpeningTrigger reach it through
 * OrigoMobileKeysApi.getOrigiReaderConnectionController.
 */
package com.selbevia.origo.api;

import android.app.Notification;

import com.assaabloy.mobilekeys.api.ReaderConnectionController;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.ble.OrigoOpeningType;
import com.selbevia.origo.api.ble.OrigoReader;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;

import java.util.ArrayList;
import java.util.List;

/** Scans for door readers and opens them; switches answering readers over NFC on and off. */
public class OrigoReaderConnectionController {
    private final ReaderConnectionController controller;
    private final OrigoScanConfiguration scanConfiguration;

    public OrigoReaderConnectionController(ReaderConnectionController controller, OrigoScanConfiguration scanConfiguration) {
        this.controller = controller;
        this.scanConfiguration = scanConfiguration;
    }

    public OrigoScanConfiguration getScanConfiguration() {
        return scanConfiguration;
    }

    public boolean isScanning() {
        return controller.isScanning();
    }

    public void enableHce() {
        controller.enableHce();
    }

    public void disableHce() {
        controller.disableHce();
    }

    public void startScanning() {
        controller.startScanning();
    }

    /**
     * Unlike startScanning, this passes the caller's notification to the SDK for a foreground
     * scan.
     */
    public void startForegroundScanning(Notification notification) {
        controller.startForegroundScanning(notification);
    }

    public void stopScanning() {
        controller.stopScanning();
    }

    public List<OrigoReader> listReaders() {
        List<OrigoReader> readers = new ArrayList<>();
        // Each call builds a fresh list of new wrappers, so two calls give distinct OrigoReader
        // objects for the same reader.
        for (Reader reader : controller.listReaders()) {
            readers.add(new OrigoReader(reader));
        }
        return readers;
    }

    public void openReader(OrigoReader reader, OrigoOpeningType openingType) {
        // The wrapper is unwrapped to the SDK reader and the opening type is converted; a null
        // reader throws NullPointerException here, which is why OrigoManualOpeningTrigger checks
        // for null first.
        controller.openReader(reader.getReader(), openingType.toOpeningType());
    }
}
