package app.reflect

import org.bouncycastle.util.encoders.Base64
import org.bouncycastle.util.encoders.Hex

/**
 * Key material encrypted by a [CipherSpec]: the cipher text, its IV and the name of the key.
 * Stored as two strings, each in one of the [RecordKeys] encodings.
 */
class CredentialBlob(val encrypted: ByteArray, val iv: ByteArray, val alias: String?) {
    constructor(
        passwordHex: String?,
        passwordSecret: RecordKeys,
        fallbackSalt: String?,
        fallbackSecret: RecordKeys,
        fallbackEncoded: String?,
    ) : this(passwordSecret.decode(passwordHex), fallbackSecret.decode(fallbackSalt), fallbackEncoded)

    fun encodeKeyA(encoding: RecordKeys): String = encoding.encode(encrypted)

    fun encodeKeyB(encoding: RecordKeys): String = encoding.encode(iv)

    fun exportPrimary(): String = encodeKeyA(RecordKeys.SECONDARY)

    fun exportSecondary(): String = encodeKeyB(RecordKeys.SECONDARY)

    fun encodeKeys(encoding: RecordKeys): String = encodeKeyA(encoding)

    fun encodeSecret(encoding: RecordKeys): String = encodeKeyB(encoding)

    /** How a part is written as text; the names are the callers' (the hex ones by `passwordHex`). */
    enum class RecordKeys(private val hex: Boolean) {
        PRIMARY(true), SECONDARY(true), primary(false), secondary(false), wrappedKeys(false), keys(false),
        DEFAULT_KEY(false), FALLBACK_KEY(false);

        fun encode(data: ByteArray): String = if (hex) Hex.toHexString(data) else Base64.toBase64String(data)

        fun decode(text: String?): ByteArray {
            requireNotNull(text)
            return if (hex) Hex.decode(text) else Base64.decode(text)
        }
    }
}
