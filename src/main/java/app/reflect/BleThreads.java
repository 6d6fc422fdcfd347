package app.reflect;

/** Makes the worker threads of the BLE engine: daemon threads, so that they never keep the process alive. */
public final class BleThreads {
    private BleThreads() {
    }

    public static Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "ble-worker");
        thread.setDaemon(true);
        return thread;
    }
}
