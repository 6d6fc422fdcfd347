/*
 * Builds a GET endpoint whose path is a decoded format template with the caller's path substituted
 * in, and hands it with the parameters to OrigoApiEndpoint. The decoding happens in the companion.
 * decryptPath calls decrypt, which first maps charTable through a reflected char function and gets
 * a delta from a reflected int function applied to tableKey. It then walks the input from its last
 * element to its first, looks each code up in the mapped table and subtracts the delta. Each
 * reflected method gets its name from methodName, is looked up once and is stored in
 * ReflectionCache.methods under a fixed key that later calls read back.
 */
package com.selbevia.origo.network.apiendpoint

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.selvarel.stream.Span
import com.selvarel.stream.ReflectionCache
import java.lang.reflect.Method
import kotlin.Pair

/**
 * The caller's path is the only format argument of the decoded template, so the template decides
 * where it appears; a % inside the path itself is not read as a specifier.
 */
class GetEndpoint(path: String, params: List<Pair<String, String>>) :
    OrigoApiEndpoint(decryptPath(path), OrigoApiEndpoint.HttpMethod.GET, params) {
    companion object {
        /**
         * Table of byte steps read by methodName; init assigns it, so methodName takes its
         * non-null branch once the companion is initialised.
         */
        private var nameTable: ByteArray? = null
        private var nameSeed = 0
        /**
         * flowCounter and flowState are companion-wide and kept in 0 to 127 by the % 128 on every
         * update; the parity of each sum picks which branch a step takes.
         */
        private var flowCounter = 0
        private var flowState = 1
        /**
         * Argument to the reflected int function whose result becomes delta, the amount subtracted
         * from every decoded char.
         */
        private var tableKey = 1717511540
        /**
         * useBytes is tested first, so the char path runs only when useBytes is false, and the
         * codes path only when both flags are false.
         */
        private var useChars = true
        /**
         * Starts non-null and is never reassigned here, so each decode builds its own mapped copy
         * instead of using these chars directly.
         */
        private var charTable: CharArray? = charArrayOf()
        private var useBytes = true

        init {
            nameTable = byteArrayOf()
            nameSeed = 181
        }

        private fun decryptPath(path: String): String {
            // offset is added to each input byte to form a table index, for example byte 3 with
            // offset 10 reads table[13].
            val offset = 126 - TextUtils.lastIndexOf("", '0', 0)
            val result = arrayOfNulls<Any>(1)
            // Only value is given, so decrypt takes its byte path while useBytes is set; chars and
            // codes stay null.
            decrypt(offset, null, null, "", result)
            // The decoded template is interned before use, so equal templates share one String
            // instance.
            return String.format((result[0] as String).intern(), path)
        }

        // Decodes an obfuscated string constant and stores it in result[0].
        private fun decrypt(
            offset: Int,
            codes: IntArray?,
            chars: String?,
            value: String?,
            result: Array<Any?>
        ) {
            var bytes: ByteArray? = null
            val first = flowCounter + 37
            var step = first % 128
            flowState = step
            // ISO-8859-1 maps each char up to U+00FF to a single byte, so byte i of the array
            // matches char i of value.
            if (value != null) {
                step += 111
                flowCounter = step % 128
                if (step % 2 != 0) {
                    bytes = value.toByteArray(Charsets.ISO_8859_1)
                    54 / 0
                } else {
                    bytes = value.toByteArray(Charsets.ISO_8859_1)
                }
            }
            var charArray: CharArray? = null
            // Converted only for the useChars path, which also reads the array from its end.
            if (chars != null) {
                val charStep = flowCounter + 85
                flowState = charStep % 128
                if (charStep % 2 == 0) {
                    chars.toCharArray()
                    throw NullPointerException()
                }
                charArray = chars.toCharArray()
            }
            // Holds the loop length and position; the byte and char loops never increment
            // span.index themselves and rely on the reflected call that receives span to move it.
            val span = Span()
            var table = charTable
            if (table != null) {
                val tableStep = flowCounter + 77
                flowState = tableStep % 128
                val length = table.size
                val decoded = CharArray(length)
                var i = if (tableStep % 2 == 0) 1 else 0
                while (i < length) {
                    val encoded = table[i]
                    val decodedChar: Char
                    try {
                        // On a cache miss the owner class is resolved from three numbers derived
                        // from platform values, the name comes from methodName, and the static
                        // one-int method is stored under the same key so later calls skip the
                        // lookup.
                        var method = ReflectionCache.methods[-2026366502]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                1139 - (ViewConfiguration.getTouchSlop() shr 8),
                                (30530 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                                20 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            methodName(0, 0, 3, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methods[-2026366502] = method
                        }
                        // A null receiver means a static call; its result replaces the table entry
                        // at the same index.
                        decodedChar = (method as Method).invoke(null, encoded.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps thrown exceptions in InvocationTargetException, so
                        // rethrowing the cause surfaces the callee's own exception.
                        throw e.cause ?: e
                    }
                    decoded[i] = decodedChar
                    i++
                }
                table = decoded
            }
            val key = tableKey
            val delta: Int
            try {
                var method = ReflectionCache.methods[183707916]
                if (method == null) {
                    val owner = ReflectionCache.resolveClass(
                        692 - TextUtils.indexOf("", ""),
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        19 - Drawable.resolveOpacity(0, 0)
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    methodName(0, 0, 0, name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    ReflectionCache.methods[183707916] = method
                }
                // delta is computed once per decode and applied to every output char.
                delta = (method as Method).invoke(null, key) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useBytes) {
                span.length = bytes!!.size
                val decoded = CharArray(span.length)
                span.index = 0
                while (span.index < span.length) {
                    // Reads bytes from the end: with span.length 4, output 0 comes from bytes[3]
                    // and output 3 from bytes[0]. Each byte plus offset indexes the table and
                    // delta is subtracted, e.g. byte 2, offset 5, table[7] = 'k', delta 1 gives
                    // 'j'.
                    decoded[span.index] = table!![bytes[span.length - 1 - span.index] + offset] - delta
                    try {
                        var method = ReflectionCache.methods[-772263404]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 1061,
                                (View.MeasureSpec.makeMeasureSpec(0, 0) + 13859).toChar(),
                                View.resolveSize(0, 0) + 19
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            methodName(0, 0, 1, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methods[-772263404] = method
                        }
                        (method as Method).invoke(null, span, span)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Returning here keeps the char and codes paths from running after the byte path.
                result[0] = String(decoded)
                return
            }
            if (useChars) {
                span.length = charArray!!.size
                val decoded = CharArray(span.length)
                span.index = 0
                while (span.index < span.length) {
                    val charStep = flowState + 75
                    flowCounter = charStep % 128
                    // Same lookup as the byte path, but offset is subtracted from the char code
                    // instead of being added to a byte.
                    decoded[span.index] = table!![charArray[span.length - 1 - span.index].code - offset] - delta
                    try {
                        var method = ReflectionCache.methods[-772263404]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                1061 - TextUtils.getCapsMode("", 0, 0),
                                (13859 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                                MotionEvent.axisFromString("") + 20
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            methodName(0, 0, 1, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methods[-772263404] = method
                        }
                        (method as Method).invoke(null, span, span)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val decodedString = String(decoded)
                val endStep = flowCounter + 45
                flowState = endStep % 128
                if (endStep % 2 == 0) {
                    throw NullPointerException()
                }
                result[0] = decodedString
                return
            }
            // Reached only with both flags false; codes must then be non-null.
            span.length = codes!!.size
            val decoded = CharArray(span.length)
            span.index = 0
            while (span.index < span.length) {
                decoded[span.index] = table!![codes[span.length - 1 - span.index] - offset] - delta
                // Unlike the other two paths, this one advances span.index itself.
                span.index++
                val codeStep = flowState + 115
                flowCounter = codeStep % 128
            }
            result[0] = String(decoded)
        }

        // Builds a reflected method name from the byte table.
        private fun methodName(lengthSeed: Int, indexSeed: Byte, valueSeed: Byte, result: Array<Any?>) {
            // Every call in this file passes lengthSeed 0, which gives size 1, so the loop writes
            // the single byte valueSeed + 108 and returns before reading nameTable.
            var index = 4 - indexSeed * 2
            var value = valueSeed + 108
            val size = 1 - lengthSeed * 3
            val table = nameTable
            val bytes = ByteArray(size)
            var position: Int
            // Only taken while nameTable is null; the first byte then comes from index + size
            // instead of valueSeed.
            if (table == null) {
                var next = index
                next++
                position = 0
                value = index + size
                index = next
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    // The String(bytes, hibyte) constructor with hibyte 0 turns each byte into the
                    // char of its unsigned value, so byte -1 becomes U+00FF.
                    result[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                // Each further byte is the previous value plus the next nameTable entry, read from
                // index 4 - 2 * indexSeed onward.
                val step = table!![index]
                index++
                position = next
                value = step + value
            }
        }
    }
}
