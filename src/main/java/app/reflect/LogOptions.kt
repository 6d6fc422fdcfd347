package app.reflect

/** Checks that the log (or the secure element that holds it) is still usable before it is written or read. */
interface LogOptions {
    fun verifyLifecycle()

    fun onOpenWriter()
}
