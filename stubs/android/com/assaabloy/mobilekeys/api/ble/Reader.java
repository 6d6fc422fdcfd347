/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

import app.reflect.ScanOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A door reader seen in a scan: its address, name, lock service code, signal and scan times. */
public class Reader {
    /** How many scan times a reader keeps. */
    private static final int HISTORY_SIZE = 20;

    private final String address;
    private final String name;
    private final int lockServiceCode;
    private final RssiSensitivity sensitivity;
    private final List<Long> scanHistory = new ArrayList<>();
    private volatile int rssi;
    private volatile byte[] scanResponseData;
    private final boolean networkSupported;

    public Reader(String address, String name, int lockServiceCode, int rssi, RssiSensitivity sensitivity,
                  boolean networkSupported) {
        this.address = address;
        this.name = name;
        this.lockServiceCode = lockServiceCode;
        this.sensitivity = sensitivity != null ? sensitivity : RssiSensitivity.NORMAL;
        this.networkSupported = networkSupported;
        update(rssi, null);
    }

    /** A reader as the scan's options for it tell (`app.reflect.ScanReading` adds its signal and scan times). */
    public Reader(String address, String name, ScanOptions options) {
        this(address, name, options.getLockServiceCode(), 0, options.getRssiSensitivity(), options.isNetworkSupported());
    }

    /** Records one more sighting of this reader. */
    public synchronized void update(int rssi, byte[] scanResponseData) {
        this.rssi = rssi;
        if (scanResponseData != null) {
            this.scanResponseData = scanResponseData.clone();
        }
        scanHistory.add(System.currentTimeMillis());
        if (scanHistory.size() > HISTORY_SIZE) {
            scanHistory.remove(0);
        }
    }

    public String address() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getLockServiceCode() {
        return lockServiceCode;
    }

    public int rssi() {
        return rssi;
    }

    /** The raw RSSI of the last sighting (this stand-in keeps no filtered value apart). */
    public int rawRssi() {
        return rssi;
    }

    /** Whether the reader comes closer or goes away; a plain reader does not track it. */
    public Movement getMovement() {
        return Movement.STATIC;
    }

    /** When the reader was last seen, 0 if never. */
    public synchronized long lastScanTimeStamp() {
        return scanHistory.isEmpty() ? 0L : scanHistory.get(scanHistory.size() - 1);
    }

    public synchronized Collection<Long> scanHistory() {
        return Collections.unmodifiableList(new ArrayList<>(scanHistory));
    }

    public byte[] getOptionalScanResponseData() {
        byte[] data = scanResponseData;
        return data == null ? null : data.clone();
    }

    public boolean isNetworkSupported() {
        return networkSupported;
    }

    public boolean isInRange(OpeningType openingType) {
        return rssi() >= sensitivity.rssiFor(openingType);
    }
}
