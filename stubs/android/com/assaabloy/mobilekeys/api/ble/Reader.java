/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

/** A door reader seen in a scan: its address, name, lock service code and last signal strength. */
public class Reader {
    private final String address;
    private final String name;
    private final int lockServiceCode;
    private volatile int rssi;
    private volatile long lastSeen;
    private final RssiSensitivity sensitivity;

    public Reader(String address, String name, int lockServiceCode, int rssi, RssiSensitivity sensitivity) {
        this.address = address;
        this.name = name;
        this.lockServiceCode = lockServiceCode;
        this.sensitivity = sensitivity != null ? sensitivity : RssiSensitivity.NORMAL;
        update(rssi);
    }

    public void update(int rssi) {
        this.rssi = rssi;
        this.lastSeen = System.currentTimeMillis();
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getLockServiceCode() {
        return lockServiceCode;
    }

    public int getRssi() {
        return rssi;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public boolean isInRange(OpeningType openingType) {
        return rssi >= sensitivity.rssiFor(openingType);
    }
}
