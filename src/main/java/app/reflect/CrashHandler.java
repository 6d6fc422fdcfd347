/*
 * Forwards each uncaught exception, with its thread and the host given at construction, to the
 * host's crash reporter.
 */
package app.reflect;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final BleServiceHost host;

    public CrashHandler(BleServiceHost host) {
        this.host = host;
    }
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        BleServiceHost.CrashReporter.handleUncaught(host, thread, throwable);
    }
}
