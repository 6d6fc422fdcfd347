/*
 * Uncaught-exception handler that passes every throwable from the dying thread to the given
 * FileLogger's writerFailed. The thread argument is not used.
 */
package com.selbevia.origo.api.logger;

final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

    private final FileLogger fileLogger;

    public UncaughtHandler(FileLogger fileLogger) {
        this.fileLogger = fileLogger;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        fileLogger.writerFailed(e);
    }
}
