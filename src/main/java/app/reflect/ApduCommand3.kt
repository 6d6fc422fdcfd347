package app.reflect

/**
 * Written from its callers: marks a reader transaction on the SDK's event sink, started when
 * a session opens and reset when it ends.
 */
class ApduCommand3(private val sink: ErrorReporter) {
    private var started = false

    fun start() {
        started = true
        sink.notifyReady()
    }

    fun reset() {
        if (started) {
            started = false
            sink.notifyClosed()
        }
    }
}
