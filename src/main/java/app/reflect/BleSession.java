/*
 * Runs a dedicated thread with its own Looper and exposes that thread's Handler through
 * HandlerDispatcher. create starts the worker and waits until it has assigned handler. onReleased
 * posts a task that quits the looper, which ends the thread.
 */
package app.reflect;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Semaphore;

import org.slf4j.Logger;

public class BleSession extends HandlerDispatcher {
    private static final Logger log = LoggerHelper.loggerFor(BleSession.class);

    private final Thread thread;

    private final Semaphore startSignal;

    public BleSession(String name) {
        this.thread = new LooperWorker();

        this.thread.setName(name);
        this.startSignal = new Semaphore(0);
    }

    private BleConnectionState start() {
        this.thread.start();

        // tryAcquire returns at once, so this loop keeps polling until the worker thread has
        // assigned handler.
        while (this.handler == null) {
            startSignal.tryAcquire();
        }

        return this;
    }

    private class QuitLooperTask implements Runnable {

        @Override
        public void run() {
            try {
                // Looper.quit drops any messages still queued, and errors are ignored.
                handler.getLooper().quit();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void onReleased() {
        // Posting the quit puts it behind tasks already queued, so those run first.
        handler.post(new QuitLooperTask());
    }

    public boolean isAlive() {
        return thread.isAlive();
    }

    public static final BleConnectionState create(String name) {
        return new BleSession(name).start();
    }

    class LooperWorker extends Thread {
        @Override
        public void run() {
            // Handler() binds to the current thread's Looper, so prepare must come first.
            Looper.prepare();

            handler = new Handler();

            // Released only after handler is set, which ends the wait in start.
            startSignal.release();

            // Blocks and handles messages until the looper is quit.
            Looper.loop();
        }
    }

    public static Logger getLog() {
        return log;
    }
}
