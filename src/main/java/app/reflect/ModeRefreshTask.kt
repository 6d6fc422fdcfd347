package app.reflect

/** Written from its caller (ReaderModeController.onModeChanged): once the peripheral role is made, restarts the scan so that both roles run. */
class ModeRefreshTask(private val controller: ReaderModeController) : Runnable {
    override fun run() {
        controller.refreshModeFromDevice()
    }
}
