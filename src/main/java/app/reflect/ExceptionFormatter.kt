package app.reflect

/** The text of a failure that goes into a reported event: its class and message. */
object ExceptionFormatter {
    fun describe(e: Throwable): String = e.toString()
}
