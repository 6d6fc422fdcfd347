/*
 * Encrypts and decrypts byte payloads with a symmetric key kept in a provider-backed KeyStore,
 * using the name of a CipherSpec.Kind as the key alias. loadKeyFromBytes resolves the alias,
 * fetches or creates the key, streams the bytes through a Cipher, and packs ciphertext, IV and
 * alias into a CredentialBlob. exportKeyBytes reverses this using the blob's stored alias and IV.
 * All instances share one lazily loaded KeyStore from the companion object, and public entry
 * points wrap failures as ApiException.
 */
package app.reflect

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import org.slf4j.Logger

open class KeystoreCipher(private val preferences: SharedPreferences) : BaseKeyStorage() {
    private val logger: Logger = LoggerProvider.getLogger(KeystoreCipher::class.java)

    /**
     * Pairs a condition with a buffer size; the conditions are checked once, when the instance is
     * built.
     */
    data class RetryPolicy(val function: () -> Boolean, val count: Int)

    /**
     * The only policy's condition returns false, so bufferSize below resolves to 16384.
     */
    private val retryPolicies = listOf(RetryPolicy(function = { false }, 2048))

    // Buffer size of the first policy whose condition holds, otherwise 16384
    private val bufferSize: Int = retryPolicies.firstOrNull { it.function() }?.count ?: 16384

    /**
     * Streams the receiver array through the cipher into memory and returns everything written to
     * the output buffer.
     */
    private fun ByteArray.copyThroughCipher(cipher: Cipher): ByteArray {
        val input = ByteArrayInputStream(this)
        val output = ByteArrayOutputStream()
        val cipherStream = CipherOutputStream(output, cipher)
        try {
            input.copyTo(cipherStream, bufferSize)
            input.close()
            // Closing the cipher stream finishes the cipher and writes the final block, so the
            // output only holds the full result after this call.
            cipherStream.close()
        } catch (e: Throwable) {
            // The stream is still closed on failure, and the original throwable is what
            // propagates.
            try {
                cipherStream.close()
            } catch (closeError: IOException) {
                // the original failure is rethrown below
            }
            throw e
        }
        return output.toByteArray()
    }

