/*
 * Runnable whose run only calls SecureLogger.startFlushTask, so that call can be handed to a
 * thread or executor.
 */
package com.selbevia.origo.api.logger;

final class FlushTask implements Runnable {

    public static final FlushTask INSTANCE = new FlushTask();

    public FlushTask() {
    }

    @Override
    public final void run() {
        SecureLogger.startFlushTask();
    }
}
