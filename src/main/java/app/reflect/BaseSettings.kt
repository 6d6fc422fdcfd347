package app.reflect

/** A reported event made at construction from its kind and its named values. */
open class BaseSettings(kind: ConfigHolder.ErrorKind, vararg entries: Pair<String, Any?>) :
    ConfigHolder(kind, *entries)
