package app.reflect

import java.util.concurrent.Semaphore

/** Written from its caller (ReaderModeController.applyModeAsync): waits until each stopping BLE role has given back its permit, then runs the callback. */
class AcquireThenRun(
    private val semaphore: Semaphore,
    private val permits: Int,
    private val controller: ReaderModeController,
    private val callback: () -> Unit,
) : Runnable {
    override fun run() {
        semaphore.acquire(permits)
        semaphore.release(permits)
        callback()
    }
}
