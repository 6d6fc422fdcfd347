/*
 * Keeps the latest filtered signal strength of one source and the timestamps of up to 50 recent
 * samples.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.ble.filter.AmnesiacArmaSignalFilter;
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Queue;

public final class RssiTracker {
    public static final int MAX_SAMPLES = 50;
    private final SignalFilter signalFilter;
    private final Queue<Long> samples = new ArrayDeque<>(MAX_SAMPLES);
    private int rssi;
    private int sampleCount;
    private long timestamp;
    /**
     * Value reported by getRssi before any sample has been added.
     */
    private static final int DEFAULT_RSSI = -127;

    public RssiTracker() {
        this(new AmnesiacArmaSignalFilter(0.6, 2000L));
    }

    public RssiTracker(SignalFilter signalFilter) {
        this.signalFilter = signalFilter;
        this.rssi = DEFAULT_RSSI;
    }

    public final void addSample(int rssi, long currentTimestamp, RssiSensitivity rssiSensitivity) {
        this.timestamp = currentTimestamp;
        int offset = (int) this.signalFilter.filter(rssi);
        // Example: a filter output of -60.7 is cast to -60, and with a sensitivity value of -10
        // the stored rssi is -70.
        this.rssi = rssiSensitivity.value() + offset;
        this.sampleCount = rssi;
        this.samples.add(currentTimestamp);
        // The queue is trimmed from its head: the 51st add removes the oldest timestamp, so the
        // size stays at 50.
        if (this.samples.size() > MAX_SAMPLES) {
            samples.remove();
        }
    }

    public final int getRssi() {
        return rssi;
    }

    public final Collection<Long> getRssiHistory() {
        // Returns the live queue, so callers see later additions and removals.
        return this.samples;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getSampleCount() {
        return sampleCount;
    }
}
