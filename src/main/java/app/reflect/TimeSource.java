/*
 * Implements Timestamped by returning TimeUtils.currentMillis() fresh on every call, without
 * caching.
 */
package app.reflect;

public final class TimeSource implements Timestamped {
    @Override
    public final long getTimestamp() {
        return TimeUtils.currentMillis();
    }
}
