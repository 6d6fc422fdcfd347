/*
 * Declares a Runnable runner that can post, delay, put at the front, remove, cancel or run tasks
 * at once, and report whether it is idle, running or empty.
 */
package app.reflect;

public interface BleConnectionState {
    boolean post(Runnable r);

    boolean postDelayed(Runnable r, long delayMillis);

    boolean postAtFront(Runnable r);

    boolean removeCallbacks(Runnable r);

    boolean hasCallbacks(Runnable r);

    boolean isIdle();

    boolean isRunning();

    boolean cancel(Runnable r);

    boolean executeNow(Runnable r);

    boolean isEmpty();

    boolean scheduleDelayed(Runnable r, long delayMillis);
}
