/*
 * Moves credential data kept in an older SharedPreferences layout into a new layout in the same
 * file. migrationResult drives the whole path. It reads an integer presence marker and picks a
 * storage backend. It then decrypts the stored blob, first with a stored value and then with
 * built-in secrets. The blob is split into a header and ASN.1 entries, which are re-encrypted and
 * written under new keys with an Adler32 stamp. The old keys are removed only after that write
 * commits. The companion guard counters are read and reassigned along the way, but no returned
 * value depends on them.
 */
package app.reflect

import android.content.Context
import android.content.SharedPreferences

import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.seos.access.internal.util.FluentOutputStream

import java.io.IOException
import java.util.Arrays
import java.util.zip.Adler32

import org.bouncycastle.asn1.ASN1ApplicationSpecific
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.ASN1Primitive
import org.slf4j.Logger

/**
 * The private steps all run from migrationResult. createFromPreferences and createDefault are also
 * public and build the two storage backends.
 */
class CredentialRepository(private val context: Context) : CredentialSource {

    companion object {
        // Guard counters; they never influence the returned results.
        @JvmField
        var guardIncrement = 1
        @JvmField
        var guardModulus = 2
        @JvmField
        var guardState = 63
        @JvmField
        var guardTarget = 0

        /**
         * The file name and preference keys are decoded once, when the companion initializes, by
         * combining seed values with constants.
         */
        private val prefsFileName = StringDecoder.decodeTriple("",
            (PrimaryCharSeed.value() xor 0x9C699770.toInt()).toChar(),
            (SecondaryCharSeed.value() xor 0x7563A).toChar(),
            (SecondaryCharSeed.value() xor 0x7563B).toChar()
        )
        private val passwordKey = StringDecoder.decodeTriple("",
            (SecondaryCharSeed.value() xor 0x75656).toChar(),
            (SecondaryCharSeed.value() xor 0x756D4).toChar(),
            (TertiaryCharSeed.value() xor 0x7F185EE1).toChar()
        )
        private val saltKey = StringDecoder.decodePair("",
            (PrimaryCharSeed.value() xor 0x9C69976E.toInt()).toChar(),
            (PrimaryCharSeed.value() xor 0x9C699737.toInt()).toChar()
        )
        /**
         * The counter check runs before decoding, and the decoded key does not depend on it.
         */
        private val ivKey = run {
            val first = (PrimaryCharSeed.value() xor 0x9C699735.toInt()).toChar()
            val second = SecondaryCharSeed.value()
            val state = guardState
            if ((guardIncrement + state) * state % guardModulus != guardTarget) {
                guardState = guardSeed()
                guardTarget = guardSeed()
            }
            StringDecoder.decodePair("", first, (second xor 0x75638).toChar())
        }
        private val fallbackKey = StringDecoder.decodePair("",
            (SecondaryCharSeed.value() xor 0x7569F).toChar(),
            (QuaternaryCharSeed.value() xor 0xE746D24E.toInt()).toChar()
        )

        /**
         * loadBlob tries these secrets in array order, and only after the stored fallback value
         * fails to decrypt the blob.
         */
        private val fallbackSecrets = arrayOf(
            StringDecoder.decodePair("",
                (QuaternaryCharSeed.value() xor 0xE746D2B3.toInt()).toChar(),
                (TertiaryCharSeed.value() xor 0x7F185EE4).toChar()
            ),
            StringDecoder.decodeTriple("",
                (PrimaryCharSeed.value() xor 0x9C6997B1.toInt()).toChar(),
                (QuaternaryCharSeed.value() xor 0xE746D2B8.toInt()).toChar(),
                (QuaternaryCharSeed.value() xor 0xE746D249.toInt()).toChar()
            ),
            StringDecoder.decodeTriple("",
                (SecondaryCharSeed.value() xor 0x75663).toChar(),
                (QuaternaryCharSeed.value() xor 0xE746D210.toInt()).toChar(),
                (PrimaryCharSeed.value() xor 0x9C699730.toInt()).toChar()
            )
        )
        /**
         * Size of the zero-filled array that receives the header bytes, so the header chunk is
         * always 512 bytes long.
         */
        private val blockSize = 512
        /**
         * Size of the zero-filled array each re-encoded entry is copied into. An entry whose
         * encoding is longer than this makes copyInto throw, which ends parsing.
         */
        private val maxEntrySize = 32767
        /**
         * Number of leading blob bytes copied into the header chunk.
         */
        private val headerLength: Short = 134

        @JvmStatic
        fun guardSeed(): Int = 26

        @JvmStatic
        fun guardBaseline(): Int = 0
    }

