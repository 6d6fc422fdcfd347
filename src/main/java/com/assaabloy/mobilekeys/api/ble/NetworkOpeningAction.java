package com.assaabloy.mobilekeys.api.ble;

import app.reflect.BleScanController;
import app.reflect.NetworkOpeningHandler;

/**
 * Routes network openings to the captured BleScanner, passing reader, opening type and flag
 * through unchanged.
 */
final class NetworkOpeningAction implements NetworkOpeningHandler {
    private final BleScanController bleScanner;

    public NetworkOpeningAction(BleScanController bleScanner) {
        this.bleScanner = bleScanner;
    }

    @Override // app.reflect.NetworkOpeningHandler
    public final void open(Reader reader, OpeningType openingType, boolean fallbackToBle) {
        this.bleScanner.openNetwork(reader, openingType, fallbackToBle);
    }
}
