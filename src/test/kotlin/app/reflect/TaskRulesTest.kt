package app.reflect

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

// Background work of the key engine: async tasks and retried tasks.
@RunWith(RobolectricTestRunner::class)
class TaskRulesTest {

    // An operation whose result may be null reports a null result as success, not as a failure.
    @Test
    fun asyncTaskDeliversANullResultAsSuccess() {
        var delivered = false
        executeWithExecutor<String?>(Executor { it.run() }, { null }, { throw it }, { delivered = true })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(delivered)
    }

    // A retried task that keeps failing ends with its error, so whoever waits on it is released.
    @Test
    fun retriedTaskFailsWithItsErrorOnceRetriesRunOut() {
        val executor = Executors.newSingleThreadScheduledExecutor()
        val config = RetryConfig.Builder().setTimeout(1).setRetries(1).build()
        val task = RetryingTask(executor, Callable<RetryingTask.RetryResult> { throw IOException() }, config)
        executor.execute(task)
        try {
            task.get(5, TimeUnit.SECONDS)
            fail()
        } catch (e: ExecutionException) {
            assertTrue(e.cause is IOException)
        } finally {
            executor.shutdownNow()
        }
    }
}
