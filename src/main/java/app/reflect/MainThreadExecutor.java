package app.reflect;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executor implementation that runs submitted tasks on the Android main (UI) thread. */
public class MainThreadExecutor implements Executor {

    /** Handler bound to the main looper, used to post tasks to the UI thread. */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        MAIN_HANDLER.post(task);
    }
}
