/*
 * Immutable pairing of a value with a caller-supplied long timestamp; the class neither reads a
 * clock nor fixes the timestamp's units.
 */
package app.reflect;

public final class TimedValue<T> {
    private final T value;
    private final long timestamp;

    public TimedValue(T value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public final T getValue() {
        return value;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
