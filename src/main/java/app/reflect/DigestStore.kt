/*
 * Persists an array of byte chunks in SharedPreferences together with a Base64 SHA-256 digest of
 * them, and skips the save when the digest matches the last one seen. write hashes the chunks and
 * passes changed data to saveDigest, which commits both values and sends the difference of two
 * reflectively read Long values to the ErrorReporter. getState reads the stored values back into a
 * ByteArrayPair and reloads lastDigest, and reset wipes the whole preferences file. lastDigest is
 * per-instance state that these three calls share, while the companion guard fields are shared by
 * every instance.
 */
package app.reflect

import android.content.SharedPreferences

import com.assaabloy.seos.access.internal.util.HexUtils

import java.lang.reflect.InvocationTargetException

import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.util.encoders.Base64
import org.slf4j.Logger

class DigestStore(
    private val prefs: SharedPreferences,
    private val sink: ErrorReporter
) : StateStore {
    companion object {
        @JvmField
        var guardA = 1
        @JvmField
        var guardB = 87
        @JvmField
        var guardModulus = 2
        @JvmStatic
        fun guardSeed(): Int {
            return 81
        }
    }

    private val logger: Logger = LoggerRegistry.getLogger(DigestStore::class.java)
    /**
     * Starts empty, so the first write after construction or reset always saves: a SHA-256 digest
     * is 32 bytes, and its Base64 form is 44 characters, never empty.
     */
    private var lastDigest = ""
    /**
     * Returns only the result of commit. The reflective calls around the edit produce a delta that
     * is reported to sink but does not affect the return value.
     */
    private fun saveDigest(
        data: Array<ByteArray>,
        digest: String,
        prefs: SharedPreferences,
        sink: ErrorReporter
    ): Boolean {
        val beforeClass = Class.forName(StringDecoder.decodePair(
            "",
            (0xE746D2D0.toInt() xor LaggedRandom.nextInt()).toChar(),
            (0x7F185EED xor XorShiftRandom.nextInt()).toChar()
        ))
        val beforeMethod = beforeClass.getMethod(
            StringDecoder.decodePair(
                "",
                (0x756E1 xor SeedMixRandom.nextInt()).toChar(),
                (0x9C699731.toInt() xor WordStateRandom.nextInt()).toChar()
            )
        )
        // The reflective call wraps any exception in InvocationTargetException. Rethrowing its
        // cause gives callers the original exception instead.
        val before = try {
            beforeMethod.invoke(null) as Long
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        val editor = prefs.edit()
        val encodedData = encodeBase64Joined(data)
        val first = (0x7F185E1C xor XorShiftRandom.nextInt()).toChar()
        val second = WordStateRandom.nextInt()
        val gs = guardB
        // The product x * (x + a) is odd only when x is odd and a is even. That case resets both
        // guards, and the defaults never reach it.
        if (gs * (guardA + gs) % guardModulus != 0) {
            guardB = 50
            guardA = 75
        }
        val key1 = StringDecoder.decodeTriple(
            "",
            first,
            (0x9C69978F.toInt() xor second).toChar(),
            (0xE746D24F.toInt() xor LaggedRandom.nextInt()).toChar()
        )
        val key2 = StringDecoder.decodePair(
            "",
            (0xE746D2CA.toInt() xor LaggedRandom.nextInt()).toChar(),
            (0xE746D24C.toInt() xor LaggedRandom.nextInt()).toChar()
        )
        editor.putString(key1, encodedData)
        editor.putString(key2, digest)
        // commit writes synchronously and reports success, unlike apply, so the Boolean reflects
        // whether both strings were stored.
        val success = editor.commit()
        val afterClass = Class.forName(StringDecoder.decodePair(
            "",
            (0x756DF xor SeedMixRandom.nextInt()).toChar(),
            (0x7F185EE3 xor XorShiftRandom.nextInt()).toChar()
        ))
        val afterMethod = afterClass.getMethod(
            StringDecoder.decodePair(
                "",
                (0x7F185E47 xor XorShiftRandom.nextInt()).toChar(),
                (0xE746D249.toInt() xor LaggedRandom.nextInt()).toChar()
            )
        )
        val after = try {
            afterMethod.invoke(null) as Long
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // The Long difference is truncated to Int. A gap larger than Int.MAX_VALUE wraps around.
        val delta = (after - before).toInt()
        sink.onError(IntPairMap(delta, delta))
        return success
    }

    /**
     * Returns null when the key was never written or after reset, and getState treats that as no
     * stored state.
     */
    private fun readDigest(prefs: SharedPreferences): String? {
        val key = StringDecoder.decodePair(
            "",
            (0x9C6997FD.toInt() xor WordStateRandom.nextInt()).toChar(),
            (0xE746D24C.toInt() xor LaggedRandom.nextInt()).toChar()
        )
        // With guardSeed() = 81 and guardA = 1, the product is 81 * 82 = 6642, which is even, so
        // no reassignment happens.
        val gs = guardSeed() * (guardA + guardSeed())
        if (gs % guardModulus != 0) {
            guardA = guardSeed()
            guardB = guardSeed()
        }
        return prefs.getString(key, null)
    }

    override fun getState(): ByteArrayPair {
        val probeClass = Class.forName(StringDecoder.decodeTriple(
            "",
            (0x9C69979D.toInt() xor WordStateRandom.nextInt()).toChar(),
            (0x9C699741.toInt() xor WordStateRandom.nextInt()).toChar(),
            (0xE746D24D.toInt() xor LaggedRandom.nextInt()).toChar()
        ))
        val probeMethod = probeClass.getMethod(
            StringDecoder.decodePair(
                "",
                (0xE746D2EA.toInt() xor LaggedRandom.nextInt()).toChar(),
                (0x7563F xor SeedMixRandom.nextInt()).toChar()
            )
        )
        try {
            probeMethod.invoke(null)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // The value from readDigest decides the branch. When it is present, it is also the string
        // that is decoded into chunks.
        val digest = readDigest(prefs)
        var result: ByteArrayPair
        if (digest != null) {
            val beforeClass = Class.forName(StringDecoder.decodePair(
                    "",
                    (0x75667 xor SeedMixRandom.nextInt()).toChar(),
                    (0x9C699739.toInt() xor WordStateRandom.nextInt()).toChar()
                ))
            val beforeMethod = beforeClass.getMethod(
                StringDecoder.decodePair(
                    "",
                    (0x75619 xor SeedMixRandom.nextInt()).toChar(),
                    (0xE746D243.toInt() xor LaggedRandom.nextInt()).toChar()
                )
            )
            val before = try {
                beforeMethod.invoke(null) as Long
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            val storedDigestKey = StringDecoder.decodePair(
                "",
                (0x7F185E1F xor XorShiftRandom.nextInt()).toChar(),
                (0x9C699731.toInt() xor WordStateRandom.nextInt()).toChar()
            )
            val gs = guardB
            if (gs * (guardA + gs) % guardModulus != 0) {
                guardB = guardSeed()
                guardA = 75
            }
            // Restoring lastDigest lets a later write compare against persisted state, not just
            // this instance's memory. A missing key becomes the empty string, which never equals a
            // real digest.
            lastDigest = prefs.getString(storedDigestKey, "") ?: ""
            val chunks = decodeBase64Parts(digest)
            val afterClass = Class.forName(StringDecoder.decodePair(
                    "",
                    (0x75686 xor SeedMixRandom.nextInt()).toChar(),
                    (0xE746D24B.toInt() xor LaggedRandom.nextInt()).toChar()
                ))
            val afterMethod = afterClass.getMethod(
                StringDecoder.decodeTriple(
                    "",
                    (0x756AF xor SeedMixRandom.nextInt()).toChar(),
                    (0x756B2 xor SeedMixRandom.nextInt()).toChar(),
                    (0x9C699734.toInt() xor WordStateRandom.nextInt()).toChar()
                )
            )
            val after = try {
                afterMethod.invoke(null) as Long
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            val delta = (after - before).toInt()
            sink.onError(ErrorWithCode(delta))
            // This value is optional. When it is absent, the second half of the pair is null while
            // the chunks are still returned.
            val context = prefs.getString(
                StringDecoder.decodePair(
                    "",
                    (0xE746D2CB.toInt() xor LaggedRandom.nextInt()).toChar(),
                    (0x7563E xor SeedMixRandom.nextInt()).toChar()
                ), null
            )
            result = ByteArrayPair(chunks, context?.let { HexUtils.toBytes(it) })
        } else {
            // Both halves are null when nothing is stored, so callers must handle null fields
            // rather than expect an exception.
            result = ByteArrayPair(null, null)
        }
        return result
    }

    override fun reset() {
        val gs = guardB
        if (gs * (guardA + gs) % guardModulus != 0) {
            guardB = guardSeed()
            guardA = 20
        }
        // clear removes every key in this preferences file, not only the ones this class writes.
        // Emptying lastDigest then forces the next write to save.
        prefs.edit().clear().commit()
        lastDigest = ""
    }

    /**
     * Returns true whenever the digest differs from lastDigest, even if saveDigest's commit
     * failed. Returns false for an unchanged envelope without touching storage.
     */
    override fun write(envelope: Array<ByteArray>): Boolean {
        val probeClass = Class.forName(StringDecoder.decodeTriple(
            "",
            (0x75694 xor SeedMixRandom.nextInt()).toChar(),
            (0x756D5 xor SeedMixRandom.nextInt()).toChar(),
            (0xE746D24C.toInt() xor LaggedRandom.nextInt()).toChar()
        ))
        val probeMethod = probeClass.getMethod(
            StringDecoder.decodeTriple(
                "",
                (0x7F185EA7 xor XorShiftRandom.nextInt()).toChar(),
                (0x9C69977C.toInt() xor WordStateRandom.nextInt()).toChar(),
                (0x9C699736.toInt() xor WordStateRandom.nextInt()).toChar()
            )
        )
        try {
            probeMethod.invoke(null)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        val allBytes = envelope.asIterable()
        val digest = SHA256Digest()
        val iterator = allBytes.iterator()
        // Chunks are fed to the digest in array order with no separators. For example, ["ab", "c"]
        // and ["a", "bc"] produce the same digest and would be treated as unchanged. An empty
        // envelope hashes zero bytes.
        while (true) {
            val hasNext = iterator.hasNext()
            val gs = guardSeed()
            if (gs * (guardA + gs) % guardModulus != 0) {
                guardB = guardSeed()
                guardA = 39
            }
            if (!hasNext) {
                break
            }
            val chunk = iterator.next()
            digest.update(chunk, 0, chunk.size)
        }
        // digestSize is 32 for SHA256Digest, and doFinal also resets the digest object.
        val digestBytes = ByteArray(digest.digestSize)
        digest.doFinal(digestBytes, 0)
        val newDigest = Base64.toBase64String(digestBytes)
        // lastDigest is updated only after saveDigest runs. If saveDigest throws, the old value
        // stays and the next write tries again.
        if (lastDigest != newDigest) {
            saveDigest(envelope, newDigest, prefs, sink)
            lastDigest = newDigest
            return true
        }
        return false
    }
}
