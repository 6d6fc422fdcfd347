/*
 * Queues every submitted task on one private scheduler thread, wrapping each with the executor
 * passed in. notifyListener keeps the latest task in current and refuses a new one while that task
 * has not started yet. removeListener instead submits a retrying transaction task that is built
 * with this dispatcher.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;

public class CommandDispatcher2 implements ListenerRegistry {
    private static final Logger LOG = LoggerHelper.loggerFor(CommandDispatcher2.class);
    /**
     * A single thread runs the submitted wrappers one at a time, in the order they were queued.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(CommandDispatcher2::newThread);
    private final Executor executor;

    private SingleRunTask current;

    public CommandDispatcher2(Executor executor) {

        this.executor = executor;
    }

    static Thread newThread(Runnable runnable) {
        return new Thread(runnable, StringDecoder.decodePair("", (char) (ConstantSourceC.nextInt() ^ 0x756cc), (char) (ConstantSourceA2.nextInt() ^ 0x7f185ee2)));
    }

    @Override
    public synchronized void addListener(ExecutableTask listener) {
        LOG.getClass();
        // getClass throws NullPointerException for a null listener before any task is created.
        listener.getClass();
        SingleRunTask singleRunTask = new SingleRunTask(listener::execute, executor);
        scheduler.execute(singleRunTask);

    }

    @Override
    public void removeListener(ExecutableTask listener) {
        LOG.getClass();
        listener.getClass();
        // The transaction task gets this dispatcher and the task, retries under the default
        // config, and is scheduled on the same thread.
        RetryingTask task = new RetryingTask(scheduler, new TransactionTask(this, listener), RetryConfig.createDefault());
        scheduler.execute(task);
    }

    @Override
    public synchronized void notifyListener(final ExecutableTask task) {
        LOG.getClass();
        task.getClass();
        // The dispatcher is busy only while current exists and isStarted reports false. Once that
        // task has started, or when there is none, the new task replaces current.
        if (hasListeners()) {
            throw new ApiException(InternalErrorCode.SDK_BUSY);
        }
        current = new SingleRunTask(task::execute, executor);
        scheduler.execute(current);
    }

    @Override
    public synchronized boolean hasListeners() {
        return current != null && !current.isStarted();
    }

}
