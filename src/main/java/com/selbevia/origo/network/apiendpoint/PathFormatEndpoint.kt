/*
 * Builds the path of a GET endpoint by turning a fixed character sequence into a format pattern
 * and substituting the caller's endPoint into it with String.format. buildPath works out the
 * length, rotation and offset arguments and calls decodeChars. decodeChars adds an offset to each
 * source char and passes it, with seed, through a static method found by reflection and cached in
 * EncodedResourceLoader.methodCache. It then rotates the buffer left and can reverse it.
 * decodeName builds reflected method names from keyBytes, which the companion init block fills in
 * before any constructor call reaches buildPath.
 */
package com.selbevia.origo.network.apiendpoint

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.IndexRange
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader
import java.lang.reflect.Method

class PathFormatEndpoint(endPoint: String) : OrigoApiEndpoint(buildPath(endPoint), OrigoApiEndpoint.HttpMethod.GET) {

    companion object {

        private fun buildPath(endPoint: String): String {
            // len becomes the exact size of the decoded pattern, key the number of places
            // decodeChars rotates it left, and offset the amount added to each source char code.
            val len = 36 - TextUtils.indexOf("", '0')
            val key = 5 - TextUtils.indexOf("", '0')
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // compareTo returns -1, 0 or 1, so offset can only be 270, 271 or 272.
            val offset = globalActionKeyTimeout.compareTo(0L) + 271
            // The decoded text is interned and used as the format pattern, and endPoint fills its
            // placeholder, so the pattern must hold exactly the placeholders String.format
            // expects.
            return String.format(decodeChars(len, true, key, offset, "").intern(), endPoint)
        }

        /**
         * Holds the per-character step values that decodeName subtracts one by one to build a
         * reflected member name; initKeys sets it during companion initialisation.
         */
        private var keyBytes: ByteArray? = null
        private var keyOffset = 0

        init {
            initKeys()
        }

        private fun initKeys() {
            keyBytes = byteArrayOf()
            keyOffset = 36
        }

        /**
         * Both counters are kept in the range 0 to 127 by taking the remainder mod 128 after each
         * constant is added. Their parity picks the branch in the null check and the reversal
         * loop.
         */
        private var decodeCounter = 0
        private var decodeCounterNext = 1

        // Decodes an obfuscated string: shifts and maps each char, then rotates and optionally reverses.
        private fun decodeChars(len: Int, isEven: Boolean, key: Int, offset: Int, value: String?): String {
            val src: CharArray?
            if (value != null) {
                val counter = decodeCounter + 1
                decodeCounterNext = counter % 128
                if (counter % 2 == 0) {
                    value.toCharArray()
                    throw NullPointerException()
                }
                src = value.toCharArray()
            } else {
                src = null
            }
            // IndexRange is a mutable holder passed by reference to the reflected helper: high is
            // the loop index, low the current source char and step the rotation amount.
            val range = IndexRange()
            var decoded = CharArray(len)
            range.high = 0
            while (range.high < len) {
                val counter = decodeCounter + 7
                decodeCounterNext = counter % 128
                range.low = src!![range.high]
                // For example, source char code 65 with offset 271 stores code 336 before the
                // reflected mapper runs on it.
                decoded[range.high] = (offset + range.low.code).toChar()
                val index = range.high
                val current = decoded[index]
                val mask = seed
                val charValue: Char
                try {
                    val args = arrayOf<Any?>(current.code, mask)
                    // The mapper is looked up once under a fixed cache id, and later chars and
                    // later calls reuse the cached Method instead of repeating loadClass and
                    // getMethod.
                    var method = EncodedResourceLoader.methodCache.get(-1251303812)
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val cls = EncodedResourceLoader.loadClass(
                            904 - packedPositionForGroup.compareTo(0L),
                            (Drawable.resolveOpacity(0, 0) + 46881).toChar(),
                            19 - Color.green(0)
                        ) as Class<*>
                        val first = 0.toByte()
                        val second = first
                        val name = arrayOfNulls<Any>(1)
                        // With both bytes zero, decodeName computes length = 1 - 0 = 1, so it
                        // writes a single byte and returns before it reads any keyBytes entry.
                        decodeName(first, second, second.toInt(), name)
                        method = cls.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        EncodedResourceLoader.methodCache.put(-1251303812, method)
                    }
                    // Invoking with a null receiver requires the method to be static; its result
                    // is cast to Char and replaces the offset char at the same index.
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    // Reflection wraps the helper's own exception in InvocationTargetException,
                    // and rethrowing the cause makes callers see that original exception instead.
                    throw t.cause ?: t
                }
                decoded[index] = charValue
                // Advances range.high through the reflected helper.
                try {
                    val args = arrayOf<Any?>(range, range)
                    var method = EncodedResourceLoader.methodCache.get(98197959)
                    if (method == null) {
                        method = (EncodedResourceLoader.loadClass(
                            16 - Process.getGidForName(""),
                            (44322 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            17 - View.getDefaultSize(0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache.put(98197959, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // Left rotation by key: with len 5 and key 2, "abcde" becomes "cdeab". The tail copy
            // is placed first, and key must not exceed len or arraycopy throws.
            if (key > 0) {
                val counter = decodeCounterNext + 87
                decodeCounter = counter % 128
                range.step = key
                val temp = CharArray(len)
                System.arraycopy(decoded, 0, temp, 0, len)
                System.arraycopy(temp, 0, decoded, len - range.step, range.step)
                System.arraycopy(temp, range.step, decoded, 0, len - range.step)
            }
            // The else branch fills reversed from the end of decoded, so "cdeab" becomes "baedc".
            // range.high is reset to 0 because the first loop left it at len.
            if (isEven) {
                val reversed = CharArray(len)
                range.high = 0
                while (range.high < len) {
                    val counter = decodeCounterNext + 33
                    decodeCounter = counter % 128
                    if (counter % 2 != 0) {
                        reversed[range.high] = decoded[(range.high + len) % 1]
                        try {
                            val args = arrayOf<Any?>(range, range)
                            var method = EncodedResourceLoader.methodCache.get(98197959)
                            if (method == null) {
                                method = (EncodedResourceLoader.loadClass(
                                    17 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                    (44322 - MotionEvent.axisFromString("")).toChar(),
                                    TextUtils.getOffsetAfter("", 0) + 17
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                EncodedResourceLoader.methodCache.put(98197959, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    } else {
                        reversed[range.high] = decoded[len - range.high - 1]
                        try {
                            val args = arrayOf<Any?>(range, range)
                            var method = EncodedResourceLoader.methodCache.get(98197959)
                            if (method == null) {
                                val classSeed = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 17
                                val classKey = (44323 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                                val elapsedCpuTime = Process.getElapsedCpuTime()
                                method = (EncodedResourceLoader.loadClass(
                                    classSeed, classKey,
                                    elapsedCpuTime.compareTo(0L) + 16
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                EncodedResourceLoader.methodCache.put(98197959, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                }
                decoded = reversed
            }
            return String(decoded)
        }
        /**
         * Passed as the second int argument to the reflected char mapper for every character, so
         * changing it changes every decoded char.
         */
        private var seed = 936412941

        // Builds a reflected member name from keyBytes and stores it in strName[0].
        private fun decodeName(keyStart: Byte, lengthSeed: Byte, base: Int, strName: Array<Any?>) {
            var current = base * 2 + 120
            val length = 1 - lengthSeed * 2
            var keyIndex = keyStart * 2 + 4
            val keys = keyBytes
            val bytes = ByteArray(length)
            run fill@{
                var step: Int
                var index: Int
                if (keys == null) {
                    step = length
                    index = 0
                } else {
                    index = 1
                    // The first byte is written before any key is read, so a one-byte name never
                    // touches keyBytes.
                    bytes[0] = current.toByte()
                    if (index == length) {
                        return@fill
                    }
                    step = keys[keyIndex].toInt()
                }
                while (true) {
                    current += -step
                    keyIndex++
                    bytes[index++] = current.toByte()
                    if (index == length) {
                        break
                    }
                    // keyIndex was already advanced, so the step for the next byte comes from the
                    // following keyBytes entry.
                    step = keys!![keyIndex].toInt()
                }
            }
            strName[0] = String(bytes, Charsets.ISO_8859_1)
        }
    }
}
