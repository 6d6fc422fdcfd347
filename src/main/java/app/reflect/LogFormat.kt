package app.reflect

/** Written from its caller (`PendingRecordSource`): a reported event as its log line, its kind and its values. */
object LogFormat {
    fun describe(event: ConfigHolder): String = event.descriptor.describe() + event.values
}
