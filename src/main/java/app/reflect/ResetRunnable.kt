package app.reflect

/** Written from its caller (ResetAction): on the BLE session's own thread, releases the session's queue. */
class ResetRunnable(private val session: BleSession) : Runnable {
    override fun run() {
        ResetAction.release(session)
    }
}
