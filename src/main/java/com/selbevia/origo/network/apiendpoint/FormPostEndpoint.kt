/*
 * Supplies a POST endpoint whose path comes from buildPath, which decrypts an int array into a
 * format template and formats it with no arguments. decryptString converts the key words through a
 * method looked up by reflection. It then runs each pair of 32-bit words through a 16-round
 * Feistel network that XORs in round keys and passes one half through substituteWord and a second
 * reflected call before swapping halves. Reflected methods are looked up once per integer key in
 * ReflectionCache.methodCache and reused afterwards. The companion's mutable fields are shared by
 * every call and are set by its init block before buildPath first runs.
 */
package com.selbevia.origo.network.apiendpoint

import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.WordMixer
import com.selvarel.stream.ReflectionCache
import java.lang.reflect.Method

/**
 * normalized and formData go straight to the base constructor; only the path is computed here, by
 * calling buildPath for each new instance.
 */
class FormPostEndpoint(normalized: String, formData: List<Pair<String, String>>) :
    OrigoApiEndpoint(buildPath(), OrigoApiEndpoint.HttpMethod.POST, normalized, formData) {

    companion object {
        /**
         * Byte deltas that decodeMethodName would add after its first byte; filled by
         * initEncodedBytes.
         */
        private var encodedBytes: ByteArray? = null
        private var seedOffset: Int = 0
        private var stateA = 0
        /**
         * stateB is read but never reassigned after init, so it stays 1, and the parity checks in
         * decryptString depend on that value.
         */
        private var stateB = 1
        /**
         * Source words for the round keys; whenever a block is processed, decryptString reads
         * roundKeys[16] and roundKeys[17], so at least 18 words are needed then.
         */
        private var keyWords: IntArray? = intArrayOf()

        /**
         * Runs once when the companion is first used, so decryption starts from fixed counter
         * values.
         */
        init {
            initEncodedBytes()
            stateA = 0
            stateB = 1
            keyWords = intArrayOf()
        }

        private fun buildPath(): String {
            val indices = intArrayOf()
            val fraction = TypedValue.complexToFraction(0, 0f, 0f)
            // complexToFraction(0, 0f, 0f) yields 0, so the sign term is 0 and length is 12, the
            // number of chars kept from the decrypted buffer.
            val length = 12 - (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1)
            val decoded = arrayOfNulls<Any>(1)
            // The result comes back through the one-slot array instead of a return value.
            decryptString(indices, length, decoded)
            val template = decoded[0] as String
            // With an empty argument list, format changes only escape sequences such as %% in the
            // template.
            return String.format(template.intern(), *emptyArray<Any?>())
        }

        /**
         * Decrypts indices into out, two chars per int, and stores the first resultLength chars in
         * result[0]; each block reads indices[third] and indices[third + 1].
         */
        private fun decryptString(indices: IntArray, resultLength: Int, result: Array<Any?>) {
            val cipher = WordMixer()
            val block = CharArray(4)
            val out = CharArray(indices.size * 2)
            var codes = keyWords
            if (codes != null) {
                var state = stateB
                // With stateB at 1, cycles is 110, which is even, so conversion starts at index 0
                // and covers every word.
                val cycles = state + 109
                stateA = cycles % 128
                val size = codes.size
                val converted = IntArray(size)
                // The first converted slot depends on the parity of the state counter
                var index = if (cycles % 2 != 0) 1 else 0
                // state becomes 6 here; only stateA records it.
                state += 5
                stateA = state % 128
                while (index < size) {
                    val word = codes[index]
                    converted[index] = try {
                        // The converter is cached under -912037765. On a miss, the owning class is
                        // loaded from three computed numbers, the name is built by
                        // decodeMethodName, and the Method is stored for later words and for the
                        // second conversion loop.
                        var method = ReflectionCache.methodCache.get(-912037765)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val owner = ReflectionCache.loadClass(
                                TextUtils.indexOf("", '0', 0, 0) + 1200,
                                (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1).toChar(),
                                View.MeasureSpec.getMode(0) + 20
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 1, -1, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methodCache.put(-912037765, method)
                        }
                        (method as Method).invoke(null, word) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException; rethrowing
                        // the cause surfaces the target's own exception.
                        throw e.cause ?: e
                    }
                    index++
                }
                // Only the size of this converted array is used below; the round keys come from
                // the second conversion.
                codes = converted
            }
            val length = codes!!.size
            val roundKeys = IntArray(length)
            // keyWords is converted a second time, and these values fill roundKeys.
            var freshCodes = keyWords
            if (freshCodes != null) {
                val size = freshCodes.size
                val converted = IntArray(size)
                for (index in 0 until size) {
                    val word = freshCodes[index]
                    converted[index] = try {
                        var method = ReflectionCache.methodCache.get(-912037765)
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                1199 - ExpandableListView.getPackedPositionGroup(0L),
                                (Process.myPid() shr 22).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 20
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 1, -1, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methodCache.put(-912037765, method)
                        }
                        (method as Method).invoke(null, word) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                freshCodes = converted
            }
            // length equals the converted array's size, so every converted key is copied into
            // roundKeys.
            System.arraycopy(freshCodes, 0, roundKeys, 0, length)
            // cipher.third is the read position in indices and is reset before the block loop.
            cipher.third = 0
            while (cipher.third < indices.size) {
                // Each int is split into high and low 16-bit chars and then rejoined into the
                // 32-bit halves; for 0x00010002, block[0] is 1 and block[1] is 2, so first becomes
                // 65538.
                block[0] = (indices[cipher.third] shr 16).toChar()
                block[1] = indices[cipher.third].toChar()
                block[2] = (indices[cipher.third + 1] shr 16).toChar()
                block[3] = indices[cipher.third + 1].toChar()
                cipher.first = (block[0].code shl 16) + block[1].code
                cipher.second = (block[2].code shl 16) + block[3].code

                // Reversing the round keys applies them in the opposite order, as Feistel
                // decryption needs; the second reversal after the rounds restores the order for
                // the next block.
                WordMixer.reverseInPlace(roundKeys)
                // Each round XORs the left half with a round key and passes it through
                // substituteWord and the mixing call. The old right half then becomes the new left
                // half, and the mixed value becomes the new right half.
                for (mixingRound in 0..15) {
                    stateA = (stateB + 41) % 128
                    cipher.first = cipher.first xor roundKeys[mixingRound]
                    val substituted = WordMixer.substituteWord(cipher.first)
                    val mixed = try {
                        // The mixing method is cached under -290645099 and called statically with
                        // the cipher state and the substituted word; its int result becomes the
                        // new right half.
                        var method = ReflectionCache.methodCache.get(-290645099)
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                1271 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                (52673 - View.resolveSize(0, 0)).toChar(),
                                ExpandableListView.getPackedPositionType(0L) + 17
                            ) as Class<*>).getMethod(
                                "",
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            ReflectionCache.methodCache.put(-290645099, method)
                        }
                        (method as Method).invoke(null, cipher, substituted, cipher, cipher) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cipher.first = cipher.second
                    cipher.second = mixed
                }
                // This swap undoes the last round's swap before the final XOR with roundKeys[16]
                // and roundKeys[17].
                val temp = cipher.first
                cipher.first = cipher.second
                cipher.second = temp

                cipher.second = cipher.second xor roundKeys[16]
                cipher.first = cipher.first xor roundKeys[17]

                // Each 32-bit half is split back into its high and low chars.
                block[0] = (cipher.first ushr 16).toChar()
                block[1] = cipher.first.toChar()
                block[2] = (cipher.second ushr 16).toChar()
                block[3] = cipher.second.toChar()

                WordMixer.reverseInPlace(roundKeys)

                // The four chars go to out starting at third * 2, matching the two chars per
                // source int.
                out[cipher.third * 2] = block[0]
                out[cipher.third * 2 + 1] = block[1]
                out[cipher.third * 2 + 2] = block[2]
                out[cipher.third * 2 + 3] = block[3]
                // Nothing else in this loop changes cipher.third, so the loop ends only through
                // this reflected call, cached under -1411366379 and given the cipher object twice.
                try {
                    var method = ReflectionCache.methodCache.get(-1411366379)
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            848 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            (TextUtils.indexOf("", '0', 0, 0) + 63479).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 18
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, -1, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methodCache.put(-1411366379, method)
                    }
                    (method as Method).invoke(null, cipher, cipher)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // resultLength must not exceed out.size, or the String constructor throws.
            val decoded = String(out, 0, resultLength)
            // With stateB fixed at 1, returns is 90, which is even, so the NullPointerException
            // branch is skipped and result[0] is set.
            val returns = stateB + 89
            stateA = returns % 128
            if (returns % 2 != 0) throw NullPointerException()
            result[0] = decoded
        }

        private fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            seedOffset = 225
        }

        /**
         * Builds a name of size * 2 + 1 ISO-8859-1 bytes. The first byte is base + 65, or last +
         * index when encodedBytes is null, and each later byte adds the next encodedBytes entry
         * from offset + 5 on. Every caller passes size 0, so last is 0 and the loop returns after
         * storing that one byte without reading data.
         */
        private fun decodeMethodName(size: Int, base: Byte, offset: Int, result: Array<Any?>) {
            val last = size * 2
            var value = base + 65
            var index = offset + 4
            val data = encodedBytes
            val bytes = ByteArray(last + 1)
            var position = 0
            if (data == null) {
                value = last + index
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    result[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value += data!![index]
            }
        }
    }
}