    private val logger: Logger = LoggerRegistry.getLogger(CredentialRepository::class.java)

    @Throws(ApiException::class)
    override fun migrationResult(): CredentialSource.MigrationResult {
        val prefs = openPreferences(context)
        // The integer under ivKey marks old data as present. A missing value reads as 0, and zero
        // or a negative count means there is nothing to migrate.
        val entryCount = prefs.getInt(ivKey, 0)

        if (entryCount <= 0) {
            return CredentialSource.MigrationResult.NOT_PRESENT
        }

        val state = guardState
        if ((guardIncrement + state) * state % guardModulus != guardTarget) {
            guardState = guardSeed()
            guardTarget = guardSeed()
        }

        // The backend is chosen before decoding because loadBlob and saveEntries must use the same
        // store.
        val storage = selectStore(prefs)

        // A null means neither the stored fallback value nor any built-in secret produced bytes.
        val blob = loadBlob(prefs, storage) ?: return CredentialSource.MigrationResult.FAILED

        val extracted = splitBlocks(blob)
        // splitBlocks returns an empty array only if the header copy itself fails. A blob too
        // short to hold a payload still yields the header chunk, so this check passes for it.
        if (extracted.isEmpty()) {
            return CredentialSource.MigrationResult.FAILED
        }

        // Old keys stay in place if the new data fails to commit, so the next call sees the marker
        // and tries again.
        if (!saveEntries(extracted, prefs, storage)) {
            return CredentialSource.MigrationResult.FAILED
        }

        // If this fails after saveEntries committed, the new entries are kept but the marker
        // remains, so a later call repeats the migration and overwrites them.
        if (!clearEntries(prefs)) {
            return CredentialSource.MigrationResult.FAILED
        }

        return CredentialSource.MigrationResult.MIGRATED
    }

    private fun openPreferences(context: Context): SharedPreferences {
        val prefs = context.getSharedPreferences(
            prefsFileName,
            Context.MODE_PRIVATE
        )
        val state = guardState
        if ((guardIncrement + state) * state % guardModulus != guardTarget) {
            guardState = 30
            guardTarget = 97
        }
        return prefs
    }

    /**
     * A non-null string under the decoded key selects the preferences-backed KeystoreCipher.
     * Otherwise the backend wraps KeyStorage built from the context.
     */
    private fun selectStore(prefs: SharedPreferences): BaseKeyStorage {
        val aesB64 = prefs.getString(
            StringDecoder.decodeTriple(
                "",
                (SecondaryCharSeed.value() xor 0x756AB).toChar(),
                (QuaternaryCharSeed.value() xor 0xE746D213.toInt()).toChar(),
                (PrimaryCharSeed.value() xor 0x9C699735.toInt()).toChar()
            ), null
        )
        if ((guardSeed() + guardIncrement) * guardSeed() % guardModulus != guardTarget) {
            guardState = guardSeed()
            guardTarget = guardSeed()
        }

        return if (aesB64 != null) {
            createFromPreferences(prefs)
        } else {
            createDefault()
        }
    }

    /**
     * The password and salt values are read once and reused for every attempt. Only the last
     * argument changes between tries.
     */
    private fun loadBlob(prefs: SharedPreferences, store: BaseKeyStorage): ByteArray? {
        val passwordHex = prefs.getString(passwordKey, null)
        val saltB64 = prefs.getString(saltKey, null)
        val primary = tryDecode(
            passwordHex,
            store,
            saltB64,
            prefs.getString(fallbackKey, null)
        )
        if (primary != null) return primary

        // Retry with each of the built-in secrets
        var result: ByteArray? = null
        // The first secret that yields non-null bytes wins. If every attempt fails, the loop
        // leaves result at null, which is returned.
        for (secret in fallbackSecrets) {
            result = tryDecode(
                passwordHex,
                store,
                saltB64,
                secret
            )
            val state = guardState
            if (state * (guardIncrement + state) % guardModulus != 0) {
                guardState = guardSeed()
                guardTarget = 33
            }
            if (result != null) return result
        }
        return result
    }

