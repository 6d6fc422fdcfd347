package app.reflect

import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The BLE engine's handler queue (BleConnectionState over HandlerDispatcher), as its scan loops and GATT server use it.
@RunWith(RobolectricTestRunner::class)
class HandlerDispatcherTest {
    private val queue: BleConnectionState = HandlerHolder(Handler(Looper.getMainLooper()))
    private var ticks = 0
    private val tick = Runnable { ticks++ }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    // A rescheduled timeout replaces the pending one; cancelling drops it unrun (a run would fire the timeout).
    @Test
    fun rescheduleKeepsOneTaskAndCancelDropsItUnrun() {
        queue.scheduleDelayed(tick, 1000)
        queue.scheduleDelayed(tick, 1000)
        idleFor(2)
        assertEquals(1, ticks)
        queue.scheduleDelayed(tick, 1000)
        queue.cancel(tick)
        idleFor(2)
        assertEquals(1, ticks)
    }

    // The scan loops' stop task reaches the queue only through hasCallbacks, so it must run there;
    // once released (isIdle) the queue takes no more work.
    @Test
    fun stopTaskRunsAndAReleasedQueueRefusesWork() {
        assertTrue(queue.hasCallbacks(tick))
        assertEquals(1, ticks)
        assertTrue(queue.isIdle())
        assertFalse(queue.post(tick))
        idleFor(1)
        assertEquals(1, ticks)
    }

    // Releasing the queue (a session reset) drops the work still queued, so none of it runs afterwards.
    @Test
    fun releasedQueueDropsQueuedWork() {
        queue.post(tick)
        queue.postDelayed(tick, 1000)
        assertTrue(queue.isIdle())
        idleFor(2)
        assertEquals(0, ticks)
    }
}
