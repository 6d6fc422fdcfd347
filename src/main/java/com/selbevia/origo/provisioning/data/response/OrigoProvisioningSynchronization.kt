/*
 * Holds a set of synchronization settings read through Gson, and builds a labelled text form of
 * them in which each label is rebuilt at run time instead of being stored as a literal. toString
 * calls decodeString six times, appending one field after each of the first five labels.
 * decodeString reads the companion's tables (byteData, shortData) and keys (seed, offsetKey,
 * intKey). It reaches helper methods in EncodedResourceLoader through reflection and keeps each
 * Method in EncodedResourceLoader.cache under a fixed int key, so each lookup runs once.
 * decodeName builds those helper method names from nameConfig, which the companion's init block
 * sets before any decode runs.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.DelimitedToken
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Method

/**
 * Each SerializedName value is the JSON key for its property, so renaming a Kotlin property leaves
 * the mapping unchanged. All five are var, so the generated equals and hashCode follow later
 * changes to them.
 */
data class OrigoProvisioningSynchronization(
    @SerializedName("type") var syncType: String,
    @SerializedName("readInterval") var readInterval: Long,
    @SerializedName("frequency") var frequency: Long,
    @SerializedName("retryAttempt") var retryAttempt: Int,
    @SerializedName("retryInterval") var retryInterval: Long
) : Serializable {
    /**
     * Replaces the data class's generated toString. The six decodeString calls differ only in
     * their arguments, which come from framework calls with constant inputs.
     */
    override fun toString(): String {
        val builder = StringBuilder(188)
        // complexToFraction of a zero value yields 0, so the sign expression is 0 and tableKey is
        // -1371556178. In the same call, getPackedPositionChild(0L) is -1, so shift is 0.
        // resolveOpacity(0, 0) returns 0, so mask is -117.
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val firstPart = arrayOfNulls<Any>(1)
        decodeString(
            (-1 - ExpandableListView.getPackedPositionChild(0L)).toShort(),
            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) - 1371556178,
            (-117 - Drawable.resolveOpacity(0, 0)).toByte(),
            Color.blue(0) - 5,
            854943168 - Color.alpha(0),
            firstPart
        )
        // decodeString always stores a String in out[0], so the cast holds. intern returns the
        // pooled copy of the label.
        builder.append((firstPart[0] as String).intern()).append(syncType)

        // A positive uptime makes the sign 1, so shift becomes 0. Edge slop shifted right by 16 is
        // 0 for small slop values.
        val uptimeMillis = SystemClock.uptimeMillis()
        val secondPart = arrayOfNulls<Any>(1)
        decodeString(
            ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toShort(),
            (ViewConfiguration.getEdgeSlop() shr 16) - 1371556213,
            (105 - KeyEvent.normalizeMetaState(0)).toByte(),
            View.MeasureSpec.getSize(0) - 5,
            TextUtils.getOffsetAfter("", 0) + 854943210,
            secondPart
        )
        builder.append((secondPart[0] as String).intern()).append(readInterval)

        val thirdPart = arrayOfNulls<Any>(1)
        decodeString(
            Color.green(0).toShort(),
            ImageFormat.getBitsPerPixel(0) - 1371556212,
            (TextUtils.indexOf("", "", 0) - 13).toByte(),
            (android.os.Process.myTid() shr 22) - 5,
            854943225 - (KeyEvent.getMaxKeyCode() shr 16),
            thirdPart
        )
        builder.append((thirdPart[0] as String).intern()).append(frequency)

        // Both float calls return 0 for a zero input, so tableKey here is -1371556213 and mask is
        // -4.
        val secondFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val complexFloat = TypedValue.complexToFloat(0)
        val fourthPart = arrayOfNulls<Any>(1)
        decodeString(
            (KeyEvent.getModifierMetaStateMask().toByte() + 1).toShort(),
            -1371556213 - (if (secondFraction > 0.0f) 1 else if (secondFraction == 0.0f) 0 else -1),
            (-4 - (if (complexFloat > 0.0f) 1 else if (complexFloat == 0.0f) 0 else -1)).toByte(),
            -5 - KeyEvent.normalizeMetaState(0),
            854943237 - (ViewConfiguration.getEdgeSlop() shr 16),
            fourthPart
        )
        builder.append((fourthPart[0] as String).intern()).append(retryAttempt)

        // getMaxVolume returns 1.0f, so the sign is 1 and mask becomes -64.
        val maxVolume = AudioTrack.getMaxVolume()
        val fifthPart = arrayOfNulls<Any>(1)
        // Color.rgb(0, 0, 0) is -16777216 (opaque black), so lengthIndex is -16777216 + 16777211 =
        // -5, the same value as in the other calls.
        decodeString(
            (ViewConfiguration.getJumpTapTimeout() shr 16).toShort(),
            -1371556213 - ExpandableListView.getPackedPositionType(0L),
            (-63 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte(),
            Color.rgb(0, 0, 0) + 16777211,
            View.resolveSizeAndState(0, 0, 0) + 854943252,
            fifthPart
        )
        builder.append((fifthPart[0] as String).intern()).append(retryInterval)

        val sixthPart = arrayOfNulls<Any>(1)
        decodeString(
            (ViewConfiguration.getWindowTouchSlop() shr 8).toShort(),
            TextUtils.getCapsMode("", 0, 0) - 1371556216,
            (105 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toByte(),
            -5 - (ViewConfiguration.getEdgeSlop() shr 16),
            854943268 - View.MeasureSpec.makeMeasureSpec(0, 0),
            sixthPart
        )
        // The sixth label closes the text, and no field follows it.
        return builder.append((sixthPart[0] as String).intern()).toString()
    }

    companion object {
        /**
         * Values are XORed with this key and then cut to Int, Byte or Short. Because of that cut,
         * only its low 32, 8 or 16 bits affect any result.
         */
        private const val MASK = -0x2c823d3eaef9c0bbL

        private var nameConfig: ByteArray? = null
        private var nameOffset = 0
        private var shortData: ShortArray? = null
        /**
         * seed feeds the first length lookup, and in the table branch it is also XORed with MASK
         * and added to the length read from the table.
         */
        private var seed = 1359363905
        private var offsetKey = -1676892923
        private var byteData: ByteArray? = byteArrayOf()
        private var intKey = 13006564

        /**
         * Runs when the companion is first used, so nameConfig is set before any decodeName call.
         */
        init {
            initNames()
        }

        private fun initNames() {
            nameConfig = byteArrayOf()
            nameOffset = 167
        }

        // Rebuilds a string from the encoded tables; the result is stored in out[0].
        private fun decodeString(
            shift: Short,
            tableKey: Int,
            mask: Byte,
            lengthIndex: Int,
            startIndex: Int,
            out: Array<Any?>
        ) {
            // token is the shared cursor: index walks the table backwards, current and previous
            // carry characters, and count tracks how many have been produced.
            val token = DelimitedToken()
            val builder = StringBuilder()
            val lengthSeed = seed
            var length: Int
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthSeed
                args[0] = lengthIndex
                // Key -1649818114 is used at both lookup sites. Whichever runs first stores the
                // (int, int) method, and later calls reuse it.
                var method = EncodedResourceLoader.cache[-1649818114]
                if (method == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val type = EncodedResourceLoader.loadClass(
                        1199 - (ViewConfiguration.getTouchSlop() shr 8),
                        View.getDefaultSize(0, 0).toChar(),
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 19
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first - 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    // With count 0, decodeName writes a single byte of 118 minus base and returns
                    // without reading nameConfig.
                    decodeName(first.toInt(), second.toShort(), (second + 1).toByte(), name)
                    method = type.getMethod(
                        name[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    EncodedResourceLoader.cache[-1649818114] = method
                }
                // Static call (null receiver) with lengthIndex and seed; the Int it returns is the
                // character count, or -1 to select the table branch.
                length = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the helper's exception in InvocationTargetException;
                // rethrowing the cause surfaces the helper's own exception, and a failure without
                // a cause is rethrown unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Only a length of exactly -1 enters the table branch; any other value is used
            // directly as the count.
            val tableMode = if (length == -1) 1 else 0
            if (tableMode != 0) {
                var table = byteData
                if (table != null) {
                    val size = table.size
                    // Builds a decoded copy of byteData, one byte at a time, through the
                    // single-int helper under key 1171720152. byteData itself is never changed
                    // here.
                    val decodedTable = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val value = table[index]
                        var decoded: Byte
                        try {
                            val args = arrayOf<Any?>(value.toInt())
                            var method = EncodedResourceLoader.cache[1171720152]
                            if (method == null) {
                                val type = EncodedResourceLoader.loadClass(
                                    Drawable.resolveOpacity(0, 0) + 346,
                                    (54151 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                                    View.MeasureSpec.getSize(0) + 27
                                ) as Class<*>
                                val marker: Byte = -1
                                val name = arrayOfNulls<Any>(1)
                                decodeName(51, marker.toShort(), (marker + 1).toByte(), name)
                                method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                EncodedResourceLoader.cache[1171720152] = method
                            }
                            decoded = (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decodedTable[index] = decoded
                        index++
                    }
                    table = decodedTable
                }
                // table is null only when byteData was null, so this picks byteData when present
                // and otherwise falls back to shortData.
                if (table != null) {
                    val source = byteData
                    val positionKey = offsetKey
                    var position: Int
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = positionKey
                        args[0] = startIndex
                        var method = EncodedResourceLoader.cache[-1649818114]
                        if (method == null) {
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val type = EncodedResourceLoader.loadClass(
                                1198 - ImageFormat.getBitsPerPixel(0),
                                TextUtils.getCapsMode("", 0, 0).toChar(),
                                21 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                            ) as Class<*>
                            val first: Byte = 0
                            val second = (first - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second.toShort(), (second + 1).toByte(), name)
                            method = type.getMethod(
                                name[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            EncodedResourceLoader.cache[-1649818114] = method
                        }
                        position = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // Takes the low byte of the stored value XOR MASK and adds the low 32 bits of
                    // seed XOR MASK, then cuts the sum to a byte, so length ends in -128..127.
                    length = ((source!![position].toLong() xor MASK).toInt().toByte() +
                            (seed.toLong() xor MASK).toInt()).toByte().toInt()
                } else {
                    // shortData path: the index is startIndex plus offsetKey XOR MASK, and the sum
                    // is cut to a short. A null shortData throws here.
                    length = ((shortData!![startIndex + (offsetKey.toLong() xor MASK).toInt()].toLong() xor MASK)
                        .toInt().toShort() + (seed.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding, so out[0] becomes an empty string.
            if (length > 0) {
                // The walk starts near the end of the encoded run and moves backwards. The table
                // branch starts one slot further along.
                val start = startIndex + length - 2 + (offsetKey.toLong() xor MASK).toInt()
                token.index = start + (if (tableMode != 0) 1 else 0)
                val charKey = intKey
                var result: Any?
                try {
                    // The helper receives token, tableKey, intKey and builder. Its result is cast
                    // to StringBuilder, and token.current after the call is appended as the first
                    // character.
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = charKey
                    args[1] = tableKey
                    args[0] = token
                    var method = EncodedResourceLoader.cache[-986246764]
                    if (method == null) {
                        val type = EncodedResourceLoader.loadClass(
                            Color.rgb(0, 0, 0) + 16778257,
                            (40755 - KeyEvent.normalizeMetaState(0)).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 20
                        ) as Class<*>
                        val marker: Byte = -1
                        val name = arrayOfNulls<Any>(1)
                        decodeName(50, marker.toShort(), (marker + 1).toByte(), name)
                        method = type.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        EncodedResourceLoader.cache[-986246764] = method
                    }
                    result = (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (result as StringBuilder).append(token.current)
                token.previous = token.current
                // A second copy, XORed with MASK, is made; only whether it is null decides
                // useBytes.
                var table = byteData
                if (table != null) {
                    val size = table.size
                    val decodedTable = ByteArray(size)
                    for (index in 0 until size) {
                        decodedTable[index] = (table[index].toLong() xor MASK).toInt().toByte()
                    }
                    table = decodedTable
                }
                val useBytes = if (table != null) 1 else 0
                // count starts at 1 because the first character is already appended, so the loop
                // adds length - 1 more.
                token.count = 1
                while (token.count < length) {
                    if (useBytes != 0) {
                        // Each character is the previous code plus (value + shift, cut to a byte)
                        // XOR mask. For example, previous 65, value 10, shift 0 and mask 5 give 10
                        // xor 5 = 15, and 65 + 15 = 80.
                        val value = (byteData!![token.index--].toLong() xor MASK).toInt().toByte()
                        token.current = (token.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortData!![token.index--].toLong() xor MASK).toInt().toShort()
                        token.current = (token.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(token.current)
                    token.previous = token.current
                    token.count++
                }
            }
            // out[0] is always set, to an empty string when nothing was decoded.
            out[0] = builder.toString()
        }

        // Builds a method name from nameConfig; the result is stored in out[0].
        private fun decodeName(base: Int, offset: Short, count: Byte, out: Array<Any?>) {
            // Each output byte is a running sum: it starts at 118 minus base and, on each step
            // after the first, adds the next nameConfig byte.
            var value = 118 - base
            // result holds count * 3 + 1 bytes, so count 0 yields one byte.
            val last = count * 3
            val source = nameConfig
            var cursor = offset + 4
            val result = ByteArray(last + 1)
            var index = -1
            // Without nameConfig, the starting value becomes cursor plus last instead.
            if (source == null) {
                value = cursor + last
            }
            while (true) {
                index++
                cursor++
                result[index] = value.toByte()
                if (index == last) {
                    // The hibyte-0 String constructor maps each byte to the char 0..255 with the
                    // same unsigned value.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                // Reached only when count is above 0. The first read is at offset + 5 because
                // cursor starts at offset + 4 and advances before each write.
                value += source!![cursor]
            }
        }
    }
}
