/*
 * Builds a GET endpoint that carries query parameters, with the path taken from a format pattern
 * that decodeString produces and endPoint substituted into it. decodeString maps every char of
 * encodedChars through a reflected static method and copies a window of the result. It can
 * chain-transform that window char by char, then rotate it, reverse it and shift it, with a
 * four-int indexes array controlling each step. decodeName builds the reflected method names from
 * keyBytes, and several name arguments are derived from keyBytes[1]. The companion counters,
 * keyBytes and encodedChars are shared by every call, and the companion init block sets keyBytes
 * before buildPath can run.
 */
package com.selbevia.origo.network.apiendpoint

import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader
import com.selvarel.stream.Size
import java.lang.reflect.Method

class PathFormatQueryEndpoint(endPoint: String, params: List<Pair<String, String>>) :
    OrigoApiEndpoint(buildPath(endPoint), OrigoApiEndpoint.HttpMethod.GET, params) {
    companion object {
        /**
         * Step values that decodeName adds cumulatively to build reflected names. Entry 1 also
         * seeds the arguments decodeString passes to decodeName, so its value affects every method
         * lookup.
         */
        private var keyBytes: ByteArray? = null
        private var keyOffset = 0

        init {
            initKeys()
        }

        private fun initKeys() {
            keyBytes = byteArrayOf()
            keyOffset = 212
        }

        private var decodeCounter = 0

        /**
         * Together with decodeCounter, stays between 0 and 127 because each update takes a
         * remainder mod 128. Its parity chooses between the two paths in the flagged branch and in
         * the shift loop.
         */
        private var decodeCounterNext = 1

        /**
         * Shared source pool: decodeString maps all of it on every call and then copies only the
         * window that indexes selects.
         */
        private var encodedChars: CharArray? = charArrayOf()

        private fun buildPath(endPoint: String): String {
            val indexes = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            // decodeString returns nothing and hands back its result through the single slot of
            // out, which is why out[0] is cast to String afterwards.
            decodeString("", indexes, false, out)
            return String.format((out[0] as String).intern(), endPoint)
        }

        // Decodes an obfuscated string and stores the result in outString[0].
        private fun decodeString(value: String?, indexes: IntArray, minorVersion: Boolean, outString: Array<Any?>) {
            // Each byte of value is a per-position flag: 1 sends that char to the mapper cached
            // under -1075137416, and any other value sends it to the one cached under -807475251.
            // When value is null, the chained step is skipped entirely.
            val valueBytes = value?.toByteArray(charset("ISO-8859-1"))
            // Size serves as a mutable index that the reflected helper advances by reference, in
            // the same way IndexRange does in the sibling endpoint.
            val i = Size()
            // indexes must hold at least four ints, in the order start, count, shift and rotation,
            // because entries 0 to 3 are read without a length check.
            val start = indexes[0]
            val count = indexes[1]
            val shift = indexes[2]
            val rotation = indexes[3]
            var chars = encodedChars
            if (chars != null) {
                val length = chars.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    val encoded = chars[index]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(encoded.code)
                        var method = EncodedResourceLoader.methodCache.get(-11983955)
                        if (method == null) {
                            val classSeed = 84 - KeyEvent.keyCodeFromString("")
                            val classKey = (35829 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val cls = EncodedResourceLoader.loadClass(
                                classSeed, classKey,
                                20 - zoomControlsTimeout.compareTo(0L)
                            ) as Class<*>
                            // first is keyBytes[1] - 1, and second - 5 gives first back again, so
                            // decodeName gets halfLength = first, base = first + 5 and keyStart =
                            // first.
                            val first = (keyBytes!![1] - 1).toByte()
                            val second = (first + 5).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second, (second - 5).toByte().toShort(), name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            EncodedResourceLoader.methodCache.put(-11983955, method)
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    mapped[index] = charValue
                }
                chars = mapped
            }
            var buffer = CharArray(count)
            // Copies chars[start until start + count]; that range must lie inside the mapped pool
            // or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(chars, start, buffer, 0, count)
            if (valueBytes != null) {
                val decoded = CharArray(count)
                i.size = 0
                var previous = '\u0000'
                while (i.size < count) {
                    if (valueBytes[i.size].toInt() == 1) {
                        val counter = decodeCounter + 75
                        decodeCounterNext = counter % 128
                        if (counter % 2 == 0) {
                            val index = i.size
                            val current = buffer[i.size]
                            val charValue: Char
                            try {
                                val args = arrayOf<Any?>(current.code, previous.code)
                                var method = EncodedResourceLoader.methodCache.get(-1075137416)
                                if (method == null) {
                                    val cls = EncodedResourceLoader.loadClass(
                                        829 - (ViewConfiguration.getScrollBarSize() shr 8),
                                        (55885 - MotionEvent.axisFromString("")).toChar(),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 20
                                    ) as Class<*>
                                    val key = keyBytes!![1]
                                    val first = (key - 1).toByte()
                                    val name = arrayOfNulls<Any>(1)
                                    // This variant builds its name with base = first or 8, which
                                    // gives a different first byte from the one used for the
                                    // -11983955 lookup.
                                    decodeName(first.toInt(), (first.toInt() or 8).toByte(), (key - 1).toByte().toShort(), name)
                                    method = cls.getMethod(
                                        name[0] as String,
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType
                                    )
                                    EncodedResourceLoader.methodCache.put(-1075137416, method)
                                }
                                charValue = (method as Method).invoke(null, *args) as Char
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            decoded[index] = charValue
                            val trap = 75 / 0
                        } else {
                            val index = i.size
                            val current = buffer[i.size]
                            val charValue: Char
                            try {
                                val args = arrayOf<Any?>(current.code, previous.code)
                                var method = EncodedResourceLoader.methodCache.get(-1075137416)
                                if (method == null) {
                                    val cls = EncodedResourceLoader.loadClass(
                                        828 - KeyEvent.getModifierMetaStateMask().toByte(),
                                        (55886 - View.getDefaultSize(0, 0)).toChar(),
                                        19 - View.resolveSizeAndState(0, 0, 0)
                                    ) as Class<*>
                                    val key = keyBytes!![1]
                                    val first = (key - 1).toByte()
                                    val name = arrayOfNulls<Any>(1)
                                    decodeName(first.toInt(), (first.toInt() or 8).toByte(), (key - 1).toByte().toShort(), name)
                                    method = cls.getMethod(
                                        name[0] as String,
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType
                                    )
                                    EncodedResourceLoader.methodCache.put(-1075137416, method)
                                }
                                charValue = (method as Method).invoke(null, *args) as Char
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            decoded[index] = charValue
                        }
                    } else {
                        val index = i.size
                        val current = buffer[i.size]
                        val charValue: Char
                        try {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            // Unflagged positions use a separate mapper that is found by
                            // reflection through getMethod on an empty name, with no decodeName
                            // call.
                            var method = EncodedResourceLoader.methodCache.get(-807475251)
                            if (method == null) {
                                method = (EncodedResourceLoader.loadClass(
                                    AndroidCharacter.getMirror('0').code + 1305,
                                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                    16 - MotionEvent.axisFromString("")
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                EncodedResourceLoader.methodCache.put(-807475251, method)
                            }
                            charValue = (method as Method).invoke(null, *args) as Char
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        decoded[index] = charValue
                    }
                    // previous is read back from decoded after the write, so whichever mapper ran
                    // for this position feeds the next one.
                    previous = decoded[i.size]
                    // Advances i.size through the reflected helper.
                    try {
                        // The helper gets the same Size object twice and is expected to advance
                        // i.size; the while loop ends only through that update.
                        val args = arrayOf<Any?>(i, i)
                        var method = EncodedResourceLoader.methodCache.get(1107899802)
                        if (method == null) {
                            val classSeed = (KeyEvent.getMaxKeyCode() shr 16) + 319
                            val classKey = View.combineMeasuredStates(0, 0).toChar()
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val cls = EncodedResourceLoader.loadClass(
                                classSeed, classKey,
                                elapsedRealtimeNanos.compareTo(0L) + 26
                            ) as Class<*>
                            val first = (keyBytes!![1] - 1).toByte()
                            val second = first
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second, second.toShort(), name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            EncodedResourceLoader.methodCache.put(1107899802, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
                buffer = decoded
            }
            var next = 0
            // Left rotation: with count 5 and rotation 2, split is 3, copy[0..1] lands at
            // buffer[3..4] and copy[2..4] at buffer[0..2], so "abcde" becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(buffer, 0, copy, 0, count)
                val split = count - rotation
                System.arraycopy(copy, 0, buffer, split, rotation)
                System.arraycopy(copy, rotation, buffer, 0, split)
            }
            // Reverses the window by writing buffer[count - i - 1] into slot i, with next carrying
            // the index between passes because i.size is reset at the top of each loop.
            if (minorVersion) {
                val reversed = CharArray(count)
                while (true) {
                    i.size = next
                    if (i.size >= count) {
                        break
                    }
                    val counter = decodeCounter + 45
                    decodeCounterNext = counter % 128
                    reversed[i.size] = buffer[count - i.size - 1]
                    next = i.size + 1
                }
                buffer = reversed
            }
            // On the even-counter path each char code is lowered by indexes[2]; for example, code
            // 100 with a shift of 3 becomes 97.
            if (shift > 0) {
                var index = 0
                while (true) {
                    i.size = index
                    if (i.size >= count) {
                        break
                    }
                    val counter = decodeCounterNext + 9
                    decodeCounter = counter % 128
                    if (counter % 2 != 0) {
                        buffer[i.size] = (buffer[i.size].code * indexes[3]).toChar()
                        index = i.size % 1
                        continue
                    }
                    buffer[i.size] = (buffer[i.size].code - indexes[2]).toChar()
                    index = i.size + 1
                }
            }
            // The result is always built from buffer, which after every earlier step still holds
            // exactly count chars.
            outString[0] = String(buffer)
        }

        // Builds a reflected member name from keyBytes and stores it in strName[0].
        private fun decodeName(halfLength: Int, base: Byte, keyStart: Short, strName: Array<Any?>) {
            val keys = keyBytes
            val lastIndex = halfLength * 2
            var keyIndex = 3 - keyStart * 3
            var current = 110 - base
            val bytes = ByteArray(lastIndex + 1)
            var index = 0
            if (keys == null) {
                current += keyIndex
            }
            while (true) {
                keyIndex++
                bytes[index] = current.toByte()
                if (index == lastIndex) {
                    strName[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                current += keys!![keyIndex]
            }
        }
    }
}
