package app.reflect

/** Key material of a given kind (see KeyMaterial3). */
interface Provider {
    val bytes: ByteArray

    fun getKind(): KeyKind

    enum class KeyKind {
        SETUP_AKE,
    }
}
