/*
 * Hashes strings to lowercase hex and turns byte arrays into text, with the charset and digest
 * algorithm names rebuilt at call time by decodeString. decodeString first maps its keyChars table
 * through one char mapper resolved by reflection, then gets a shift from key through another. It
 * then walks the input from its last element to its first, looking each value up in the table and
 * subtracting the shift. useTable and useCharset choose whether bytes, text chars or int codes are
 * read. Reflective methods are found once through EncodedResourceLoader and kept in its
 * methodCache, and decodeMethodName forms their names from encodedBytes, which initEncodedBytes
 * sets before first use.
 */
package com.selbevia.origo.codec

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.common.tools.HexUtils
import com.selvarel.stream.Span
import com.e.c.loader.EncodedResourceLoader
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

object HashCodec {

    /**
     * Delta bytes for decodeMethodName, non-null once the init block has run.
     */
    private var encodedBytes: ByteArray? = null

    private var seed: Int = 0

    init {
        initEncodedBytes()
    }

    /**
     * Step counters advanced by constants modulo 128. index and counter are also read and written
     * by the public methods.
     */
    private var stateA: Int = 0
    private var stateB: Int = 1
    private var index: Int = 0
    private var counter: Int = 1
    /**
     * Argument to the reflective call that yields shift, the amount subtracted from every table
     * char.
     */
    private var key: Int = 1717511548
    /**
     * Branch flags read in order by decodeString. useTable is checked first and, when true,
     * returns before useCharset is read.
     */
    private var useCharset: Boolean = true
    /**
     * Lookup table indexed by input value plus or minus offset. decodeString replaces its local
     * copy with the mapped chars before any lookup.
     */
    private var keyChars: CharArray? = charArrayOf()
    private var useTable: Boolean = true

