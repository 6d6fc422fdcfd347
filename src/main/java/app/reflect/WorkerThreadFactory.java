/*
 * ThreadFactory that passes each runnable to BleThreads.newThread; the shared INSTANCE can serve
 * every executor.
 */
package app.reflect;

import java.util.concurrent.ThreadFactory;

final class WorkerThreadFactory implements ThreadFactory {
    public static final WorkerThreadFactory INSTANCE = new WorkerThreadFactory();
    public WorkerThreadFactory() {
    }
    @Override
    public final Thread newThread(Runnable runnable) {
        return BleThreads.newThread(runnable);
    }
}