    /**
     * The IV must be the one recorded when the data was encrypted; a different IV or key gives
     * wrong output or a padding failure, reported as DATA_STORAGE_DECRYPTION_FAILED.
     */
    private fun decryptBytes(bytes: ByteArray, key: Key, iv: ByteArray): ByteArray {
        try {
            val c = getCipher()
            c.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            return bytes.copyThroughCipher(c)
        } catch (e: GeneralSecurityException) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
        } catch (e: IOException) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
        }
    }

    /**
     * No IV is passed to init, so c.iv afterwards holds the one the cipher picked; it is stored in
     * the blob because decryptBytes needs it.
     */
    private fun encryptWithKey(bytes: ByteArray, key: Key, alias: String): CredentialBlob {
        try {
            val c = getCipher()
            c.init(Cipher.ENCRYPT_MODE, key)
            val data = bytes.copyThroughCipher(c)
            return CredentialBlob(data, c.iv, alias)
        } catch (e: InvalidKeyException) {
            // The message joins fixed StringDecoder fragments with the alias, the key's algorithm
            // and format, and its encoded length, or fallback text when getEncoded returns null.
            throw RuntimeException(
                StringDecoder.decodePair(
                    "",
                    (QuaternarySeed.value() xor 0x7f185e1b).toChar(),
                    (SecondarySeed.value() xor 0x75638).toChar()
                ) +
                        alias +
                        StringDecoder.decodeTriple(
                            "",
                            (SecondarySeed.value() xor 0x7568c).toChar(),
                            (QuaternarySeed.value() xor 0x7f185e51).toChar(),
                            (TertiarySeed.value() xor 0xe746d24a.toInt()).toChar()
                        ) +
                        key.algorithm +
                        StringDecoder.decodePair(
                            "",
                            (QuaternarySeed.value() xor 0x7f185e49).toChar(),
                            (PrimarySeed.value() xor 0x9c699737.toInt()).toChar()
                        ) +
                        key.format +
                        StringDecoder.decodePair(
                            "",
                            (SecondarySeed.value() xor 0x756e3).toChar(),
                            (QuaternarySeed.value() xor 0x7f185ee3).toChar()
                        ) +
                        (key.encoded?.size?.toString() ?: StringDecoder.decodeTriple(
                            "",
                            (TertiarySeed.value() xor 0xe746d2a1.toInt()).toChar(),
                            (TertiarySeed.value() xor 0xe746d282.toInt()).toChar(),
                            (SecondarySeed.value() xor 0x7563e).toChar()
                        )),
                e
            )
        } catch (e: GeneralSecurityException) {
            // Other failures are wrapped unchanged; loadKeyFromBytes turns every one of them into
            // an ApiException.
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Deletes only when hasKey reports the alias, and a KeyStoreException is dropped, so a missing
     * or undeletable key leaves the store unchanged.
     */
    open fun deleteKey(name: String) {
        try {
            if (hasKey(name)) {
                keyStore.deleteEntry(name)
            }
        } catch (e: KeyStoreException) {
            // a failed deletion is ignored
        }
    }

    /**
     * A KeyStoreException counts as "no key", which also makes deleteKey skip deletion.
     */
    open fun hasKey(name: String): Boolean {
        return try {
            keyStore.containsAlias(name)
        } catch (e: KeyStoreException) {
            false
        }
    }

    /**
     * The format picks a Kind, falling back to DEFAULT when it cannot be parsed, and that Kind's
     * name becomes the alias stored in the blob.
     */
    override fun loadKeyFromBytes(keyBytes: ByteArray, format: String?): CredentialBlob {
        try {
            val alias = CipherSpec.Kind.parse(format, CipherSpec.Kind.DEFAULT).name
            val key = getOrCreateKey(alias)
            return encryptWithKey(keyBytes, key, alias)
        } catch (exception: Exception) {
            throw ApiException(
                InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED,
                exception
            )
        }
    }

    /**
     * The blob's stored alias selects the key; if that key is gone, a fresh one is generated and
     * decryption then fails with DATA_STORAGE_DECRYPTION_FAILED.
     */
    override fun exportKeyBytes(encryptedBlob: CredentialBlob): ByteArray {
        try {
            val key = getOrCreateKey(CipherSpec.Kind.parse(encryptedBlob.alias, CipherSpec.Kind.DEFAULT).name)
            return decryptBytes(encryptedBlob.encrypted, key, encryptedBlob.iv)
        } catch (exception: Exception) {
            throw ApiException(
                InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED,
                exception
            )
        }
    }

    /**
     * Deletes and regenerates the key for the parsed alias and returns the alias name; anything
     * encrypted under the previous key for that alias can no longer be decrypted.
     */
    override fun decryptValue(encryptedValue: String?): String {
        try {
            val alias = CipherSpec.Kind.parse(encryptedValue, CipherSpec.Kind.DEFAULT).decode().name
            deleteKey(alias)
            getOrCreateKey(alias)
            return alias
        } catch (exception: Exception) {
            throw ApiException(
                InternalErrorCode.INTERNAL_ERROR,
                exception
            )
        }
    }

    /**
     * Deletes the key for every Kind, then removes one preferences entry with a synchronous
     * commit.
     */
    override fun clearKeys() {
        try {
            CipherSpec.Kind.values().forEach { deleteKey(it.name) }
            preferences.edit().remove(
                StringDecoder.decodePair(
                    "",
                    (QuaternarySeed.value() xor 0x7f185efd).toChar(),
                    (SecondarySeed.value() xor 0x7563f).toChar()
                )
            ).commit()
        } catch (exception: Exception) {
            throw ApiException(
                InternalErrorCode.INTERNAL_ERROR,
                exception
            )
        }
    }

    /**
     * Returns false whatever the KeyStore holds.
     */
    override fun hasKeys(): Boolean {
        return false
    }

    /**
     * Each call returns a new Cipher instance, so no cipher state is shared between operations.
     */
    @Throws(NoSuchPaddingException::class, NoSuchAlgorithmException::class)
    open fun getCipher(): Cipher = Cipher.getInstance(
        StringDecoder.decodePair(
            "",
            (SecondarySeed.value() xor 0x75637).toChar(),
            (PrimarySeed.value() xor 0x9c699730.toInt()).toChar()
        )
    )

    @Throws(
        UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class,
        KeyStoreException::class,
        NoSuchProviderException::class,
        InvalidAlgorithmParameterException::class
    )
    /**
     * No password is passed; an existing key is returned only when getKey finds it and the alias
     * is still present, otherwise a new key is generated under the same alias.
     */
    open fun getOrCreateKey(alias: String): Key {
        keyStore.getKey(alias, null)?.let {
            if (keyStore.containsAlias(alias)) return it
        }
        return generateKey(alias)
    }

    @Throws(
        NoSuchProviderException::class,
        NoSuchAlgorithmException::class,
        InvalidAlgorithmParameterException::class
    )
    /**
     * Creates the key inside the named provider and binds it to the alias, so it is stored there
     * rather than returned for saving elsewhere.
     */
    open fun generateKey(alias: String): Key {
        val keyGen = KeyGenerator.getInstance(
            StringDecoder.decodePair(
                "",
                (TertiarySeed.value() xor 0xe746d2ee.toInt()).toChar(),
                (SecondarySeed.value() xor 0x7563a).toChar()
            ),
            StringDecoder.decodeTriple(
                "",
                (SecondarySeed.value() xor 0x756a0).toChar(),
                (SecondarySeed.value() xor 0x75696).toChar(),
                (TertiarySeed.value() xor 0xe746d24c.toInt()).toChar()
            )
        )
        // The key can both encrypt and decrypt, needs no user authentication, and has randomized
        // encryption switched off, which lets decryptBytes supply its own IV.
        keyGen.init(
            KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(
                    StringDecoder.decodeTriple(
                        "",
                        (PrimarySeed.value() xor 0x9c6997c6.toInt()).toChar(),
                        (TertiarySeed.value() xor 0xe746d26d.toInt()).toChar(),
                        (PrimarySeed.value() xor 0x9c699730.toInt()).toChar()
                    )
                )
                .setEncryptionPaddings(
                    StringDecoder.decodePair(
                        "",
                        (PrimarySeed.value() xor 0x9c699750.toInt()).toChar(),
                        (SecondarySeed.value() xor 0x75639).toChar()
                    )
                )
                .setUserAuthenticationRequired(false)
                .setRandomizedEncryptionRequired(false)
                .setKeySize(KEY_SIZE_BITS)
                .build()
        )
        // Overwrites any existing entry with the same alias.
        return keyGen.generateKey()
    }

    companion object {

        /**
         * 128 bits, which is a 16-byte key.
         */
        private const val KEY_SIZE_BITS = 128

        /**
         * Created on first access and shared by all instances; if creation throws, the next access
         * tries again.
         */
        private val keyStore: KeyStore by lazy { createKeyStore() }

        private fun createKeyStore(): KeyStore {
            try {
                val keystore = KeyStore.getInstance(
                    StringDecoder.decodePair(
                        "",
                        (QuaternarySeed.value() xor 0x7f185e44).toChar(),
                        (SecondarySeed.value() xor 0x75638).toChar()
                    )
                )
                // A KeyStore must be loaded before any other call; null means no input stream or
                // password.
                keystore.load(null)
                return keystore
            } catch (e: Exception) {
                // Any failure to obtain or load the store is reported as
                // DATA_STORAGE_DECRYPTION_FAILED, even when the caller was encrypting.
                throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
            }
        }
    }
}