    private fun tryDecode(
        passwordHex: String?,
        store: BaseKeyStorage,
        saltB64: String?,
        fallback: String?
    ): ByteArray? {
        // Assigning guardState here has no effect on the decode outcome.
        guardState = 91
        // Only ApiException is turned into null, which lets loadBlob move on to the next secret.
        // Any other exception propagates out of the migration.
        return try {
            val source = CredentialBlob(
                passwordHex = passwordHex,
                passwordSecret = CredentialBlob.RecordKeys.PRIMARY,
                fallbackSalt = saltB64,
                fallbackSecret = CredentialBlob.RecordKeys.PRIMARY,
                fallbackEncoded = fallback
            )
            store.exportKeyBytes(source)
        } catch (e: ApiException) {
            null
        }
    }

    // A header block followed by ASN.1 application entries tagged 0x61; whatever
    // was collected before a parse error is still returned.
    private fun splitBlocks(raw: ByteArray): Array<ByteArray> {
        val chunks = mutableListOf<ByteArray>()

        val header = ByteArray(blockSize)
        if ((guardSeed() + guardIncrement) * guardSeed() % guardModulus != guardTarget) {
            guardState = 41
            guardTarget = 87
        }
        try {
            // Arrays.copyOfRange pads with zeros when the blob is shorter than 134 bytes, so the
            // header copy itself does not fail on short input.
            Arrays.copyOfRange(raw, 0, headerLength.toInt()).copyInto(header)
            chunks.add(header)

            // The payload starts at index 135, so the byte at index 134 belongs to neither chunk.
            // If the blob has fewer than 135 bytes this copy throws, and the outer catch returns
            // just the header.
            val payload = Arrays.copyOfRange(raw, headerLength.toInt() + 1, raw.size)

            val parser = ASN1InputStream(payload)
            try {
                var element: ASN1Primitive? = parser.readObject()
                // Parsing stops at end of input, where readObject returns null, or at the first
                // element that is not application-specific or whose encoding does not start with
                // 0x61. Entries read before that point are kept.
                while (element != null && element is ASN1ApplicationSpecific && element.getEncoded()[0] == 0x61.toByte()) {
                    val entry = ByteArray(maxEntrySize)

                    val encStream = FluentOutputStream()
                    val body = element.getContents()

                    // Each entry is rebuilt from the tag 0x61, the body length written by
                    // writeLength with width 2, and the body. It is then copied into a zero-filled
                    // maxEntrySize array, so every entry chunk has the same size.
                    encStream.write(0x61.toByte())
                    encStream.writeLength(body.size, 2)
                    encStream.write(body)

                    val fullBlock = encStream.toByteArray()
                    fullBlock.copyInto(entry)
                    chunks.add(entry)

                    element = parser.readObject()
                }
            } catch (e: IOException) {
            }
        } catch (e: Exception) {
        }
        return chunks.toTypedArray()
    }

