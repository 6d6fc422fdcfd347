package app.reflect

/** Reported when an intent's result arrives: the action, the time it was sent and how long it took, in ms. */
class TelemetryEvent(format: String, rawString: String, dataSize: Long) :
    BaseSettings(ConfigHolder.ErrorKind.TELEMETRY, "sent" to format, "action" to rawString, "elapsed" to dataSize)
