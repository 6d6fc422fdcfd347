package app.reflect

/** Written from its users (ReaderModeController's holder, BleOpeningController): the readers that the central role's scan has found, most recently seen first. */
interface ScanState {
    fun findByAddress(address: String): ScannedReader?

    fun getSortedEntries(): List<ScannedReader>
}
