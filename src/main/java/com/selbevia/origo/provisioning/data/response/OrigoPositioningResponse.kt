/*
 * Holds a provisioning response that Gson fills from JSON, one field per key, and renders it as
 * text in toString. The companion object builds the literal pieces that toString puts between the
 * field values. decodeString and decodeChars each write one string into slot zero of a one-element
 * array. Both reach helper methods by reflection, get each method's name from decodeName, and
 * cache each resolved Method in EncodedResourceLoader.cache under a fixed integer key, so only the
 * first call pays for the lookup. The companion's counters and tables are shared by every instance
 * and every call.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.CharPermuter
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader
import com.selvarel.stream.Span
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Method

/**
 * A data class, so equals, hashCode and copy come from these six properties; every property is a
 * var, so an instance can change after Gson fills it. Because it is Serializable, Java
 * serialization also writes synchronization and siteIds, so their runtime types must be
 * serializable too.
 */
data class OrigoPositioningResponse(

    @SerializedName("siteIds")
    var siteIds: Set<String>,

    @SerializedName("type")
    var type: String,

    @SerializedName("deviceTrackingId")
    var deviceTrackingId: String,

    @SerializedName("apiKey")
    var apiKey: String,

    @SerializedName("provisioningId")
    var provisioningId: String,

    @SerializedName("synchronization")
    var synchronization: OrigoProvisioningSynchronization

) : Serializable {
    /**
     * Replaces the generated toString: seven decoded labels alternate with the six fields in
     * declaration order, and the seventh label closes the text.
     */
    override fun toString(): String {
        // 200 is only the starting capacity; the builder grows if the fields are longer.
        val stringBuilder = StringBuilder(200)
        // The decoders return Unit and hand back their string in slot zero, so each call gets a
        // fresh one-element array that is read back and cast to String.
        val segment = arrayOfNulls<Any>(1)
        // Passes bytesText and leaves codes and chars null, so only decodeString's byte branch has
        // non-null input.
        decodeString(127 - (ViewConfiguration.getJumpTapTimeout() shr 16), null, null, "", segment)
        // intern returns the pooled instance of the decoded label; siteIds is appended through the
        // Set's own toString.
        val stringBuilder1: StringBuilder = stringBuilder.append((segment[0] as String).intern()).append(siteIds)
        val segment2 = arrayOfNulls<Any>(1)
        // decodeChars drops the first four permuted chars, so the label is the rest of its output.
        decodeChars("", 1 - View.resolveSizeAndState(0, 0, 0), segment2)
        val stringBuilder2: StringBuilder = stringBuilder1.append((segment2[0] as String).intern()).append(type)
        val segment3 = arrayOfNulls<Any>(1)
        decodeString(126 - ExpandableListView.getPackedPositionChild(0L), null, null, "", segment3)
        val stringBuilder3: StringBuilder = stringBuilder2.append((segment3[0] as String).intern()).append(deviceTrackingId)
        val segment4 = arrayOfNulls<Any>(1)
        decodeChars("", -KeyEvent.getModifierMetaStateMask().toByte(), segment4)
        val stringBuilder4: StringBuilder = stringBuilder3.append((segment4[0] as String).intern()).append(apiKey)
        val segment5 = arrayOfNulls<Any>(1)
        decodeChars("", (KeyEvent.getMaxKeyCode() shr 16) + 1, segment5)
        val stringBuilder5: StringBuilder = stringBuilder4.append((segment5[0] as String).intern()).append(provisioningId)
        val segment6 = arrayOfNulls<Any>(1)
        decodeChars("", 1 - View.MeasureSpec.getMode(0), segment6)
        // synchronization is appended through its own toString.
        val stringBuilder6: StringBuilder = stringBuilder5.append((segment6[0] as String).intern()).append(synchronization)
        val segment7 = arrayOfNulls<Any>(1)
        decodeChars("", 1 - (ViewConfiguration.getFadingEdgeLength() shr 16), segment7)
        val text = stringBuilder6.append((segment7[0] as String).intern()).toString()
        // cursorJ is never assigned in this class, so counter is 25, cursorG becomes 25, the odd
        // check skips the throw, and text is returned.
        val counter = cursorJ + 25
        cursorG = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * These fields are shared by all instances and changed during decoding; the cursor fields are
     * always kept in the range 0 to 127 by their modulo 128 updates.
     */
    companion object {
        /**
         * flagB and flagC pick decodeString's branch; no code here assigns them, so both stay true
         * and the byte branch is always taken.
         */
        private var flagB: Boolean = true
        /**
         * decodeString maps this table into a fresh copy on each call and never writes the result
         * back, so charTable keeps its starting contents.
         */
        private var charTable: CharArray? = CharArray(0)
        private var seedInt: Int = 1717511447
        private var flagC: Boolean = true
        /**
         * Used twice in decodeChars: XORed with a constant as the permutation seed, and passed
         * unchanged to the per-char reflected method.
         */
        private var longKey: Long = 3658362375093219339L
        private var cursorJ: Int = 0
        private var cursorG: Int = 1
        /**
         * Read only by decodeName, and only when it builds names longer than one byte.
         */
        private var encodedNames: ByteArray? = ByteArray(0)
        private var nameOffset: Int = 61
        private var cursorIndexA: Int = 0
        private var cursorIndexB: Int = 1

        /*
        Decodes a string from byte, char or int codes through the character table
         */
        private fun decodeString(offset: Int, codes: IntArray?, chars: String?, bytesText: String?, result: Array<Any?>) {
            // Each byte later serves as a signed index offset into the table, so negative bytes
            // are allowed as long as byte plus offset stays inside the table.
            val bytes: ByteArray? = if (bytesText != null) (bytesText as java.lang.String).getBytes("") else null
            val charCodes: CharArray? = chars?.toCharArray()
            val span = Span()
            var table: CharArray? = charTable
            if (table != null) {
                val length = table.size
                val charArray = CharArray(length)
                // Each table char goes through the reflected Int to Char method, and the mapped
                // copy replaces the local table.
                for (index in 0 until length) {
                    val charValue: Char = try {
                        // A cache miss resolves the class, names the method through decodeName,
                        // and stores it; later calls go straight to invoke.
                        var method: Any? = EncodedResourceLoader.cache.get(-2026366502)
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val cls = EncodedResourceLoader.resolveClass(
                                ExpandableListView.getPackedPositionType(0L) + 1139,
                                ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 30530).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 20
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 3, 0, name)
                            method = cls.getMethod(name[0] as String, Int::class.java)
                            EncodedResourceLoader.cache.put(-2026366502, method)
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (th: Throwable) {
                        // Method.invoke wraps exceptions thrown inside the target, so rethrowing
                        // the cause surfaces the real error, and th is used when there is no
                        // cause.
                        throw th.cause ?: th
                    }
                    charArray[index] = charValue
                }
                table = charArray
            }
            // seedShift is the reflected method's result for seedInt and is subtracted from every
            // table char code below.
            val seedShift: Int = try {
                var method: Any? = EncodedResourceLoader.cache.get(183707916)
                if (method == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val cls = EncodedResourceLoader.resolveClass(
                        TextUtils.getTrimmedLength("") + 692,
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeName(0, 0, 0, name)
                    method = cls.getMethod(name[0] as String, Int::class.java)
                    EncodedResourceLoader.cache.put(183707916, method)
                }
                (method as Method).invoke(null, seedInt) as Int
            } catch (th: Throwable) {
                throw th.cause ?: th
            }
            if (flagB) {
                val counter = cursorIndexA + 103
                cursorIndexB = counter % 128
                // span.start holds the length and span.end the output index.
                span.start = bytes!!.size
                val decoded = CharArray(span.start)
                span.end = 0
                while (span.end < span.start) {
                    // Reads the bytes in reverse order; with three bytes, output 0 uses bytes[2].
                    // The byte plus offset picks a table char, and its code minus seedShift
                    // becomes the output char.
                    decoded[span.end] = (table!![bytes[(span.start - 1) - span.end] + offset].code - seedShift).toChar()
                    // No statement in this loop changes span.end, so the loop advances only if the
                    // reflected call that receives span changes it.
                    try {
                        var method: Any? = EncodedResourceLoader.cache.get(-772263404)
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val cls = EncodedResourceLoader.resolveClass(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 1062,
                                (elapsedRealtimeNanos.compareTo(0L) + 13858).toChar(),
                                19 - View.MeasureSpec.makeMeasureSpec(0, 0)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 1, 0, name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            EncodedResourceLoader.cache.put(-772263404, method)
                        }
                        (method as Method).invoke(null, span, span)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                }
                // Returning here means the chars and codes branches run only when flagB is false.
                result[0] = String(decoded)
                return
            }
            if (flagC) {
                span.start = charCodes!!.size
                val decoded = CharArray(span.start)
                span.end = 0
                val counter = cursorIndexA + 53
                cursorIndexB = counter % 128
                while (span.end < span.start) {
                    // Same reversed walk as the byte branch, but the offset is subtracted from
                    // each char code instead of added.
                    decoded[span.end] = (table!![charCodes[(span.start - 1) - span.end].code - offset].code - seedShift).toChar()
                    try {
                        var method: Any? = EncodedResourceLoader.cache.get(-772263404)
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val cls = EncodedResourceLoader.resolveClass(
                                1060 - ExpandableListView.getPackedPositionChild(0L),
                                (13860 - zoomControlsTimeout.compareTo(0L)).toChar(),
                                19 - Gravity.getAbsoluteGravity(0, 0)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 1, 0, name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            EncodedResourceLoader.cache.put(-772263404, method)
                        }
                        (method as Method).invoke(null, span, span)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                }
                result[0] = String(decoded)
                return
            }
            // This branch increments span.end itself and does not need a reflected step.
            span.start = codes!!.size
            val decoded = CharArray(span.start)
            span.end = 0
            while (span.end < span.start) {
                decoded[span.end] = (table!![codes[(span.start - 1) - span.end] - offset].code - seedShift).toChar()
                span.end++
            }
            val text = String(decoded)
            val counter = cursorIndexA + 37
            cursorIndexB = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            result[0] = text
        }

        /*
        Decodes a string from permuted chars, skipping the four leading key chars
         */
        private fun decodeChars(text: String?, offset: Int, result: Array<Any?>) {
            var chars: CharArray? = null
            if (text != null) {
                val counter = cursorIndexB + 7
                cursorIndexA = counter % 128
                if (counter % 2 != 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                chars = text.toCharArray()
            }
            val permuter = CharPermuter()
            // permuteChars takes a seed, the chars, which stay null when text is null, and the
            // offset.
            val permuteChars: CharArray = CharPermuter.permuteChars(longKey xor 0xc4484fd203232644uL.toLong(), chars, offset)
            // The first four permuted chars act as keys: char i is XORed with char i % 4, so index
            // 5 pairs with index 1.
            permuter.lowBound = 4
            while (permuter.lowBound < permuteChars.size) {
                val counter = cursorIndexB + 35
                cursorIndexA = counter % 128
                // highBound is the position inside the payload, counted from zero after the four
                // key chars.
                permuter.highBound = permuter.lowBound - 4
                val index: Int = permuter.lowBound
                val mixed = (permuteChars[permuter.lowBound].code xor permuteChars[permuter.lowBound % 4].code).toLong()
                val position = permuter.highBound.toLong()
                val key = longKey
                val charValue: Char = try {
                    var method: Any? = EncodedResourceLoader.cache.get(276012118)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = EncodedResourceLoader.resolveClass(
                            ExpandableListView.getPackedPositionGroup(0L) + 213,
                            (57913 - TextUtils.getOffsetBefore("", 0)).toChar(),
                            26 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 9, 0, name)
                        method = cls.getMethod(name[0] as String, Long::class.java, Long::class.java, Long::class.java)
                        EncodedResourceLoader.cache.put(276012118, method)
                    }
                    (method as Method).invoke(null, mixed, position, key) as Char
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                permuteChars[index] = charValue
                // The loop never increments lowBound itself, so each step depends on this
                // reflected call with permuter.
                try {
                    var method: Any? = EncodedResourceLoader.cache.get(679598407)
                    if (method == null) {
                        method = (EncodedResourceLoader.resolveClass(
                            Color.green(0) + 1239,
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            Color.blue(0) + 17
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        EncodedResourceLoader.cache.put(679598407, method)
                    }
                    (method as Method).invoke(null, permuter, permuter)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
            }
            // Drops the four key chars; a permuted array shorter than four gives a negative count,
            // and this String constructor throws IndexOutOfBoundsException.
            result[0] = String(permuteChars, 4, permuteChars.size - 4)
        }

        /*
        Decodes a reflected member name from the encoded name bytes
         */
        private fun decodeName(first: Short, second: Short, third: Short, result: Array<Any?>) {
            // Every call passes first and third as 0, which gives position 3 and length 1, so one
            // byte is produced from second plus 108.
            var value = second + 108
            var position = 3 - first * 4
            val length = 1 - third * 2
            val source = encodedNames
            val decoded = ByteArray(length)
            // A null table lowers the starting value by length instead of failing here.
            if (source == null) {
                value += -length
            }
            var index = 0
            while (true) {
                val next = index + 1
                // toByte keeps only the low 8 bits of value.
                decoded[index] = value.toByte()
                if (next == length) {
                    // each byte becomes one char with a zero high byte
                    result[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                // position is advanced before it is read, so for first 0 the first byte read is at
                // index 4, and each byte read is subtracted from the running value; this runs only
                // when length is greater than one.
                position++
                value += -source!![position]
                index = next
            }
        }
    }
}
