/*
 * Builds a POST endpoint whose path and key strings are produced at construction from encoded int
 * blocks, the path being formatted with the topic before both go to the OrigoApiEndpoint
 * constructor along with the version and config fields. buildPath and buildKey each call decode,
 * which expands keyData through transformKeyWord into a round-key schedule and runs each pair of
 * ints through 16 rounds. Helper methods are resolved by reflection through EncodedResourceLoader
 * and kept in its methodCache under fixed int keys, so only the first call for each key pays for
 * the lookup. decodeName builds the names used for those lookups from nameBytes.
 */
package com.selbevia.origo.network.apiendpoint

import com.selvarel.stream.WordMixer
import com.e.c.loader.EncodedResourceLoader
import java.lang.reflect.Method

/** POST endpoint whose path format and key are decoded at construction. */
class PostApiEndpoint(topic: String, origoVersion: String, configFields: List<Pair<String, String>>) : OrigoApiEndpoint(
    buildPath(topic),
    OrigoApiEndpoint.HttpMethod.POST,
    origoVersion,
    buildKey(),
    configFields
) {

    companion object {
        /**
         * Shared by every decode and decodeName call; decode reads positions 16 and 17 of the
         * expanded schedule, so keyData must hold at least 18 words, and a null keyData fails at
         * the non-null assertion on its size.
         */
        private var keyData: IntArray? = intArrayOf()
        private var nameBytes: ByteArray? = byteArrayOf()

        private fun buildPath(topic: String): String {
            // decode returns nothing and writes its String into slot 0 of this one-element array.
            val outArray = arrayOfNulls<Any?>(1)
            decode(intArrayOf(), 40, outArray)
            // The decoded text is a format pattern with topic as its only argument.
            return String.format((outArray[0] as String).intern(), topic)
        }

        private fun buildKey(): String {
            val outArray = arrayOfNulls<Any?>(1)
            decode(intArrayOf(), 61, outArray)
            return (outArray[0] as String).intern()
        }

        /** Transforms one word of the key schedule through a reflectively resolved helper. */
        private fun transformKeyWord(value: Int): Int {
            try {
                // Looked up once and then served from the cache on later calls.
                var method = EncodedResourceLoader.methodCache[-912037765]
                if (method == null) {
                    val owner = EncodedResourceLoader.lookupClass(1199, '\u0000', 20) as Class<*>
                    val name = arrayOfNulls<Any?>(1)
                    decodeName(0, 0, 0, name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    EncodedResourceLoader.methodCache[-912037765] = method
                }
                return (method as Method).invoke(null, value) as Int
            } catch (e: Throwable) {
                // Reflection wraps a thrown exception in InvocationTargetException, so the wrapped
                // cause is rethrown to let callers see the real error.
                throw e.cause ?: e
            }
        }

        /**
         * Decodes [encoded] two ints at a time through 16 rounds keyed by the transformed
         * key schedule and stores the first [length] chars as a String in [myOutput].
         */
        private fun decode(encoded: IntArray, length: Int, myOutput: Array<Any?>) {
            val state = WordMixer()
            val block = CharArray(4)
            val result = CharArray(encoded.size * 2)
            // The schedule is transformed once here only to learn its size, then transformed again
            // below for its contents.
            var sizingKey = keyData
            if (sizingKey != null) {
                val transformed = IntArray(sizingKey.size)
                var index = 0
                while (index < sizingKey.size) {
                    transformed[index] = transformKeyWord(sizingKey[index])
                    index++
                }
                sizingKey = transformed
            }
            val keyLength = sizingKey!!.size
            val databufferTemp = IntArray(keyLength)
            var key = keyData
            if (key != null) {
                val transformed = IntArray(key.size)
                var index = 0
                while (index < key.size) {
                    transformed[index] = transformKeyWord(key[index])
                    index++
                }
                key = transformed
            }
            // Working on a copy keeps the in-place reversals from changing keyData itself.
            System.arraycopy(key, 0, databufferTemp, 0, keyLength)
            state.first = 0

            // Each pass reads two ints and writes four chars, so encoded needs an even size;
            // state.first is not advanced in this body, and the only code here that can change it
            // is the reflective call at the end of the pass, which receives state.
            while (state.first < encoded.size) {
                block[0] = (encoded[state.first] shr 16).toChar()
                block[1] = encoded[state.first].toChar()
                block[2] = (encoded[state.first + 1] shr 16).toChar()
                block[3] = encoded[state.first + 1].toChar()
                // Rejoins two 16-bit halves into one word, e.g. halves 0x0001 and 0x0002 give
                // 0x00010002.
                state.second = (block[0].code shl 16) + block[1].code
                state.third = (block[2].code shl 16) + block[3].code
                // Reversing before the rounds and again after them makes the rounds use the
                // schedule back to front, and returns the buffer to its former order for the next
                // block.
                WordMixer.reverseInPlace(databufferTemp)
                var round = 0
                while (round < 16) {
                    // Each round mixes the left word with one subkey, runs it through
                    // substituteWord and the reflective helper, and then the halves trade places.
                    state.second = state.second xor databufferTemp[round]
                    val funValue = WordMixer.substituteWord(state.second)
                    val next = try {
                        var method = EncodedResourceLoader.methodCache[-290645099]
                        if (method == null) {
                            method = (EncodedResourceLoader.lookupClass(1271, 52673.toChar(), 17) as Class<*>)
                                .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            EncodedResourceLoader.methodCache[-290645099] = method
                        }
                        (method as Method).invoke(null, state, funValue, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.second = state.third
                    state.third = next
                    ++round
                }
                // Swaps the halves back to cancel the last round's exchange before the two final
                // subkeys are applied.
                val j = state.second
                state.second = state.third
                state.third = j
                state.third = state.third xor databufferTemp[16]
                state.second = state.second xor databufferTemp[17]
                // toChar keeps only the low 16 bits, so ushr and the earlier shr give the same
                // chars.
                block[0] = (state.second ushr 16).toChar()
                block[1] = state.second.toChar()
                block[2] = (state.third ushr 16).toChar()
                block[3] = state.third.toChar()
                WordMixer.reverseInPlace(databufferTemp)
                // With 4 encoded ints the result holds 8 chars, and the block at state.first 2
                // fills positions 4 to 7.
                result[state.first * 2] = block[0]
                result[state.first * 2 + 1] = block[1]
                result[state.first * 2 + 2] = block[2]
                result[state.first * 2 + 3] = block[3]
                try {
                    var method = EncodedResourceLoader.methodCache[-1411366379]
                    if (method == null) {
                        val owner = EncodedResourceLoader.lookupClass(848, 63478.toChar(), 18) as Class<*>
                        val name = arrayOfNulls<Any?>(1)
                        decodeName(1, 0, 0, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache[-1411366379] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must not exceed encoded.size * 2, or the String constructor throws.
            myOutput[0] = String(result, 0, length)
        }

        /** Builds a method name from [nameBytes], each byte taken as one Latin-1 char. */
        private fun decodeName(valueSeed: Int, indexSeed: Byte, lengthSeed: Int, out: Array<Any?>) {
            // With indexSeed and lengthSeed both 0, length is 1, so one byte is written and the
            // method returns before nameBytes is read.
            var index = 3 - indexSeed * 4
            var value = 66 - valueSeed
            val source = nameBytes
            val length = 1 - lengthSeed * 3
            val bytes = ByteArray(length)
            var position = 0
            // A null source with length above 1 would fail at the non-null assertion on the next
            // read.
            if (source == null) {
                value += length
            }
            while (true) {
                bytes[position] = value.toByte()
                if (++position == length) {
                    // ISO-8859-1 maps each byte to exactly one char.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                value += source!![index]
            }
        }
    }
}
