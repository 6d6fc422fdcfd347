/*
 * A FutureTask that calls its Callable again on the executor, with a growing delay, until the
 * result reports finished or the retry budget is spent. When it stops, it hands any follow-up
 * Lifecycle2 to the executor as a CallbackRunner and completes the future with the result or the
 * last exception.
 */
package app.reflect;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;

public class RetryingTask extends FutureTask<RetryingTask.RetryResult> {
    private static final Logger log = LoggerHelper.loggerFor(RetryingTask.class);

    private final Callable<RetryResult> task;
    private final ScheduledExecutorService executor;
    private final RetryConfig backoff;
    /**
     * Grows by a factor on each retry: with timeout 2 and getAttempts 3, the waits are 2, 6 and
     * 18.
     */
    private int delay;
    private int attempts = 0;

    public static class RetryResult {
        public final boolean finished;
        public final Lifecycle2 followUp;

        public RetryResult(boolean finished, Lifecycle2 followUp) {
            this.finished = finished;
            this.followUp = followUp;
        }
    }

    public static final RetryResult EMPTY_RESULT = new RetryResult(false, null);

    public RetryingTask(ScheduledExecutorService executor, Callable<RetryResult> task, RetryConfig backoff) {
        super(task);

        this.task = task;
        this.executor = executor;
        this.backoff = backoff;
        this.delay = backoff.getTimeout();
    }

    private void scheduleRetry() {
        executor.schedule(this, delay, backoff.getTimeUnit());
        // The multiplier is read from getAttempts, not from getRetries.
        delay *= backoff.getAttempts();
    }

    private void executeFollowUp(Lifecycle2 followUp) {
        if (followUp != null) {
            executor.execute(new CallbackRunner(followUp));
        }
    }

    @Override
    public void run() {
        // A call that throws leaves this unfinished result with no follow-up, so it counts as a
        // failed attempt.
        RetryResult result = EMPTY_RESULT;
        Exception error = null;

        try {
            result = task.call();
        } catch (Exception e) {
            // a failed call counts as an unfinished attempt
            error = e;
        }

        if (!result.finished) {
            attempts++;
            // With getRetries 2, attempts 1 and 2 reschedule and the third unfinished call
            // completes the future, so there are three calls in all.
            if (attempts > backoff.getRetries()) {
                executeFollowUp(result.followUp);
                if (error != null) {
                    // The result is still EMPTY_RESULT here, so no follow-up ran before the
                    // exception is stored.
                    setException(error);
                } else {
                    set(result);
                }
            } else {
                scheduleRetry();
            }
        } else {
            executeFollowUp(result.followUp);
            set(result);
        }
    }
}
