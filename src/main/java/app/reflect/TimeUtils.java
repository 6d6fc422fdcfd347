/*
 * Returns a monotonic millisecond reading taken from nanoTime, which suits measuring intervals but
 * is not wall-clock time.
 */
package app.reflect;

public final class TimeUtils {

    public static final long currentMillis() {
        return System.nanoTime() / 1000000;
    }
}
