package com.selbevia.origo.api.logger

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import com.selvarel.stream.BlockRange
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatHolderD internal constructor() : ThreadLocal<SimpleDateFormat>() {

    public override fun initialValue(): SimpleDateFormat {
        return createFormat()
    }

    companion object {
        private val xorKey = 538804408738293845L

        private fun createFormat(): SimpleDateFormat {
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val key = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 20872
            val pattern = decodePattern("", key).intern()
            return SimpleDateFormat(pattern, Locale.ENGLISH)
        }

        // Decodes the pattern one character at a time; the keystream step and the
        // index step are looked up reflectively and cached by key.
        private fun decodePattern(text: String, key: Int): String {
            val source = text.toCharArray()
            val range = BlockRange()
            range.key = key
            val length = source.size
            val decoded = LongArray(length)
            range.index = 0
            while (range.index < source.size) {
                val position = range.index
                val current = source[range.index]
                val value = try {
                    val args = arrayOf<Any?>(current.code, range, range)
                    var method: Any? = EncodedResourceLoader.methodCache.get(1052715703)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = (EncodedResourceLoader.loadClass(
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 1353,
                            Color.alpha(0).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 17
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache.put(1052715703, method)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                decoded[position] = value xor (xorKey xor 0xd8da1f8c46d3caa8uL.toLong())
                try {
                    val args = arrayOf<Any?>(range, range)
                    var method: Any? = EncodedResourceLoader.methodCache.get(-969532677)
                    if (method == null) {
                        val first = Color.rgb(0, 0, 0) + 16777266
                        val typeChar = (View.getDefaultSize(0, 0) + 35926).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = (EncodedResourceLoader.loadClass(
                            first,
                            typeChar,
                            17 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache.put(-969532677, method)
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
            val output = CharArray(length)
            range.index = 0
            while (range.index < source.size) {
                output[range.index] = decoded[range.index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(range, range)
                    var method: Any? = EncodedResourceLoader.methodCache.get(-969532677)
                    if (method == null) {
                        val first = (ViewConfiguration.getTouchSlop() shr 8) + 50
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = (EncodedResourceLoader.loadClass(
                            first,
                            ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 35926).toChar(),
                            16 - Gravity.getAbsoluteGravity(0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache.put(-969532677, method)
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
            return String(output)
        }
    }
}
