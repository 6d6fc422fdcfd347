/*
 * Wraps a scanned SDK reader, exposing its address, name, signal strength and range checks, and
 * carries a mutable favourite flag. Two wrappers are equal when their readers' addresses are
 * equal. A set or map of readers therefore keeps one entry per address, even though a new wrapper
 * is made for each scan or event.
 */
package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;

/** A door reader found by the scan. */
public class OrigoReader {
    private final Reader reader;
    /** Set by the favourite reader manager when this reader is one of the user's favourites. */
    public boolean isFavorite;

    public OrigoReader(Reader reader) {
        this.reader = reader;
    }

    public Reader getReader() {
        return reader;
    }

    public String getAddress() {
        return reader.address();
    }

    public String getName() {
        return reader.getName();
    }

    public int rssi() {
        return reader.rssi();
    }

    /**
     * Converts the type by name and asks the SDK reader; the three helpers below fix the type for
     * the common cases.
     */
    public boolean isInRange(OrigoOpeningType openingType) {
        return reader.isInRange(openingType.toOpeningType());
    }

    public boolean isInProximityRange() {
        return reader.isInRange(OpeningType.PROXIMITY);
    }

    public boolean isInMotionRange() {
        return reader.isInRange(OpeningType.MOTION);
    }

    public boolean isInApplicationSpecificRange() {
        return reader.isInRange(OpeningType.APPLICATION_SPECIFIC);
    }

    @Override
    public boolean equals(Object other) {
        // Ignores isFavorite and the name, so wrappers of the same reader from different scans
        // compare equal.
        return other instanceof OrigoReader && ((OrigoReader) other).reader.address().equals(reader.address());
    }

    @Override
    public int hashCode() {
        return reader.address().hashCode();
    }
}
