package app.reflect

/** Written from its callers: the channel over which a reader session reaches the key vault. */
enum class KeyMaterial4 {
    DEFAULT,
    KEY,
    NFC;

    /** The channel as the reported events name it. */
    fun materialValue(): String = name
}
