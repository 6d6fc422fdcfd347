package app.reflect

/** An event that the SDK reports: its kind and its named values. */
abstract class ConfigHolder(val descriptor: ErrorKind, vararg entries: Pair<String, Any?>) {
    val values: Map<String, Any?> = linkedMapOf(*entries)

    /** Numbers that the event carries besides its values; none unless the event has some. */
    open fun getNumericDefaults(): Map<String, Number> = emptyMap()

    enum class ErrorKind {
        DEFAULT,
        API,
        SINGLE,
        LARGE,
        MULTI,
        NEGATIVE,
        POSITIVE,
        INT_PAIR,
        WITH_DETAILS,
        ERROR_INFO,
        ERROR_INFO_EXTENDED,
        ACCESS_CHANGED,
        ENDPOINT_CHANGED,
        MIGRATION,
        INVALID_KEY,
        STORAGE_FAILURE,
        TELEMETRY;

        fun describe(): String = name

        companion object {
            /** The kind of the given name, or [DEFAULT] for a name that no kind has. */
            @JvmStatic
            fun of(name: String): ErrorKind = entries.firstOrNull { it.name == name } ?: DEFAULT
        }
    }
}