    /**
     * Encodes input with the decoded charset, digests it with the decoded algorithm name and
     * returns the digest as lowercase hex. Any exception from those steps is wrapped in
     * RuntimeException.
     */
    @JvmStatic
    fun hashHex(input: String): String {
        2 % 2
        val step: Int = counter + 5
        index = step % 128
        step % 2
        val hex: String = try {
            val charsetName = arrayOfNulls<Any>(1)
            // Color.red(0) is 0, so the offset is 127. decodeText and decodeBytesText reach the
            // same 127 with the same other arguments, so all three read the same charset name.
            decodeString(127 - Color.red(0), null, null, "", charsetName)
            val charset = Charset.forName((charsetName[0] as String).intern())
            val bytes = input.toByteArray(charset)
            val algorithmName = arrayOfNulls<Any>(1)
            decodeString(127 - TextUtils.indexOf("", "", 0), null, null, "", algorithmName)
            // digest(bytes) hashes the whole array in one step and returns a new byte array whose
            // length is fixed by the algorithm.
            val digest = MessageDigest.getInstance((algorithmName[0] as String).intern()).digest(bytes)
            HexUtils.toHex(digest).lowercase(Locale.getDefault())
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        val next: Int = counter + 119
        index = next % 128
        if (next % 2 != 0) {
            82 / 0
        }
        return hex
    }

    /**
     * Reads input as text in the charset decoded with offset 127, since tap timeouts below 65536
     * shift to 0.
     */
    @JvmStatic
    fun decodeText(input: ByteArray): String {
        2 % 2
        val charsetName = arrayOfNulls<Any>(1)
        decodeString((ViewConfiguration.getTapTimeout() shr 16) + 127, null, null, "", charsetName)
        val charset = Charset.forName((charsetName[0] as String).intern())
        val text = String(input, charset)
        val step: Int = counter + 35
        index = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * Same conversion as decodeText, with offset 127 from MeasureSpec.getSize(0). It also sets
     * counter from index, which changes the step values the other public methods compute next.
     */
    @JvmStatic
    fun decodeBytesText(bytes: ByteArray): String {
        2 % 2
        val charsetName = arrayOfNulls<Any>(1)
        decodeString(127 - View.MeasureSpec.getSize(0), null, null, "", charsetName)
        val charset = Charset.forName((charsetName[0] as String).intern())
        val text = String(bytes, charset)
        val step: Int = index + 51
        counter = step % 128
        step % 2
        return text
    }

    /**
     * Fills result[0] with the decoded String. Every branch reads its input from the last element
     * to the first, so output index 0 comes from the final input element.
     */
    private fun decodeString(offset: Int, codes: IntArray?, text: String?, raw: String?, result: Array<Any?>) {
        var source: Any? = raw
        2 % 2
        if (raw != null) {
            source = (raw as java.lang.String).getBytes("")
            val rawStep: Int = stateA + 1
            stateB = rawStep % 128
            rawStep % 2
        }
        val bytes: ByteArray? = source as ByteArray?
        val chars: CharArray? = text?.toCharArray()
        val span: Span = Span()
        // table starts as keyChars and is replaced below by the mapped copy, while keyChars itself
        // is left unchanged.
        var table: CharArray? = keyChars

        // Translate the key table through a reflectively resolved mapper.
        if (table != null) {
            val tableStep: Int = stateB + 59
            stateA = tableStep % 128
            tableStep % 2
            val length: Int = table.size
            val mapped = CharArray(length)
            for (i in 0 until length) {
                val c: Char = table[i]
                val charValue: Char = try {
                    val args = arrayOf<Any?>(c.code)
                    // Cached under -2026366502, so the class load and name decoding happen only
                    // for the first char of the first call.
                    var method: Any? = EncodedResourceLoader.methodCache.get(-2026366502)
                    if (method == null) {
                        val classId: Int = 1139 - TextUtils.indexOf("", "")
                        val classKey: Char = (30530 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                        // Packed child position (0, 0) has the type bit in the sign position, so
                        // it is negative, sign is -1 and the length argument is 20. classKey is
                        // 30530 for pressed-state durations below 65536.
                        val packedPositionForChild: Long = ExpandableListView.getPackedPositionForChild(0, 0)
                        val sign: Int = if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1
                        val owner = EncodedResourceLoader.loadClass(classId, classKey, 19 - sign) as Class<*>
                        val base: Byte = 0
                        val next: Byte = base
                        val name = arrayOfNulls<Any>(1)
                        // base 0 with length 0 yields a one-char name with code 111.
                        decodeMethodName(base, next.toShort(), next.toInt(), name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        EncodedResourceLoader.methodCache.put(-2026366502, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Rethrows the invoked method's own exception instead of the reflection
                    // wrapper when a cause is present.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                mapped[i] = charValue
            }
            table = mapped
        }

        val keyValue: Int = key
        // Computed once per call from key and subtracted from every output char.
        val shift: Int = try {
            val args = arrayOf<Any?>(keyValue)
            var method: Any? = EncodedResourceLoader.methodCache.get(183707916)
            if (method == null) {
                // A MeasureSpec of 0 has mode 0, so classId is 692. The shifted slop and timeout
                // give char 0 and length 19 for values below 65536.
                val owner = EncodedResourceLoader.loadClass(
                    692 - View.MeasureSpec.getMode(0),
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19
                ) as Class<*>
                // base 3 with length 0 gives a one-char name with code 108.
                val base: Byte = 3
                val next: Byte = (base - 3).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeMethodName(base, next.toShort(), next.toInt(), name)
                method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                EncodedResourceLoader.methodCache.put(183707916, method)
            }
            (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        if (useTable) {
            // span.length fixes both the loop bound and the reverse index. For 3 bytes, position 0
            // reads bytes[2] and position 2 reads bytes[0].
            span.length = bytes!!.size
            val out = CharArray(span.length)
            span.position = 0
            while (span.position < span.length) {
                val loopStep: Int = stateA + 65
                stateB = loopStep % 128
                loopStep % 2
                // Bytes are signed, so the value added to offset lies in -128..127, and with
                // offset 127 a zero byte reads table[127]. The char code minus shift is then
                // narrowed to a Char.
                out[span.position] = (table!![bytes[span.length - 1 - span.position] + offset].code - shift).toChar()
                // Advances the span position.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = span
                    args[0] = span
                    // Same cache key as the useCharset branch, so either branch's first lookup
                    // serves both.
                    var method: Any? = EncodedResourceLoader.methodCache.get(-772263404)
                    if (method == null) {
                        // getPackedPositionForGroup(0) is 0, so sign is 0 and the class id is
                        // 1061.
                        val packedPositionForGroup: Long = ExpandableListView.getPackedPositionForGroup(0)
                        val sign: Int = if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1
                        val owner = EncodedResourceLoader.loadClass(
                            1061 - sign,
                            (13858 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            TextUtils.indexOf("", "", 0) + 19
                        ) as Class<*>
                        // base 2 with length 0 gives a one-char name with code 109.
                        val base: Byte = 2
                        val next: Byte = (base - 2).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(base, next.toShort(), next.toInt(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache.put(-772263404, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Counter update after each advance. It does not touch span or out.
                val afterStep: Int = stateA + 5
                stateB = afterStep % 128
                afterStep % 2
            }
            result[0] = String(out)
            return
        }

        // Reached only when useTable is false. It reads text chars and subtracts offset from each
        // code, whereas the byte branch adds it.
        if (useCharset) {
            span.length = chars!!.size
            val out = CharArray(span.length)
            span.position = 0
            while (span.position < span.length) {
                out[span.position] = (table!![chars[span.length - 1 - span.position].code - offset].code - shift).toChar()
                // Advances the span position.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = span
                    args[0] = span
                    var method: Any? = EncodedResourceLoader.methodCache.get(-772263404)
                    if (method == null) {
                        // getPackedPositionGroup(0L) is 0, so the char argument is 13859. Scroll
                        // bar sizes below 256 shift to 0, giving length 19.
                        val owner = EncodedResourceLoader.loadClass(
                            1060 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (ExpandableListView.getPackedPositionGroup(0L) + 13859).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 19
                        ) as Class<*>
                        val base: Byte = 2
                        val next: Byte = (base - 2).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(base, next.toShort(), next.toInt(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache.put(-772263404, method)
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
            result[0] = String(out)
            return
        }

        // Final branch, for int codes. It moves span.position directly through next instead of a
        // reflective call, so the loop ends once the position reaches codes.size.
        var next = 0
        span.length = codes!!.size
        val out = CharArray(span.length)
        while (true) {
            span.position = next
            if (span.position >= span.length) {
                break
            }
            out[span.position] = (table!![codes[span.length - 1 - span.position] - offset].code - shift).toChar()
            next = span.position + 1
        }
        result[0] = String(out)
    }

    /**
     * Returns a name starting at 111 - base. With length n it would write n * 4 + 1 bytes, each
     * after the first adding the next signed delta from encodedBytes starting at index 4 - offset
     * * 4. Every caller passes length 0, so one byte is written and the loop returns at once.
     */
    private fun decodeMethodName(base: Byte, length: Short, offset: Int, result: Array<Any?>) {
        var pos: Int = 4 - offset * 4
        val source: ByteArray? = encodedBytes
        var value: Int = 111 - base
        val last: Int = length * 4
        val out = ByteArray(last + 1)
        var i: Int
        // Taken only while encodedBytes is null, and value restarts at last + pos.
        if (source == null) {
            val start: Int = pos
            i = 0
            pos++
            value = last + start
        } else {
            i = 0
        }
        while (true) {
            out[i] = value.toByte()
            if (i == last) {
                // Each byte becomes one char with a zero high byte.
                result[0] = String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                return
            }
            i++
            val delta: Byte = source!![pos]
            pos++
            value += delta
        }
    }

    /**
     * Gives encodedBytes a non-null value so decodeMethodName takes its delta-reading branch.
     */
    private fun initEncodedBytes() {
        encodedBytes = byteArrayOf()
        seed = 0xFC
    }
}
