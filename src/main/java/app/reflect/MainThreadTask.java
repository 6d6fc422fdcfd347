package app.reflect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Task whose completion step runs on the Android UI (main) thread.
 *
 * <p>The preparation step runs on the thread that calls {@link #run()}. The completion
 * step is then dispatched to the main thread.
 */
public abstract class MainThreadTask implements Runnable {

    /** Handler bound to the main looper used to dispatch completion steps. */
    private static final MainHandler HANDLER = new MainHandler();

    /** Execute preparation on the calling thread and then schedule completion on main thread. */
    @Override
    public final void run() {
        onPrepare();
        HANDLER.sendMessage(HANDLER.obtainMessage(MainHandler.WHAT_RUN, this));
    }

    /** Work done on the thread that calls {@link #run()}. */
    public abstract void onComplete();

    /** Perform preparation (runs on the calling thread). */
    public abstract void onPrepare();

    /** Main-loop handler; ensures onComplete runs on the UI thread. */
    private static class MainHandler extends Handler {

        /** Constant identifying the message type used to run the completion step. */
        private static final int WHAT_RUN = 0;

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        /** Run the completion step when a message is received on the main thread.
         *
         * <p>Thread: runs on the main looper thread.
         */
        @Override
        public void handleMessage(Message message) {
            Object payload = message.obj;
            if (payload instanceof MainThreadTask) {
                MainThreadTask task = (MainThreadTask) payload;
                if (message.what == WHAT_RUN) {
                    task.onComplete();
                }
            }
        }
    }
}
