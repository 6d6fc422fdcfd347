package app.reflect

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

// Background work of the key engine: async tasks.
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
}
