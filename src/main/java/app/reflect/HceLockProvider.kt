package app.reflect

/** Written from its callers: the mobile keys that hold the lock of the NFC service's sessions. */
interface HceLockProvider {
    val nfcLock: TimedSlot
}
