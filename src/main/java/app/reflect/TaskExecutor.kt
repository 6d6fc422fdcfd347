package app.reflect

import java.util.concurrent.Executors

/** Written from its callers (ReaderModeController, ReaderController): runs a task on a background thread. */
object TaskExecutor {
    private val executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
