/*
 * Supplies a GET endpoint whose path is a decrypted template formatted with the application id.
 * decryptText maps every char of charTable through a reflected method and derives a salt from
 * saltValue with a second reflected call. It builds each output char by reading the input in
 * reverse, looking up a table char and subtracting the salt. The input read depends on
 * useCharTableFlag and useForwardFlag, both set only to true, so the byte-input branch is the one
 * that runs. Reflected methods are cached by integer key in ReflectionCache.methodCache, and the
 * companion's counters are shared by every instance.
 */
package com.selbevia.origo.network.apiendpoint

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.Span
import com.selvarel.stream.ReflectionCache
import java.lang.reflect.Method

/**
 * applicationId may be null; String.format renders a null argument as the text null wherever the
 * template uses it.
 */
class GetEndpoint2(applicationId: String?) :
    OrigoApiEndpoint(getPath(applicationId), OrigoApiEndpoint.HttpMethod.GET) {

    companion object {
        private var encodedBytes: ByteArray? = null
        private var seedOffset: Int = 0
        private var stateA = 0
        /**
         * decryptText reassigns stateB on each byte-branch call, so the counters depend on how
         * many decryptions have already run.
         */
        private var stateB = 1
        /**
         * This is the input to the salt method; the method's result, not this value, is subtracted
         * from the table chars.
         */
        private var saltValue: Int = 1717511434
        private var useForwardFlag: Boolean = true
        /**
         * Lookup table indexed by each input value shifted by length; decryptText converts a copy
         * on each call and leaves this array unchanged.
         */
        private var charTable: CharArray? = charArrayOf()
        private var useCharTableFlag: Boolean = true

        init {
            initEncodedBytes()
            stateA = 0
            stateB = 1
            saltValue = 1717511434
            useForwardFlag = true
            charTable = charArrayOf()
            useCharTableFlag = true
        }

        private fun getPath(applicationId: String?): String {
            // indexOf of an empty string in an empty string is 0, so length is 127, the offset
            // added to each byte before the table lookup.
            val length = 127 - TextUtils.indexOf("", "", 0)
            // Only mask4 is supplied, so only the byte branch has input; the other branches use !!
            // on their inputs.
            val template = decryptText(length, null, null, "")
            // applicationId fills the template's single argument slot.
            return String.format(template.intern(), *arrayOf<Any?>(applicationId))
        }

        /**
         * length shifts every index into the converted table, and the salt then shifts every
         * looked-up char down. For a byte of -100 with length 127, the table index is 27; a table
         * char of code 200 with a salt of 3 then gives code 197.
         */
        private fun decryptText(length: Int, mask2: IntArray?, mask3: String?, mask4: String?): String {
            val bytes = mask4?.toByteArray(Charsets.ISO_8859_1)
            val mask = mask3?.toCharArray()
            val out = Span()
            var table = charTable
            if (table != null) {
                val size = table.size
                val converted = CharArray(size)
                // With stateB at 1 this gives stateA 70; the counter does not affect the
                // conversion.
                stateA = (stateB + 69) % 128
                for (index in 0 until size) {
                    val symbol = table[index]
                    converted[index] = try {
                        // The converter is cached under -2026366502, loaded on the first miss and
                        // reused for every table char after that; it maps a char code to a char.
                        var method = ReflectionCache.methodCache.get(-2026366502)
                        if (method == null) {
                            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val owner = ReflectionCache.loadClass(
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1139,
                                (30531 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)).toChar(),
                                20 - TextUtils.getCapsMode("", 0, 0)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, -1, 3, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methodCache.put(-2026366502, method)
                        }
                        (method as Method).invoke(null, symbol.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = converted
            }
            // The salt is recomputed on every call by applying the method cached under 183707916
            // to saltValue.
            val saltResult = try {
                var method = ReflectionCache.methodCache.get(183707916)
                if (method == null) {
                    val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val owner = ReflectionCache.loadClass(
                        691 - KeyEvent.getModifierMetaStateMask().toByte(),
                        (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1).toChar(),
                        18 - (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1)
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(0, -1, 0, name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    ReflectionCache.methodCache.put(183707916, method)
                }
                (method as Method).invoke(null, saltValue) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Both flags are only ever assigned true, so this branch returns and the two below it
            // are not reached.
            if (useCharTableFlag) {
                stateA = (stateB + 117) % 128
                // bytes is non-null only when mask4 is given; the output has one char per input
                // byte.
                out.stop = bytes!!.size
                val chars = CharArray(out.stop)
                out.offset = 0
                // On a first call stateA is 118 and stateB becomes 25, so later calls start from
                // different counter values.
                stateB = (stateA + 35) % 128
                while (out.offset < out.stop) {
                    // Output position i takes bytes[stop - 1 - i], so the input is reversed before
                    // mapping; a byte plus length below 0 or past the table's end throws.
                    chars[out.offset] = (table!![bytes[out.stop - 1 - out.offset] + length].code - saltResult).toChar()
                    // This loop never increments offset itself; offset advances only through the
                    // reflected call cached under -772263404, which receives out twice.
                    try {
                        var method = ReflectionCache.methodCache.get(-772263404)
                        if (method == null) {
                            val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                            val owner = ReflectionCache.loadClass(
                                (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1) + 1061,
                                (13859 - Color.red(0)).toChar(),
                                Color.blue(0) + 19
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, -1, 1, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methodCache.put(-772263404, method)
                        }
                        (method as Method).invoke(null, out, out)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    stateA = (stateB + 17) % 128
                }
                return String(chars)
            }

            // Char-input variant: it indexes the table by the mask char's code minus length
            // instead of a byte plus length.
            if (useForwardFlag) {
                out.stop = mask!!.size
                val chars = CharArray(out.stop)
                out.offset = 0
                while (out.offset < out.stop) {
                    chars[out.offset] = (table!![mask[out.stop - 1 - out.offset].code - length].code - saltResult).toChar()
                    try {
                        // It shares cache key -772263404 with the byte branch, so a method stored
                        // there is reused here.
                        var method = ReflectionCache.methodCache.get(-772263404)
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                1061 - TextUtils.getOffsetAfter("", 0),
                                (AndroidCharacter.getMirror('0').code + 13811).toChar(),
                                View.MeasureSpec.getMode(0) + 19
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, -1, 1, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methodCache.put(-772263404, method)
                        }
                        (method as Method).invoke(null, out, out)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(chars)
            }

            // Int-input variant, which advances offset itself through position and needs no
            // reflected call.
            out.stop = mask2!!.size
            val chars = CharArray(out.stop)
            var position = 0
            while (true) {
                out.offset = position
                if (out.offset >= out.stop) {
                    break
                }
                chars[out.offset] = (table!![mask2[out.stop - 1 - out.offset] - length].code - saltResult).toChar()
                position = out.offset + 1
            }
            return String(chars)
        }

        private fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            seedOffset = 243
        }

        /**
         * Because every call passes scale 0, the output is one byte: base + 108, plus last (which
         * is 0) when encodedBytes is null. Any further bytes would add encodedBytes entries from
         * offset + 5. Callers pass bases 3, 0 and 1, so each cached method gets a different
         * one-byte name.
         */
        private fun decodeMethodName(scale: Byte, offset: Int, base: Byte, result: Array<Any?>) {
            var index = offset + 4
            val data = encodedBytes
            val scaled = scale * 3
            var value = base + 108
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = 0
            if (data == null) {
                value += last
            }
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    result[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value += data!![index]
            }
        }
    }
}
