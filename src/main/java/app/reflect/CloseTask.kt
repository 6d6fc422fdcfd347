package app.reflect

/** Written from its callers: ends the NFC service's session once the reader has gone. */
internal class CloseTask(private val service: NfcHostApduService) : Runnable {
    override fun run() {
        service.finishSession()
    }
}
