package app.reflect

import java.util.concurrent.Semaphore

/** Written from its caller (ReaderModeController): once a BLE role has stopped, gives back its permit. */
class SemaphoreRelease(private val semaphore: Semaphore) : () -> Unit {
    override fun invoke() {
        semaphore.release()
    }
}
