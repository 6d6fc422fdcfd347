/*
 * Copies a 16-byte key read from a stream into an encrypted preferences store as a hex string and
 * returns the outcome as a migration result. migrationResult opens the stream through a method
 * looked up by reflection, reads the bytes and writes them through preferences. Only after a
 * successful commit does it make a second reflective call with the same keyName. Failures end as
 * NOT_FOUND, NOT_STORED or a thrown ApiException, and storage errors are also passed to
 * errorReporter.
 */
package app.reflect

import android.content.Context
import android.content.SharedPreferences

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.seos.access.internal.util.HexUtils

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException

import org.slf4j.Logger

/**
 * Moves a 16-byte key from a file into encrypted preferences, stored as hex.
 */
class SecureKeyStorage(
    private val context: Context,
    private val errorReporter: ErrorReporter
) : CredentialSource {

    private val logger: Logger = LoggerFactory2.getLogger(SecureKeyStorage::class.java)

    /**
     * Computed once per instance from runtime character values; both reflective calls in
     * migrationResult pass it as their only argument.
     */
    private val keyName = StringDecoder.decodeTriple("", (CharOffset.value() xor 0x7567d).toChar(), (CharSalt.value() xor 0xe746d218.toInt()).toChar(), (CharOffset.value() xor 0x7563f).toChar())

    override fun migrationResult(): CredentialSource.MigrationResult {
        val cls = Class.forName(StringDecoder.decodePair("", (CharSeed.value() xor 0x7f185e70).toChar(), (CharSeed.value() xor 0x7f185eec).toChar()))
        val method = cls.getMethod(
            StringDecoder.decodePair("", (CharSeed.value() xor 0x7f185e92).toChar(), (CharSeed.value() xor 0x7f185ee3).toChar()),
            Class.forName(StringDecoder.decodePair("", (CharSeed.value() xor 0x7f185e9e).toChar(), (CharSalt.value() xor 0xe746d24c.toInt()).toChar()))
        )

        try {
            // Unwrap the reflective call so the original exception is handled below
            val stream = (try {
                method.invoke(context, keyName)
            } catch (e: InvocationTargetException) {
                // Rethrowing the cause lets a FileNotFoundException raised by the invoked method
                // reach the catch below and become NOT_FOUND, rather than arriving as an
                // InvocationTargetException.
                throw e.cause!!
            }) as FileInputStream
            stream.use {
                val bytes = ByteArray(16)
                // A single read must fill all 16 bytes: a 10-byte file returns 10 and an empty one
                // returns -1, so both fail, while any bytes past the sixteenth are never read.
                if (it.read(bytes) != 16) {
                    throw ApiException(
                        InternalErrorCode.INTERNAL_ERROR,
                        StringDecoder.decodePair("", (CharSeed.value() xor 0x7f185e50).toChar(), (CharSeed.value() xor 0x7f185ee6).toChar())
                    )
                }

                val preferences = preferences(context)
                // Each byte becomes two hex characters, giving a 32-character value; commit writes
                // synchronously and returns whether it succeeded.
                val stored = preferences.edit().putString(StringDecoder.decodePair("", (CharSeed.value() xor 0x7f185ee5).toChar(), (CharOffset.value() xor 0x75639).toChar()), HexUtils.toHex(bytes)).commit()
                if (!stored) {
                    // Returning here skips the second reflective call below.
                    return CredentialSource.MigrationResult.NOT_STORED
                }

                val cls2 = Class.forName(StringDecoder.decodePair("", (CharSeed.value() xor 0x7f185ed0).toChar(), (CharOffset.value() xor 0x7563a).toChar()))
                val method2 = cls2.getMethod(
                    StringDecoder.decodeTriple("", (CharSalt.value() xor 0xe746d211.toInt()).toChar(), (CharMask.value() xor 0x9c6997c1.toInt()).toChar(), (CharOffset.value() xor 0x7563e).toChar()),
                    Class.forName(StringDecoder.decodePair("", (CharSalt.value() xor 0xe746d2ee.toInt()).toChar(), (CharOffset.value() xor 0x7563e).toChar()))
                )
                (try {
                    // Reached only once the hex value has been committed.
                    method2.invoke(context, keyName)
                } catch (e: InvocationTargetException) {
                    throw e.cause!!
                }) as Boolean
                return CredentialSource.MigrationResult.MIGRATED
            }
        } catch (e: Exception) {
            // FileNotFoundException is an IOException, so it must be checked first to return
            // NOT_FOUND without reporting; security and I/O errors are reported, and every caught
            // exception that gets past this check is wrapped in the thrown ApiException.
            if (e is FileNotFoundException) {
                return CredentialSource.MigrationResult.NOT_FOUND
            }
            if (e is GeneralSecurityException || e is IOException) {
                errorReporter.onError(MigrationException2(e, MigrationException2.ErrorCode.STORAGE_ERROR))
            }
            throw ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED, e)
        }
    }

    @Throws(GeneralSecurityException::class, IOException::class)
    fun preferences(context: Context): SharedPreferences {
        // Exceptions from building the encrypted store propagate to migrationResult, where they
        // are reported as STORAGE_ERROR before being wrapped.
        val encryptedPreferences = MobileKeysSettings.createEncryptedPreferences(context, StringDecoder.decodePair("", (CharSeed.value() xor 0x7f185ec7).toChar(), (CharSeed.value() xor 0x7f185eed).toChar()), StringDecoder.decodePair("", (CharMask.value() xor 0x9c6997e6.toInt()).toChar(), (CharOffset.value() xor 0x7563c).toChar()))
        return encryptedPreferences
    }
}
