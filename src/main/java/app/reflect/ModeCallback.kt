package app.reflect

/** Written from its implementer (ReaderModeController) and caller (BleScanController): the BLE roles tell the mode controller what they did. */
interface ModeCallback {
    fun onCentralStarted()

    fun onCentralStopped()

    fun onPeripheralStopped()

    fun onNfcAttempt()
}
