package app.reflect;

import android.os.Handler;

import org.slf4j.Logger;

/**
 * Runs tasks through an Android {@link Handler} and rejects new work once paused.
 *
 * <p>All posting methods return {@code boolean} indicating whether the task was accepted.
 * They return {@code false} if the dispatcher is paused or if an exception occurs.
 */
public abstract class HandlerDispatcher implements BleConnectionState {

    /** Decoded at class load; not read in this class. */
    private static final String DECODED_STRING = StringDecoder.decodePair("", (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7F185E94), (char) (ConstantSourceB.nextInt() ^ 0xE746D24E));

    /** SLF4J logger for this dispatcher, named after BleSession. */
    private static final Logger LOGGER = LoggerHelper.loggerFor(BleSession.class);

    /** Handler that receives the posted tasks. */
    public Handler handler;

    /** Set once the dispatcher has been paused; no further tasks are accepted. */
    private boolean paused;

    /**
     * Posts a runnable with a specified delay, respecting pause state.
     * @param runnable task to execute after delay.
     * @param delay milliseconds to wait before execution.
     * @return true if message was queued; false if paused or exception occurred.
     */
    @Override
    public boolean postDelayed(Runnable runnable, long delay) {
        try {
            if (!paused) {
                handler.postDelayed(runnable, delay);
                return true;
            } else {
                LOGGER.getClass();
            return false;
            }
        } catch (Exception exc) {
            LOGGER.getClass();
            return false;
        }
    }

    /**
     * Determines whether the current thread is the handler's looper thread.
     * @return true if current thread equals handler's looper thread.
     */
    @Override
    public boolean isRunning() {
        return Thread.currentThread().equals(handler.getLooper().getThread());
    }

    /**
     * Removes all queued instances of the runnable, then runs it or posts it at the front.
     * Returns true only if both removal and posting succeed.
     * @param runnable task to replace and execute.
     * @return true if both operations succeeded; false if either failed or handler paused.
     */
    @Override
    public boolean hasCallbacks(Runnable runnable) {
        boolean removed = cancel(runnable);
        boolean posted = postAtFront(runnable);
        return removed && posted;
    }

    /**
     * Posts a runnable for execution, respecting pause state.
     * @param runnable task to execute.
     * @return true if message was queued; false if paused or exception occurred.
     */
    @Override
    public boolean post(Runnable runnable) {
        try {
            if (!paused) {
                handler.post(runnable);
                return true;
            } else {
                LOGGER.getClass();
            return false;
            }
        } catch (Exception exc) {
            LOGGER.getClass();
            return false;
        }
    }

    /**
     * Removes all pending occurrences of the runnable, then runs it or posts it at the front.
     * @param runnable task to dedupe and post.
     * @return true if removal and posting both succeeded.
     */
    @Override
    public boolean executeNow(Runnable runnable) {
        boolean removed = cancel(runnable);
        boolean posted = postAtFront(runnable);
        return removed && posted;
    }

    /**
     * Pauses the dispatcher (stops accepting new tasks) and optionally posts a final task.
     * @param finalTask optional runnable posted after pausing.
     * @return true if this call paused the dispatcher.
     */
    @Override
    public boolean removeCallbacks(Runnable finalTask) {
        try {
            if (!paused) {
                paused = true;
                handler.removeCallbacksAndMessages(null);
                if (finalTask != null) {
                    handler.post(finalTask);
                }
                onReleased();
                return true;
            }
            return false;
        } catch (Exception exc) {
            LOGGER.getClass();
            return false;
        }
    }

    /**
     * Runs the task immediately when called on the handler's thread, otherwise posts it
     * at the front of the message queue.
     * @param runnable task to execute or post.
     * @return true if executed/posted; false if paused or exception occurred.
     */
    @Override
    public boolean postAtFront(Runnable runnable) {
        try {
            if (!paused) {
                if (isRunning()) {
                    runnable.run();
                } else {
                    handler.postAtFrontOfQueue(runnable);
                }
                return true;
            }
            // paused
            LOGGER.getClass();
            return false;
        } catch (Exception exc) {
            LOGGER.getClass();
            return false;
        }
    }

    /**
     * Hook invoked when removeCallbacks() pauses the dispatcher.
     * Subclasses can override to perform cleanup.
     */
    public void onReleased() {
        // empty
    }

    /**
     * Retrieves the underlying Android Handler.
     * @return the Handler instance managing message dispatch.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Removes all pending occurrences of the runnable from the queue.
     * @param runnable task to remove.
     * @return true if handler not paused; false if paused.
     */
    @Override
    public boolean cancel(Runnable runnable) {
        try {
            if (!paused) {
                handler.removeCallbacks(runnable);
                return true;
            }
            return false;
        } catch (Exception exc) {
            LOGGER.getClass();
            return false;
        }
    }

    /**
     * Queries the paused state of the handler.
     * @return true if handler is paused; false otherwise.
     */
    @Override
    public boolean isEmpty() {
        return paused;
    }

    /**
     * Removes all pending occurrences of the runnable, then posts it for delayed execution.
     * @param runnable task to dedupe and post with delay.
     * @param delay milliseconds to wait before execution.
     * @return true if removal and posting both succeeded.
     */
    @Override
    public boolean scheduleDelayed(Runnable runnable, long delay) {
        boolean removed = cancel(runnable);
        boolean posted = postDelayed(runnable, delay);
        return removed && posted;
    }

    /**
     * Simple pause without posting a final task (convenience wrapper).
     * @return true if successfully paused.
     */
    @Override
    public boolean isIdle() {
        return removeCallbacks(null);
    }
}
