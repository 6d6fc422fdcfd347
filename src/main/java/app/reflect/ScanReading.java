/*
 * Holds one BLE scan result as a subclass of the library's Reader. Movement, timestamp, raw and
 * adjusted RSSI and scan history are all fixed in final fields by the constructor, and the getters
 * return them unchanged.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.ble.Movement;
import com.assaabloy.mobilekeys.api.ble.Reader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ScanReading extends Reader {
    private final Movement movement;
    private final long timestamp;
    private final int rawRssi;
    private final int rssi;
    private final Collection<Long> history;

    public ScanReading(int rssi, int rawRssi, long timestamp, String address, String name, ScanOptions scanOptions, Movement movement, Collection<Long> history) {
        super(address, name, scanOptions);
        this.rssi = rssi;
        this.rawRssi = rawRssi;
        this.timestamp = timestamp;
        this.movement = movement;
        // The history is copied into a new list and wrapped read-only. Later changes to the
        // caller's collection don't show here, scanHistory callers can't modify it, and a null
        // history throws NullPointerException.
        this.history = Collections.unmodifiableCollection(new ArrayList<>(history));
    }

    @Override
    public Movement getMovement() {
        return movement;
    }

    @Override
    public long lastScanTimeStamp() {
        return timestamp;
    }

    @Override
    public int rawRssi() {
        return rawRssi;
    }

    @Override
    public int rssi() {
        return rssi;
    }

    @Override
    public Collection<Long> scanHistory() {
        return history;
    }
}
