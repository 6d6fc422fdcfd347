/*
 * Formats a Date with a SimpleDateFormat pattern that decodeString builds at call time from
 * keyChars. formatDate derives a key char, start index and length from platform configuration
 * calls and passes them on. decodeString uses a Checksum2 as the loop position for two passes. The
 * first pass mixes each source char through two methods resolved by reflection, and the second
 * narrows the mixed longs back to chars. Those methods are looked up once through
 * EncodedResourceLoader and kept in its methodCache under fixed integer keys. Their names come
 * from decodeMethodName, which reads encodedBytes and seed, so initEncodedBytes must run first, as
 * the init block ensures.
 */
package com.selbevia.origo.codec

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.Checksum2
import com.e.c.loader.EncodedResourceLoader
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date

object DateFormats {

    /**
     * Delta bytes read by decodeMethodName. It is null only until initEncodedBytes runs, and a
     * null value sends decodeMethodName down its alternate start branch.
     */
    private var encodedBytes: ByteArray? = null

    /**
     * Ends up 0x1F after the init block, and its low bit (1) becomes the base byte when the
     * position-advancing method's name is built.
     */
    private var seed: Int = 0

    /**
     * Runs in textual order with the property initializers, so seed and encodedBytes are set here
     * before the fields declared below get their initial values.
     */
    init {
        seed = 0
        initEncodedBytes()
    }

    /**
     * Step counters that each use advances by a constant modulo 128. stateB and roundOut are
     * written but never feed the decoded text.
     */
    private var stateA: Int = 0
    private var stateB: Int = 1
    private var roundOut: Int = 0
    private var roundIn: Int = 1
    /**
     * Source chars for decodeString, read from index segment + position for count entries.
     */
    private var keyChars: CharArray = charArrayOf()
    /**
     * Passed unchanged as the third argument to the per-char mixer.
     */
    private var charKey: Long = -8686559205534509681L

