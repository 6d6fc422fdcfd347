/*
 * Builds a POST endpoint and gives OrigoApiEndpoint a decoded string first, with the caller's path
 * and parameters passed separately. decrypt takes a slice of a mapped character table and then
 * works through its steps in order. It can combine each char with the previous output char through
 * one of two reflected two-int functions, picked by a byte of value. It then rotates the slice
 * left, can reverse it, and subtracts a shift from every char. Reflected methods are resolved
 * once, named by methodName and cached under fixed keys, and a Size object is the shared cursor
 * for each loop.
 */
package com.selbevia.origo.network.apiendpoint

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.selvarel.stream.Size
import com.selvarel.stream.ReflectionCache
import java.lang.reflect.Method
import kotlin.Pair

/**
 * Unlike the GET endpoint, the path is not formatted into the decoded string; the base constructor
 * receives both separately.
 */
class PostEndpoint(path: String, params: List<Pair<String, String>>) :
    OrigoApiEndpoint(decryptPath(), OrigoApiEndpoint.HttpMethod.POST, path, params) {
    companion object {
        private var nameTable: ByteArray? = null
        private var nameSeed = 0
        private var flowCounter = 0
        private var flowState = 1
        /**
         * Initialised non-null and never reassigned here, so decrypt builds a mapped copy of it on
         * each call.
         */
        private var charTable: CharArray? = charArrayOf()

        init {
            nameTable = byteArrayOf()
            nameSeed = 166
        }

        private fun decryptPath(): String {
            val result = arrayOfNulls<Any>(1)
            // isFinal set to true turns on the reversal step; params is the source of offset,
            // length, shift and rotation.
            decrypt("", intArrayOf(), true, result)
            // Formatting with no arguments still parses the template, so an escaped %% collapses
            // to a single %.
            val decryptionResult = String.format((result[0] as String).intern())
            return decryptionResult
        }

        // Decodes an obfuscated string constant and stores it in result[0].
        private fun decrypt(
            value: String?,
            params: IntArray,
            isFinal: Boolean,
            result: Array<Any?>
        ) {
            var bytes: ByteArray? = null
            // Only a non-null value turns on the mixing step below, which reads one of its bytes
            // per output char.
            if (value != null) {
                val step = flowCounter + 59
                flowState = step % 128
                if (step % 2 == 0) {
                    value.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                bytes = value.toByteArray(Charsets.ISO_8859_1)
            }
            // Shared position for every loop below; in the mixing loop, moving it is left to a
            // reflected call.
            val cursor = Size()
            // params is read by position: 0 is the offset into the table, 1 the number of chars, 2
            // the shift and 3 the rotation, so it needs at least four entries.
            val offset = params[0]
            val lengthToProcess = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            if (table != null) {
                val step = flowState + 119
                flowCounter = step % 128
                val length = table.size
                val decoded = CharArray(length)
                var i = if (step % 2 != 0) 1 else 0
                while (i < length) {
                    val encoded = table[i]
                    val decodedChar: Char
                    try {
                        // Resolved once per key: the owner class comes from three platform-derived
                        // numbers and the name from methodName, and the method found is cached for
                        // later calls.
                        var method = ReflectionCache.methods[-11983955]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                83 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (KeyEvent.normalizeMetaState(0) + 35829).toChar(),
                                Color.green(0) + 19
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            methodName(0, 3, 0, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methods[-11983955] = method
                        }
                        // Static call with the char's code; the char it returns replaces the table
                        // entry.
                        decodedChar = (method as Method).invoke(null, encoded.code) as Char
                    } catch (e: Throwable) {
                        // Unwrapping the invocation exception lets the callee's own exception
                        // reach the caller.
                        throw e.cause ?: e
                    }
                    decoded[i] = decodedChar
                    i++
                }
                table = decoded
            }
            var decodedCharArray = CharArray(lengthToProcess)
            // Copies table[offset] through table[offset + lengthToProcess - 1]; arraycopy throws
            // IndexOutOfBoundsException if that range runs past the table's end.
            System.arraycopy(table, offset, decodedCharArray, 0, lengthToProcess)

            // bytes must be at least lengthToProcess long, since one byte is read per output char.
            if (bytes != null) {
                val destination = CharArray(lengthToProcess)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < lengthToProcess) {
                    val step = flowState + 43
                    flowCounter = step % 128
                    // The byte is compared with 0 or with 1 depending on the parity of step. A
                    // match picks the first reflected function and anything else picks the second.
                    // Both functions receive the current char and the previous output char.
                    if (if (step % 2 != 0) bytes[cursor.index].toInt() == 0 else bytes[cursor.index].toInt() == 1) {
                        val index = cursor.index
                        val current = decodedCharArray[cursor.index]
                        val mixed: Char
                        try {
                            var method = ReflectionCache.methods[-1075137416]
                            if (method == null) {
                                val classId = 829 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val owner = ReflectionCache.resolveClass(
                                    classId,
                                    (55886 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar(),
                                    TextUtils.indexOf("", '0') + 20
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                methodName(0, 0, 0, name)
                                method = owner.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.methods[-1075137416] = method
                            }
                            mixed = (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        destination[index] = mixed
                    } else {
                        val index = cursor.index
                        val current = decodedCharArray[cursor.index]
                        val mixed: Char
                        try {
                            var method = ReflectionCache.methods[-807475251]
                            if (method == null) {
                                method = (ReflectionCache.resolveClass(
                                    1353 - TextUtils.getOffsetAfter("", 0),
                                    View.resolveSizeAndState(0, 0, 0).toChar(),
                                    Color.blue(0) + 17
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                ReflectionCache.methods[-807475251] = method
                            }
                            mixed = (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        destination[index] = mixed
                    }
                    // Chaining uses the output char, so each result depends on the previous result
                    // and not on the previous input char.
                    previous = destination[cursor.index]
                    try {
                        var method = ReflectionCache.methods[1107899802]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                319 - Color.blue(0),
                                TextUtils.getOffsetAfter("", 0).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 27
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            methodName(0, 8, 0, name)
                            // The cursor is passed twice, and no other statement in this loop
                            // changes cursor.index.
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methods[1107899802] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val nextStep = flowState + 43
                    flowCounter = nextStep % 128
                }
                // The mixed array replaces the slice for the steps that follow.
                decodedCharArray = destination
            }
            // Rotate left by the specified number of steps
            var position = 0
            if (rotation > 0) {
                val temp = CharArray(lengthToProcess)
                System.arraycopy(decodedCharArray, 0, temp, 0, lengthToProcess)
                // Example with lengthToProcess 5 and rotation 2: "abcde" becomes "cdeab". A
                // rotation above lengthToProcess makes remaining negative, and arraycopy then
                // throws.
                val remaining = lengthToProcess - rotation
                System.arraycopy(temp, 0, decodedCharArray, remaining, rotation)
                System.arraycopy(temp, rotation, decodedCharArray, 0, remaining)
            }

            // Reverses the slice: with length 3, destination[0] = source[2], so "abc" becomes
            // "cba".
            if (isFinal) {
                val destination = CharArray(lengthToProcess)
                while (true) {
                    cursor.index = position
                    if (cursor.index >= lengthToProcess) {
                        break
                    }
                    val step = flowState + 3
                    flowCounter = step % 128
                    if (step % 2 != 0) {
                        destination[cursor.index] = decodedCharArray[(lengthToProcess ushr cursor.index) % 0]
                        position = cursor.index
                        continue
                    }
                    // Mirrors position i to lengthToProcess - 1 - i, then moves on by one.
                    destination[cursor.index] = decodedCharArray[lengthToProcess - cursor.index - 1]
                    position = cursor.index + 1
                }
                val step = flowCounter + 105
                flowState = step % 128
                decodedCharArray = destination
            }

            // Subtracts shift from every char; Kotlin Char minus Int keeps the low 16 bits, so 'd'
            // (100) with shift 3 gives 'a' (97).
            if (shift > 0) {
                val step = flowCounter + 3
                flowState = step % 128
                var index = 0
                while (true) {
                    cursor.index = index
                    if (cursor.index >= lengthToProcess) {
                        break
                    }
                    // Reads params[2] again, which holds the same value as shift.
                    decodedCharArray[cursor.index] = decodedCharArray[cursor.index] - params[2]
                    index = cursor.index + 1
                }
            }
            // Stores the final chars where the caller reads them, in result[0].
            result[0] = String(decodedCharArray)
        }

        // Builds a reflected method name from the byte table.
        private fun methodName(indexSeed: Short, valueSeed: Byte, lengthSeed: Byte, result: Array<Any?>) {
            // Every call here passes lengthSeed 0, so last is 0 and the name is the single byte
            // valueSeed + 102, written before nameTable is read.
            var value = valueSeed + 102
            val last = lengthSeed * 2
            var index = 4 - indexSeed * 2
            val table = nameTable
            val bytes = ByteArray(last + 1)
            var position: Int
            if (table == null) {
                position = 0
                // Only with nameTable null: the first byte becomes index - value, and index moves
                // one ahead.
                value = index++ + -value
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // With hibyte 0, each byte becomes the char of its unsigned value.
                    result[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                // Each further byte is the previous value minus the next nameTable entry.
                position++
                val step = table!![index]
                index++
                value += -step
            }
        }
    }

}
