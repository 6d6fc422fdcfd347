/*
 * Wraps a listener call in a Runnable that the given scheduler runs after a delay, and carries one
 * value to hand to the listener. Every schedule method leads into scheduleCallbackAfter, which
 * stores the value and sets pending. Cancel clears pending, and run does nothing unless it is set.
 */
package app.reflect;

public class DelayedTask<TCallbackObject> implements Runnable {

    private final BleConnectionState scheduler;
    private final Callback2<TCallbackObject> listener;
    private final long delayMillis;
    private final boolean periodic;
    private boolean pending;
    private TCallbackObject callback;

    public DelayedTask(BleConnectionState scheduler, Callback2<TCallbackObject> listener, long delayMillis) {
        this(scheduler, listener, delayMillis, false);
    }

    public DelayedTask(BleConnectionState scheduler, Callback2<TCallbackObject> listener, long delayMillis, boolean periodic) {
        this.scheduler = scheduler;
        this.listener = listener;
        this.delayMillis = delayMillis;
        this.periodic = periodic;
        this.pending = false;
    }

    @Override
    public void run() {
        // A run that was already queued when cancel was called finds pending false and delivers
        // nothing.
        if (pending) {
            listener.onResult(callback);
            if (!periodic) {
                scheduler.scheduleDelayed(this, delayMillis);
            }
            else {
                pending = false;
            }
        }
    }

    public long getDelay() {
        return delayMillis;
    }

    /**
     * @param value to deliver to task
     */
    public void scheduleWithCallback(TCallbackObject value) {
        scheduleCallbackAfter(value, delayMillis);
    }

    public void scheduleNow() {
        scheduleCallbackAfter(null, delayMillis);
    }

    public void cancel() {
        this.pending = false;
        scheduler.cancel(this);
    }

    public void scheduleAfter(long delayMillis) {
        scheduleCallbackAfter(null, delayMillis);
    }

    public void scheduleCallbackAfter(TCallbackObject value, long delayMillis) {
        // The value and the flag are set before the task goes to the scheduler, so a later call
        // replaces the value that the next run delivers.
        this.callback = value;
        pending = true;
        scheduler.scheduleDelayed(this, delayMillis);
    }

    public boolean isPending() {
        return this.pending;
    }
}
