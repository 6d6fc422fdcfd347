package app.reflect

/** Written from its callers: closes the NFC service's session after the idle time without APDUs. */
internal class SessionIdleTask(private val service: NfcHostApduService) : Runnable {
    override fun run() {
        service.closeSession()
    }
}
