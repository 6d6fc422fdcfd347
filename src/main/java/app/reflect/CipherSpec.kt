package app.reflect

/**
 * A store that encrypts the SDK's key material under a named key: what [BaseKeyStorage] declares and
 * [KeystoreCipher] and [CipherFactory] implement.
 */
interface CipherSpec {
    /** Encrypts [data] under the key of [format] (a [Kind] name). */
    fun loadKeyFromBytes(data: ByteArray, format: String?): CredentialBlob

    fun exportKeyBytes(encryptedBlob: CredentialBlob): ByteArray

    /** Turns to the key after the one named [encryptedValue], new, and returns its name. */
    fun decryptValue(encryptedValue: String?): String?

    fun clearKeys()

    fun hasKeys(): Boolean

    /** The store's key names; each rotation moves to the next. */
    enum class Kind {
        DEFAULT, ALTERNATE;

        fun decode(): Kind = entries[(ordinal + 1) % entries.size]

        companion object {
            @JvmStatic
            fun parse(name: String?, default: Kind): Kind = entries.firstOrNull { it.name == name } ?: default
        }
    }
}
