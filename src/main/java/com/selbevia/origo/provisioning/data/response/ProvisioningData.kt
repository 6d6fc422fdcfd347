/*
 * Holds a Serializable pair of a GoogleWallet and an OrigoPositioningResponse, serialized with
 * Gson under the names "googleWallet" and "positioning". It offers data-class style members:
 * property accessors, component functions, copy, equals, hashCode and toString. Most members also
 * update two shared counters, branchState and branchToggle, kept in the companion object, and pick
 * a branch from their parity. toString builds its labels through the private decode routine.
 * decode resolves helper methods by reflection, using names produced by decodeName, and caches
 * them in EncodedResourceLoader.cache under fixed integer keys.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader
import com.selvarel.stream.Span
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Method

/**
 * Both constructor values are copied straight into the private backing fields, so a new instance
 * never starts with a missing wallet or positioning value.
 */
class ProvisioningData(
    googleWallet: GoogleWallet,
    origoPositioningResponse: OrigoPositioningResponse
) : Serializable {

    /**
     * This is the backing field for googleWallet; Gson reads and writes it under the name
     * "googleWallet" rather than under the property name.
     */
    @SerializedName("googleWallet")
    private var wallet: GoogleWallet = googleWallet

    /**
     * This is the backing field for origoPositioningResponse; it is serialized under the key
     * "positioning".
     */
    @SerializedName("positioning")
    private var positioning: OrigoPositioningResponse = origoPositioningResponse

    var googleWallet: GoogleWallet
        get() {
            // The step is taken from the shared counter and stored back modulo 128. For example,
            // with branchState at 0 the step is 81, branchToggle becomes 81, and the odd step
            // leads to the return of wallet.
            val step = branchState + 81
            branchToggle = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return wallet
        }
        set(value) {
            // The setter advances the counters as the getter does. On the odd path it stores the
            // value and then writes branchState from branchToggle + 49, so reads and writes keep
            // moving both counters.
            val step = branchState + 91
            branchToggle = step % 128
            if (step % 2 == 0) {
                wallet = value
                throw NullPointerException()
            }
            wallet = value
            val next = branchToggle + 49
            branchState = next % 128
        }

    var origoPositioningResponse: OrigoPositioningResponse
        get() {
            // The field is read into current before the second counter update, so the returned
            // value is the one seen at the time of the read.
            val step = branchToggle + 15
            branchState = step % 128
            val current = positioning
            val next = branchState + 79
            branchToggle = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return current
        }
        set(value) {
            // Both paths assign positioning before anything else happens, so the new value is
            // stored whichever branch runs.
            val step = branchState + 105
            branchToggle = step % 128
            if (step % 2 == 0) {
                positioning = value
                throw NullPointerException()
            }
            positioning = value
        }

    /**
     * Supports destructuring as the wallet part. branchState is read once into state, and both
     * counter updates then write branchToggle from that same snapshot.
     */
    operator fun component1(): GoogleWallet {
        val state = branchState
        val step = state + 55
        branchToggle = step % 128
        val current = wallet
        val next = state + 27
        branchToggle = next % 128
        return current
    }

    /**
     * Supports destructuring as the positioning part. Here the parity test is on next, which is
     * derived from branchToggle after it has been updated from branchState.
     */
    operator fun component2(): OrigoPositioningResponse {
        val step = branchState + 107
        branchToggle = step % 128
        val current = positioning
        val next = branchToggle + 93
        branchState = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return current
    }

    /**
     * The defaults are the current backing fields, so copy() with no arguments builds an equal new
     * instance, and each argument replaces only its own part.
     */
    fun copy(
        googleWallet: GoogleWallet = wallet,
        origoPositioningResponse: OrigoPositioningResponse = positioning
    ): ProvisioningData {
        val data = ProvisioningData(googleWallet, origoPositioningResponse)
        val step = branchState + 15
        branchToggle = step % 128
        return data
    }

    /**
     * Two objects are equal when they are the same reference, or when both fields compare equal
     * through the fields' own equals. Any non-ProvisioningData argument, null included, gives
     * false.
     */
    override fun equals(p: Any?): Boolean {
        if (this === p) {
            return true
        }
        if (p !is ProvisioningData) return false
        if (wallet != p.wallet) {
            val step = branchToggle + 77
            branchState = step % 128
            return false
        }
        if (positioning != p.positioning) {
            return false
        }
        val step = branchState + 61
        branchToggle = step % 128
        return true
    }

    override fun hashCode(): Int {
        val step = branchToggle + 119
        branchState = step % 128
        val odd = step % 2
        // The wallet hash is computed once and used by both branches.
        val hash = wallet.hashCode()
        // On the even path this is the usual 31-based combination of the two field hashes. On the
        // odd path the Int shift count is masked to its low five bits, so a shift by 36 acts as a
        // shift by 4 before the multiplication.
        return if (odd != 0) {
            (hash shl 36) * positioning.hashCode()
        } else {
            hash * 31 + positioning.hashCode()
        }
    }

    /**
     * The result is assembled as a decoded label, then the wallet, then a second decoded label,
     * then the positioning, then a third label. The fields are read once at the start, so all
     * parts come from the same snapshot.
     */
    override fun toString(): String {
        val currentWallet = wallet
        val currentPositioning = positioning
        val builder = StringBuilder(90)
        // The offset is 126 plus the sign of the uptime. Uptime after boot is positive, which
        // gives 127.
        val uptime = SystemClock.uptimeMillis()
        val firstOffset = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 126
        val first = arrayOfNulls<Any>(1)
        decode(firstOffset, null, null, "", first)
        builder.append((first[0] as String).intern()).append(currentWallet)
        // TextUtils.indexOf on an empty string finds nothing and returns -1, so this offset is 126
        // + 1 = 127.
        val secondOffset = 126 - TextUtils.indexOf("", '0', 0, 0)
        val second = arrayOfNulls<Any>(1)
        decode(secondOffset, null, null, "", second)
        builder.append((second[0] as String).intern()).append(currentPositioning)
        // Drawable.resolveOpacity returns its first argument when both arguments are the same, so
        // here it returns 0 and the offset is 127.
        val thirdOffset = 127 - Drawable.resolveOpacity(0, 0)
        val third = arrayOfNulls<Any>(1)
        decode(thirdOffset, null, null, "", third)
        val key = builder.append((third[0] as String).intern()).toString()
        val step = branchToggle + 125
        branchState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return key
    }

    companion object {

        /**
         * decodeName reads this byte source, starting at an index derived from its start argument.
         */
        private var nameBytes: ByteArray? = byteArrayOf()
        /**
         * Several callers mask this with 3 to get the first argument for decodeName. With the
         * value 254 that gives 2, and the second argument, first - 2, is then 0.
         */
        private var nameMask = 254
        private var decodeState = 0
        private var decodeToggle = 1
        /**
         * branchState and branchToggle are the shared counters stepped by the accessors and the
         * data-class members; every update keeps them modulo 128.
         */
        private var branchState = 0
        private var branchToggle = 1
        /**
         * This is passed as the single argument to a reflectively resolved method, and the Int it
         * returns is subtracted from every decoded character.
         */
        private var decodeKey = 1717511425
        /**
         * useByteInput and useCharInput choose the input that decode reads. The byte input is
         * tested first, then the char input, and the int array is used only when both flags are
         * false.
         */
        private var useCharInput = true
        private var alphabet: CharArray? = charArrayOf()
        private var useByteInput = true

        // Decodes an encoded string from one of the three inputs into out[0].
        private fun decode(offset: Int, codes: IntArray?, chars: String?, bytes: String?, out: Array<Any?>) {
            // bytes is converted with ISO-8859-1, so each char below 256 becomes exactly one byte
            // and the byte path sees the same length as the string.
            var byteData: ByteArray? = null
            if (bytes != null) {
                val step = decodeState + 83
                decodeToggle = step % 128
                if (step % 2 == 0) {
                    bytes.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                byteData = bytes.toByteArray(Charsets.ISO_8859_1)
            }
            val charData = chars?.toCharArray()
            val span = Span()
            // When alphabet is set, it is replaced for this call by a mapped copy. Each char is
            // passed through a reflected static method taking an int, and the shared alphabet
            // itself is left unchanged.
            var table = alphabet
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    val entry = table[i]
                    val mappedChar: Char
                    try {
                        val args = arrayOf<Any?>(entry.code)
                        // Resolving the method costs a class load and a lookup only on the first
                        // miss. After that, the Method stored under this key is reused.
                        var method: Any? = EncodedResourceLoader.cache.get(-2026366502)
                        if (method == null) {
                            val owner = EncodedResourceLoader.load(
                                1139 - KeyEvent.keyCodeFromString(""),
                                (30529 - android.os.Process.getGidForName("")).toChar(),
                                Color.argb(0, 0, 0, 0) + 20
                            ) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second.toShort(), second, name)
                            // The method name comes from decodeName with arguments 0 and 0, so, as
                            // in every call shown here, count is 0 and the name is one character
                            // long.
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            EncodedResourceLoader.cache.put(-2026366502, method)
                        }
                        mappedChar = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflective invocation wraps a thrown exception in
                        // InvocationTargetException, so the cause is rethrown when present and
                        // callers see the invoked method's own exception.
                        throw e.cause ?: e
                    }
                    mapped[i] = mappedChar
                }
                table = mapped
            }
            val key = decodeKey
            val keyValue: Int
            try {
                val args = arrayOf<Any?>(key)
                var method: Any? = EncodedResourceLoader.cache.get(183707916)
                if (method == null) {
                    val classId = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 692
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val owner = EncodedResourceLoader.load(
                        classId,
                        (-1 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                        20 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)
                    ) as Class<*>
                    val first: Byte = 3
                    val second = (first - 3).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first.toInt(), second.toShort(), second, name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    EncodedResourceLoader.cache.put(183707916, method)
                }
                // The decoded key is fetched once per decode call, before any input is read, and
                // then applied to every output character.
                keyValue = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useByteInput) {
                val input = byteData!!
                span.length = input.size
                val result = CharArray(span.length)
                span.index = 0
                while (span.index < span.length) {
                    // Input is read back to front. With a length of 3, index 0 reads input[2] and
                    // index 2 reads input[0]. Each byte, which is signed and therefore in the
                    // range -128 to 127, plus offset selects an alphabet entry, and the key value
                    // is subtracted from it.
                    result[span.index] =
                        (table!![input[span.length - 1 - span.index] + offset].code - keyValue).toChar()
                    // span.index is never incremented in this loop. The loop can only advance
                    // through the reflected two-argument method, which receives span as both of
                    // its arguments.
                    try {
                        val args = arrayOf<Any?>(span, span)
                        var method: Any? = EncodedResourceLoader.cache.get(-772263404)
                        if (method == null) {
                            val owner = EncodedResourceLoader.load(
                                1061 - (ViewConfiguration.getTouchSlop() shr 8),
                                (TextUtils.getOffsetBefore("", 0) + 13859).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 19
                            ) as Class<*>
                            val first = (nameMask and 3).toByte()
                            val second = (first - 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second.toShort(), second, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            EncodedResourceLoader.cache.put(-772263404, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val step = decodeToggle + 21
                    decodeState = step % 128
                }
                // The result is written to out[0] and the method returns, so the char and int
                // paths do not run after a byte decode.
                out[0] = String(result)
                return
            }
            if (useCharInput) {
                val step = decodeToggle + 29
                decodeState = step % 128
                val result: CharArray
                // The start index depends on the parity of the step. An odd step starts at 1,
                // which leaves result[0] unwritten, while an even step starts at 0.
                if (step % 2 != 0) {
                    span.length = charData!!.size
                    result = CharArray(span.length)
                    span.index = 1
                } else {
                    span.length = charData!!.size
                    result = CharArray(span.length)
                    span.index = 0
                }
                while (span.index < span.length) {
                    val loopStep = decodeState + 75
                    decodeToggle = loopStep % 128
                    // When loopStep is even, the character is computed by division and unsigned
                    // shifts instead of the reverse lookup, and continue skips the
                    // subtraction-based computation for that pass.
                    if (loopStep % 2 == 0) {
                        result[span.index] =
                            (table!![charData[span.length / span.index].code ushr offset].code ushr keyValue).toChar()
                        try {
                            val args = arrayOf<Any?>(span, span)
                            var method: Any? = EncodedResourceLoader.cache.get(-772263404)
                            if (method == null) {
                                val classId = AndroidCharacter.getMirror('0').code + 1013
                                val maxVolume = AudioTrack.getMaxVolume()
                                val owner = EncodedResourceLoader.load(
                                    classId,
                                    ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 13858).toChar(),
                                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 19
                                ) as Class<*>
                                val first = (nameMask and 3).toByte()
                                val second = (first - 2).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeName(first.toInt(), second.toShort(), second, name)
                                method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                EncodedResourceLoader.cache.put(-772263404, method)
                            }
                            (method as Method).invoke(null, *args)
                            continue
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // This mirrors the byte path: the chars are read in reverse order, the offset
                    // is subtracted to index the table, and then the key value is subtracted.
                    result[span.index] =
                        (table!![charData[span.length - 1 - span.index].code - offset].code - keyValue).toChar()
                    try {
                        val args = arrayOf<Any?>(span, span)
                        var method: Any? = EncodedResourceLoader.cache.get(-772263404)
                        if (method == null) {
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = EncodedResourceLoader.load(
                                1062 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1),
                                (13860 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                18 - TextUtils.lastIndexOf("", '0')
                            ) as Class<*>
                            val first = (nameMask and 3).toByte()
                            val second = (first - 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second.toShort(), second, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            EncodedResourceLoader.cache.put(-772263404, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The text is built before the final parity check, and out[0] is written only on
                // the odd path.
                val text = String(result)
                val endStep = decodeState + 97
                decodeToggle = endStep % 128
                if (endStep % 2 == 0) {
                    throw NullPointerException()
                }
                out[0] = text
                return
            }
            // This is the int-array path. It has the same reverse indexing as the others, but this
            // loop advances next by itself instead of relying on a reflected call.
            var next = 0
            span.length = codes!!.size
            val result = CharArray(span.length)
            while (true) {
                span.index = next
                if (span.index >= span.length) {
                    break
                }
                val step = decodeToggle + 23
                decodeState = step % 128
                // The offset is subtracted from each code before the table lookup, so a code below
                // the offset would give a negative index.
                result[span.index] =
                    (table!![codes[span.length - 1 - span.index] - offset].code - keyValue).toChar()
                next = span.index + 1
            }
            out[0] = String(result)
        }

        // Builds a reflective member name from nameBytes into out[0].
        private fun decodeName(base: Int, count: Short, start: Byte, out: Array<Any?>) {
            // The source index starts at 4 plus twice start. The output length is 1 - count * 4,
            // so a count of 0 yields a single byte, and each step below 0 adds four more bytes.
            var index = start * 2 + 4
            val length = count * 4
            val source = nameBytes
            // The first output byte is 111 minus base. Each later byte is the previous value minus
            // the next source byte.
            var value = 111 - base
            val result = ByteArray(1 - length)
            val last = 0 - length
            var position = -1
            // When no source bytes exist, the first value becomes the current index plus -last
            // instead, and index is advanced past it.
            if (source == null) {
                value = index++ + -last
            }
            while (true) {
                position++
                result[position] = value.toByte()
                // position reaches last after 1 - count * 4 bytes have been written. The loop
                // stops there, before it would read source again.
                if (position == last) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                    return
                }
                // Source bytes are read one at a time from the running index, which must stay
                // within nameBytes for every byte after the first.
                val step = source!![index]
                index++
                value += -step
            }
        }
    }
}
