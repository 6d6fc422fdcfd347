package com.selbevia.origo.api.logger

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import com.selvarel.stream.Counter
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatHolderC internal constructor() : ThreadLocal<SimpleDateFormat>() {

    public override fun initialValue(): SimpleDateFormat {
        return createFormat()
    }

    companion object {
        private var methodNameBytes: ByteArray? = byteArrayOf()
        private var methodNameSeed = 197
        private val roundKey0 = '\u715a'
        private val roundKey3 = '\uf72c'
        private val roundKey2 = '\u701a'
        private val roundKey1 = '\uea42'

        private fun createFormat(): SimpleDateFormat {
            val length = 18 - TextUtils.indexOf("", "", 0)
            val pattern = decodePattern("", length).intern()
            return SimpleDateFormat(pattern, Locale.ENGLISH)
        }

        // Decodes the pattern in two-character blocks over 16 rounds; the round
        // function and the index step are looked up reflectively and cached by key.
        private fun decodePattern(text: String, length: Int): String {
            val source = text.toCharArray()
            val counter = Counter()
            val output = CharArray(source.size)
            counter.index = 0
            val block = CharArray(2)
            while (counter.index < source.size) {
                block[0] = source[counter.index]
                block[1] = source[counter.index + 1]
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    val mixed = (left.code + sum) xor
                        ((left.code shl 4) + (roundKey0.code.toLong() xor 0x3f0ee20401723a63L).toInt().toChar().code)
                    val shifted = left.code ushr 5
                    val newRight = try {
                        val args = arrayOf<Any?>(right.code, mixed, shifted, roundKey1.code)
                        var method: Any? = EncodedResourceLoader.methodCache.get(-1924546331)
                        if (method == null) {
                            val roundClass = EncodedResourceLoader.loadClass(
                                -16776387 - Color.rgb(0, 0, 0),
                                (55885 - Process.getGidForName("")).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 20
                            ) as Class<*>
                            val first = methodNameBytes!![0]
                            val negated = (-first).toByte()
                            method = roundClass.getMethod(
                                decodeName((first - 1).toByte().toInt(), negated, (negated + 1).toByte()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            EncodedResourceLoader.methodCache.put(-1924546331, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    block[1] = newRight
                    val nextLeft = block[0]
                    val mixed2 = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (roundKey2.code.toLong() xor 0x3f0ee20401723a63L).toInt().toChar().code)
                    val shifted2 = newRight.code ushr 5
                    val newLeft = try {
                        val args = arrayOf<Any?>(nextLeft.code, mixed2, shifted2, roundKey3.code)
                        var method: Any? = EncodedResourceLoader.methodCache.get(-1924546331)
                        if (method == null) {
                            val first = 829 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val minVolume = AudioTrack.getMinVolume()
                            val roundClass = EncodedResourceLoader.loadClass(
                                first,
                                (55886 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19
                            ) as Class<*>
                            val firstByte = methodNameBytes!![0]
                            val negated = (-firstByte).toByte()
                            method = roundClass.getMethod(
                                decodeName((firstByte - 1).toByte().toInt(), negated, (negated + 1).toByte()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            EncodedResourceLoader.methodCache.put(-1924546331, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                output[counter.index] = block[0]
                output[counter.index + 1] = block[1]
                try {
                    val args = arrayOf<Any?>(counter, counter)
                    var method: Any? = EncodedResourceLoader.methodCache.get(339271358)
                    if (method == null) {
                        method = (EncodedResourceLoader.loadClass(
                            TextUtils.getOffsetAfter("", 0) + 17,
                            (Color.blue(0) + 44323).toChar(),
                            17 - Color.blue(0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache.put(339271358, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            return String(output, 0, length)
        }

        // Builds the round method's name from the running sum of the name table.
        private fun decodeName(length: Int, start: Byte, seed: Byte): String {
            var position = start + 4
            var value = seed * 4 + 115
            val last = length * 2
            val table = methodNameBytes
            val out = ByteArray(last + 1)
            var index = 0
            if (table == null) {
                value = position + last
            }
            while (true) {
                out[index] = value.toByte()
                position++
                val next = index + 1
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = table!![position] + value
                index = next
            }
        }
    }
}
