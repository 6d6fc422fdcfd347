/*
 * Runs a lambda with AsyncTask and hands its outcome to exactly one callback: executeAsync uses
 * the shared thread pool, executeWithExecutor starts the task on a given executor, and
 * createTask's task stores any thrown Throwable in a field that onPostExecute checks to pick
 * onError or onSuccess.
 */
package app.reflect

import android.os.AsyncTask

import java.util.concurrent.Executor

fun <T> executeAsync(
    operation: () -> T,
    onError: (Throwable) -> Unit,
    onSuccess: (T) -> Unit
): AsyncTask<Unit, Unit, T> {
    return executeWithExecutor(AsyncTask.THREAD_POOL_EXECUTOR, operation, onError, onSuccess)
}

fun <T> executeWithExecutor(
    executor: Executor,
    operation: () -> T,
    onError: (Throwable) -> Unit,
    onSuccess: (T) -> Unit
): AsyncTask<Unit, Unit, T> {
    return createTask(operation, onError, onSuccess).executeOnExecutor(executor)
}

fun <T> createTask(
    operation: () -> T,
    onError: (Throwable) -> Unit,
    onSuccess: (T) -> Unit
): AsyncTask<Unit, Unit, T> {
    return object : AsyncTask<Unit, Unit, T>() {
        private lateinit var error: Throwable

        override fun doInBackground(vararg params: Unit?): T? {
            return try {
                operation()
            } catch (throwable: Throwable) {
                error = throwable
                null
            }
        }

        override fun onPostExecute(result: T?) {
            // The choice rests on whether error was set, not on result, so an operation that
            // returns null still reaches onSuccess.
            if (!this::error.isInitialized) {
                @Suppress("UNCHECKED_CAST")
                onSuccess(result as T)
            } else {
                onError(error)
            }
        }
    }
}