    @JvmStatic
    fun formatDate(date: Date): String {
        2 % 2
        // For a touch slop below 256 the shift yields 0, so key is 59155. start is likewise 0 for
        // any fling velocity under 65536.
        val key: Char = (59155 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
        val start: Int = ViewConfiguration.getMinimumFlingVelocity() shr 16
        // Packed position 0 has type 0, so length is 18.
        val length: Int = 18 - ExpandableListView.getPackedPositionType(0L)
        val decoded: Array<Any?> = arrayOfNulls<Any>(1)
        decodeString(key, start, length, decoded)
        // Interned so repeated calls share one String instance for the pattern. The
        // SimpleDateFormat is built with the default locale.
        val pattern: String = (decoded[0] as String).intern()
        val result: String = SimpleDateFormat(pattern).format(date)
        // roundIn is never reassigned in this object, so step is 54, which is even, and the
        // formatted result is returned.
        val step: Int = roundIn + 53
        roundOut = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Writes its String into result[0] instead of returning it, so callers pass a one-slot array
     * and read slot 0 afterwards.
     */
    private fun decodeString(
        key: Char,
        segment: Int,
        count: Int,
        result: Array<Any?>
    ) {
        2 % 2
        // Checksum2.position is the loop index for both passes. Only the reflective advance call
        // moves it, so a failing lookup ends the loop with an exception rather than skipping a
        // char.
        val checksum2: Checksum2 = Checksum2()
        val longBuf: LongArray = LongArray(count)

        // First pass: every key char is mixed through reflectively resolved helpers.
        checksum2.position = 0
        while (checksum2.position < count) {
            val s1: Int = stateA + 67
            stateB = s1 % 128
            s1 % 2
            // slot is read before the advance call, so the mixed value lands at this iteration's
            // index.
            val slot: Int = checksum2.position
            val charAt: Char = keyChars[segment + checksum2.position]
            val ascii: Long = try {
                val args = arrayOf<Any?>(charAt.code)
                // Resolved on first use and cached under -719734517, so later iterations and later
                // calls skip the class load and the name decoding.
                var method: Any? = EncodedResourceLoader.methodCache.get(-719734517)
                if (method == null) {
                    // Thread priority lies in -20..19, so (priority + 20) shr 6 is 0 and classId
                    // is 923. With a positive elapsedRealtime, sign is 1 and the char argument is
                    // 0.
                    val classId: Int = 923 - ((Process.getThreadPriority(0) + 20) shr 6)
                    val elapsedRealtime: Long = SystemClock.elapsedRealtime()
                    val sign: Int = if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1
                    val owner = EncodedResourceLoader.loadClass(
                        classId,
                        (sign - 1).toChar(),
                        19 - KeyEvent.getModifierMetaStateMask().toByte()
                    ) as Class<*>
                    val base: Byte = 0
                    val next: Byte = base
                    val name = arrayOfNulls<Any>(1)
                    // base 0 and length 0 make decodeMethodName return a one-char name with code
                    // 100.
                    decodeMethodName(base, next.toShort(), next, name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    EncodedResourceLoader.methodCache.put(-719734517, method)
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                // Unwraps the reflection wrapper so the caller sees the exception thrown inside
                // the invoked method, and falls back to the wrapper itself when it has no cause.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val position: Long = checksum2.position.toLong()
            val xorKey: Long = charKey
            // Combines the looked-up value, the position, charKey and key.code into one Long for
            // this slot.
            val mixed: Long = try {
                val args = arrayOfNulls<Any>(4)
                args[3] = key.code
                args[2] = xorKey
                args[1] = position
                args[0] = ascii
                var method: Any? = EncodedResourceLoader.methodCache.get(-1040197129)
                if (method == null) {
                    method = (EncodedResourceLoader.loadClass(
                        ViewConfiguration.getFadingEdgeLength() shr 16,
                        ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 13594).toChar(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 17
                    ) as Class<*>).getMethod(
                        "",
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    EncodedResourceLoader.methodCache.put(-1040197129, method)
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longBuf[slot] = mixed

            // Advances the shared position counter.
            try {
                // The same cache key, -1536256189, is used in the second pass, so whichever pass
                // resolves it first serves the other.
                val args = arrayOfNulls<Any>(2)
                args[1] = checksum2
                args[0] = checksum2
                var method: Any? = EncodedResourceLoader.methodCache.get(-1536256189)
                if (method == null) {
                    // getBitsPerPixel of format 0 returns -1, giving classId 1139, the same value
                    // the second pass computes as 0 + 1139.
                    val classId: Int = ImageFormat.getBitsPerPixel(0) + 1140
                    val complexToFloat: Float = TypedValue.complexToFloat(0)
                    val sign: Int = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
                    val owner = EncodedResourceLoader.loadClass(
                        classId,
                        (sign + 30530).toChar(),
                        20 - Color.alpha(0)
                    ) as Class<*>
                    // seed is 0x1F after init, so base is 1 and next is 0. That gives a one-char
                    // name with code 103.
                    val base: Byte = (seed and 1).toByte()
                    val next: Byte = (base - 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(base, next.toShort(), next, name)
                    method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    EncodedResourceLoader.methodCache.put(-1536256189, method)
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

        // Second pass: narrow the mixed values to chars.
        val output: CharArray = CharArray(count)
        // Reset so the second pass reads longBuf from index 0.
        checksum2.position = 0
        while (checksum2.position < count) {
            val s2: Int = stateA + 45
            stateB = s2 % 128
            s2 % 2
            // toInt().toChar() keeps only the low 16 bits of each mixed Long.
            output[checksum2.position] = longBuf[checksum2.position].toInt().toChar()
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = checksum2
                args[0] = checksum2
                var method: Any? = EncodedResourceLoader.methodCache.get(-1536256189)
                if (method == null) {
                    val owner = EncodedResourceLoader.loadClass(
                        Color.argb(0, 0, 0, 0) + 1139,
                        (Process.getGidForName("") + 30531).toChar(),
                        20 - Color.argb(0, 0, 0, 0)
                    ) as Class<*>
                    val base: Byte = (seed and 1).toByte()
                    val next: Byte = (base - 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(base, next.toShort(), next, name)
                    method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    EncodedResourceLoader.methodCache.put(-1536256189, method)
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

        // Built only after both passes finish, so an exception part-way leaves result[0] unset.
        val text: String = String(output)
        val s3: Int = stateA + 7
        stateB = s3 % 128
        s3 % 2
        result[0] = text
    }

    /**
     * Builds a name that starts from base * 3 + 100 and adds successive bytes of encodedBytes as
     * deltas from index pos. Every caller passes length 0, so span and last are 0, out holds one
     * byte and the loop returns on its first pass.
     */
    private fun decodeMethodName(base: Byte, length: Short, offset: Byte, result: Array<Any?>) {
        val source: ByteArray? = encodedBytes
        val span: Int = length * 2
        var value: Int = base * 3 + 100
        var pos: Int = 4 - offset * 4
        val out: ByteArray = ByteArray(1 - span)
        val last: Int = 0 - span
        var i: Int
        // Taken only while encodedBytes is still null, and it restarts value from pos + last.
        if (source == null) {
            val start: Int = pos
            pos++
            value = start + last
            i = 0
        } else {
            i = 0
        }
        while (true) {
            out[i] = value.toByte()
            val next: Int = i + 1
            if (i == last) {
                // Each byte becomes one char with a zero high byte.
                result[0] = String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                return
            }
            // Reached only when more than one byte is written. Each signed delta accumulates into
            // value.
            val delta: Byte = source!![pos]
            pos++
            value += delta
            i = next
        }
    }

    /**
     * Makes encodedBytes non-null so decodeMethodName takes its normal branch, and sets the seed
     * whose low bit picks the advance method's name.
     */
    private fun initEncodedBytes() {
        encodedBytes = byteArrayOf()
        seed = 0x1F
    }
}
