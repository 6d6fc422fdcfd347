/*
 * Runs an ExecutableTask as a Callable only when no listeners are registered, and returns its
 * outcome wrapped in a RetryingTask.RetryResult flagged true. When listeners are present, the task
 * does not run and the shared EMPTY_RESULT is returned.
 */
package app.reflect;

import java.util.concurrent.Callable;

import org.slf4j.Logger;

public class TransactionTask implements Callable {
    private static final Logger LOG = LoggerHelper.loggerFor(TransactionTask.class);

    private final ListenerRegistry listeners;
    private final ExecutableTask source;

    public TransactionTask(ListenerRegistry listeners,
                                   ExecutableTask source) {
        this.listeners = listeners;
        this.source = source;
    }

    @Override
    public Object call() throws Exception {
        // Returns the same RetryResult, typed as Object because the Callable is raw.
        return execute();
    }

    public RetryingTask.RetryResult execute() throws Exception {
        if (!listeners.hasListeners()) {
            final Lifecycle2 failure = this.source.execute();
            return new RetryingTask.RetryResult(true, failure);
        } else {
            // Listeners are registered, so no outcome is produced here.
            return RetryingTask.EMPTY_RESULT;
        }
    }
}