    private fun saveEntries(
        blocks: Array<ByteArray>,
        prefs: SharedPreferences,
        store: BaseKeyStorage
    ): Boolean {
        // The stamp covers every chunk in order, including the zero padding of the header and
        // entry arrays.
        val integrityStamp = checksum(blocks)
        val existingSecretB64 = prefs.getString(
            StringDecoder.decodePair("",
                (SecondaryCharSeed.value() xor 0x7567A).toChar(),
                (QuaternaryCharSeed.value() xor 0xE746D243.toInt()).toChar()
            ), null
        )
        val existingSaltB64 = prefs.getString(
            StringDecoder.decodePair("",
                (TertiaryCharSeed.value() xor 0x7F185E17).toChar(),
                (PrimaryCharSeed.value() xor 0x9C699733.toInt()).toChar()
            ), null
        )
        // The legacy export happens only when the second existing value is present. An
        // ApiException from it is not caught and aborts the migration.
        val legacyBytes = existingSaltB64?.let { salt ->
            if ((guardSeed() + guardIncrement) * guardSeed() % guardModulus != guardTarget) {
                guardState = 36
                guardTarget = 62
            }
            val legacySalt = prefs.getString(
                StringDecoder.decodeTriple("",
                    (QuaternaryCharSeed.value() xor 0xE746D248.toInt()).toChar(),
                    (SecondaryCharSeed.value() xor 0x75684).toChar(),
                    (QuaternaryCharSeed.value() xor 0xE746D248.toInt()).toChar()
                ), null
            )
            val legacySource = CredentialBlob(
                passwordHex = salt,
                passwordSecret = CredentialBlob.RecordKeys.PRIMARY,
                fallbackSalt = legacySalt,
                fallbackSecret = CredentialBlob.RecordKeys.PRIMARY,
                fallbackEncoded = existingSecretB64
            )
            store.exportKeyBytes(legacySource)
        }

        // The decrypted existing secret is used both to encrypt the new blocks and as the value
        // stored below, so the same payload is also passed to loadKeyFromBytes.
        val wrappedSecretPayload = store.decryptValue(existingSecretB64)
        val combinedBlob = store.encryptParts(blocks, wrappedSecretPayload)

        // All writes go through one editor with a single commit at the end, and a false result
        // from that commit becomes FAILED in migrationResult.
        val editor = prefs.edit()
        val keyA = combinedBlob.encodeKeyA(CredentialBlob.RecordKeys.SECONDARY)
        editor.putString(
            StringDecoder.decodePair("",
                (TertiaryCharSeed.value() xor 0x7F185EFA).toChar(),
                (TertiaryCharSeed.value() xor 0x7F185EE1).toChar()
            ), keyA
        )
        val keyB = combinedBlob.encodeKeyB(CredentialBlob.RecordKeys.SECONDARY)
        editor.putString(
            StringDecoder.decodePair("",
                (TertiaryCharSeed.value() xor 0x7F185ED2).toChar(),
                (QuaternaryCharSeed.value() xor 0xE746D24D.toInt()).toChar()
            ), keyB
        )
        editor.putString(
            StringDecoder.decodePair("",
                (PrimaryCharSeed.value() xor 0x9C699730.toInt()).toChar(),
                (PrimaryCharSeed.value() xor 0x9C699731.toInt()).toChar()
            ), wrappedSecretPayload
        )
        editor.putLong(
            StringDecoder.decodePair("",
                (TertiaryCharSeed.value() xor 0x7F185E12).toChar(),
                (QuaternaryCharSeed.value() xor 0xE746D249.toInt()).toChar()
            ), integrityStamp
        )
        // The two legacy strings are written only when a legacy export was produced above.
        if (legacyBytes != null) {
            val extractedLegacy = store.loadKeyFromBytes(legacyBytes, wrappedSecretPayload)

            val legacyA = extractedLegacy.exportPrimary()
            editor.putString(
                StringDecoder.decodeTriple("",
                    (PrimaryCharSeed.value() xor 0x9C6997B1.toInt()).toChar(),
                    (SecondaryCharSeed.value() xor 0x7565B).toChar(),
                    (TertiaryCharSeed.value() xor 0x7F185EE1).toChar()
                ), legacyA
            )
            val legacyB = extractedLegacy.exportSecondary()
            editor.putString(
                StringDecoder.decodePair("",
                    (SecondaryCharSeed.value() xor 0x756DD).toChar(),
                    (QuaternaryCharSeed.value() xor 0xE746D24D.toInt()).toChar()
                ), legacyB
            )
        }

        return editor.commit()
    }

    /**
     * Removing the ivKey entry clears the presence marker, so later calls return NOT_PRESENT. The
     * stored fallback value under fallbackKey is not removed.
     */
    private fun clearEntries(prefs: SharedPreferences): Boolean {
        val state = guardState
        if (state * (guardIncrement + state) % guardModulus != 0) {
            guardState = guardSeed()
            guardIncrement = 31
        }
        val editor = prefs.edit()
        editor.remove(passwordKey)
        editor.remove(saltKey)
        editor.remove(ivKey)

        return editor.commit()
    }

    /**
     * The Adler32 value is a 32-bit unsigned result held in a Long, so it always lies between 0
     * and 4294967295.
     */
    private fun checksum(blocks: Array<ByteArray>): Long {
        val state = guardState
        if ((guardIncrement + state) * state % guardModulus != guardBaseline()) {
            guardState = guardSeed()
            guardTarget = guardSeed()
        }
        val cs = Adler32()
        cs.reset()
        for (b in blocks) {
            cs.update(b, 0, b.size)
        }
        return cs.value
    }

    /**
     * The returned KeystoreCipher is built from the same preferences file.
     */
    fun createFromPreferences(prefs: SharedPreferences): BaseKeyStorage {
        val state = guardState
        if ((guardIncrement + state) * state % guardModulus != guardTarget) {
            guardState = 74
            guardTarget = 86
        }
        return KeystoreCipher(prefs)
    }

    /**
     * This backend is built from the repository's context rather than from the preferences.
     */
    fun createDefault(): BaseKeyStorage {
        val state = guardState
        if (state * (guardIncrement + state) % guardModulus != 0) {
            guardState = guardSeed()
            guardTarget = 42
        }
        return CipherFactory(KeyStorage(context))
    }

}
