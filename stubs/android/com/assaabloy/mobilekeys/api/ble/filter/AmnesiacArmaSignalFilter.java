/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble.filter;

import android.os.SystemClock;

/**
 * An autoregressive moving average of the RSSI that forgets: each sample moves the value by
 * [coefficient] of the difference, and after [memoryMs] without a sample it starts again from the next one.
 */
public class AmnesiacArmaSignalFilter implements SignalFilter {
    private final double coefficient;
    private final long memoryMs;
    private double value;
    private long lastSample = Long.MIN_VALUE;

    public AmnesiacArmaSignalFilter(double coefficient, long memoryMs) {
        this.coefficient = coefficient;
        this.memoryMs = memoryMs;
    }

    @Override
    public double filter(int rssi) {
        long now = SystemClock.elapsedRealtime();
        if (lastSample == Long.MIN_VALUE || now - lastSample > memoryMs) {
            value = rssi;
        } else {
            value += coefficient * (rssi - value);
        }
        lastSample = now;
        return value;
    }
}
