/*
 * Holds a type and an SDK version string as a Gson-mapped data class whose equals, hashCode and
 * toString are written out by hand. toString builds its text from three pieces that the
 * companion's decodeString rebuilds from tables and keys, placing one field value after each of
 * the first two pieces. decodeString calls helper methods through reflection via
 * EncodedResourceLoader, caching each Method under an integer key, and decodeMethodName produces
 * the names used for those lookups. Each overridden method also steps the companion's stateA and
 * stateB counters modulo 128, and because they live in the companion object, every instance shares
 * them.
 */
package com.selbevia.origo.provisioning.data.request

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.DelimitedToken
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * Gson maps the two properties to the JSON keys named in SerializedName. Both are var, so changing
 * one after the object goes into a hash-based collection changes its hashCode.
 */
data class IdentityPositioning(@SerializedName(value = "type") var type: String, @SerializedName(value = "sdkVersion") var sdkVersion: String) {
    override fun equals(other: Any?): Boolean {
        // The result depends only on identity, on the class check and on String equality of type,
        // then of sdkVersion. The counter updates never change it. From the initial stateB of 1,
        // entryStep is 106, so stateA becomes 106.
        val entryStep = stateB + 105
        stateA = entryStep % 128
        if (this === other) {
            return true
        }
        if (other !is IdentityPositioning) {
            val mismatchStep = stateB + 45
            stateA = mismatchStep % 128
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.sdkVersion == other.sdkVersion) {
            return true
        }
        val falseStep = stateA + 43
        stateB = falseStep % 128
        return false
    }

    override fun hashCode(): Int {
        val entryStep = stateA + 39
        stateB = entryStep % 128
        // Uses the usual 31-multiplier combination, so objects that equals treats as equal get the
        // same hash.
        val hashCode = (this.type.hashCode() * 31) + this.sdkVersion.hashCode()
        // With stateA at its initial 0, entryStep is 39 and stateB becomes 39. exitStep is then
        // 64, stateA becomes 64, and because 64 is even the hash is returned.
        val exitStep = stateB + 25
        stateA = exitStep % 128
        if (exitStep % 2 == 0) {
            return hashCode
        }
        throw NullPointerException()
    }

    override fun toString(): String {
        val type = this.type
        val sdkVersion = this.sdkVersion
        // The builder starts with a capacity of 71 and grows if the pieces and fields are longer.
        val builder = StringBuilder(71)

        // Each of the three decodeString calls takes five arguments made from framework calls on
        // empty or zero inputs plus fixed constants. Changing any constant changes the text that
        // is rebuilt.
        val firstOffset = (55 - TextUtils.getCapsMode("", 0, 0)).toShort()
        val firstSeed = Gravity.getAbsoluteGravity(0, 0) - 44272521
        val firstMask = TextUtils.getCapsMode("", 0, 0).toByte()
        val firstLengthIndex = TextUtils.getOffsetAfter("", 0) - 81
        val firstStartIndex = Color.argb(0, 0, 0, 0) - 709792082
        val firstPart = arrayOfNulls<Any>(1)
        decodeString(firstOffset, firstSeed, firstMask, firstLengthIndex, firstStartIndex, firstPart)
        // intern() returns the pooled instance of the rebuilt piece, and the field value is
        // appended right after it.
        builder.append((firstPart[0] as String).intern()).append(type)

        val secondOffset = (-29 - TextUtils.indexOf("", "", 0, 0)).toShort()
        val secondSeed = TextUtils.getOffsetBefore("", 0) - 44272550
        val threadTime = SystemClock.currentThreadTimeMillis()
        val secondMask = (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toByte()
        val secondLengthIndex = -81 - Drawable.resolveOpacity(0, 0)
        val secondStartIndex = View.resolveSize(0, 0) - 709792057
        val secondPart = arrayOfNulls<Any>(1)
        decodeString(secondOffset, secondSeed, secondMask, secondLengthIndex, secondStartIndex, secondPart)
        builder.append((secondPart[0] as String).intern()).append(sdkVersion)

        val thirdOffset = (TextUtils.getCapsMode("", 0, 0) - 17).toShort()
        val minVolume = AudioTrack.getMinVolume()
        val thirdSeed = -44272553 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val thirdMask = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toByte()
        val uptime = SystemClock.uptimeMillis()
        val thirdLengthIndex = -80 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
        val thirdStartIndex = -709792044 - ExpandableListView.getPackedPositionType(0L)
        val thirdPart = arrayOfNulls<Any>(1)
        decodeString(thirdOffset, thirdSeed, thirdMask, thirdLengthIndex, thirdStartIndex, thirdPart)
        // The third piece ends the text, and no field follows it.
        val text = builder.append((thirdPart[0] as String).intern()).toString()

        val exitStep = stateA + 109
        stateB = exitStep % 128
        if (exitStep % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return text
    }

    companion object {
        // Same bits as 0xd37dc2c151063f45
        private const val XOR_KEY = -0x2c823d3eaef9c0bbL

        /**
         * decodeMethodName reads shortTable, and decodeString reads byteTable or wordTable
         * depending on its useBytes choice.
         */
        private var shortTable: ByteArray? = null
        private var keyIndex = 0
        private var wordTable: ShortArray? = null
        private var counterA = 0
        private var counterB = 0
        private var stateA = 0
        private var stateB = 0
        private var keyE = 0
        private var keyA = 0
        private var byteTable: ByteArray? = null
        private var keyD = 0

        /**
         * This block runs after the property initializers above, so its assignments set the
         * starting values. initKeys runs first and sets shortTable and keyIndex.
         */
        init {
            keyIndex = 0
            initKeys()
            counterA = 0
            counterB = 1
            stateA = 0
            stateB = 1
            keyE = 1359363861
            keyA = 2068360727
            byteTable = byteArrayOf()
            keyD = 1403368599
        }

        private fun initKeys() {
            shortTable = byteArrayOf()
            // Only the low three bits of keyIndex are used later. 185 and 7 is 1, so the third
            // helper lookup passes 1 and then 0 to decodeMethodName.
            keyIndex = 185
        }

        // Rebuilds an obfuscated string into output[0]; the reflected helper methods are looked up once and cached.
        private fun decodeString(offset: Short, seed: Int, mask: Byte, lengthIndex: Int, startIndex: Int, output: Array<Any?>) {
            val token = DelimitedToken()
            val builder = StringBuilder()
            // Every reflected call follows one pattern. It looks up the Method in methodCache by
            // its key, and on a miss it resolves the helper class, builds the name with
            // decodeMethodName, finds the method by its parameter types and stores it. This first
            // call maps lengthIndex with keyE to the length, and a result of -1 sends the code to
            // the table reads below.
            var length = try {
                var method = EncodedResourceLoader.methodCache.get(-1649818114)
                if (method == null) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val helper = EncodedResourceLoader.resolveClass(
                        1199 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        ExpandableListView.getPackedPositionType(0L).toChar(),
                        20 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    ) as Class<*>
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(51, zero.toShort(), zero.toShort(), name)
                    method = helper.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    EncodedResourceLoader.methodCache.put(-1649818114, method)
                }
                (method as Method).invoke(null, lengthIndex, keyE) as Int
            } catch (e: Throwable) {
                // Reflection wraps an exception thrown inside the helper in an
                // InvocationTargetException. Rethrowing the cause hands the helper's own exception
                // to the caller, and a Throwable with no cause is rethrown unchanged.
                throw e.cause ?: e
            }

            // missing is 1 when the length has to be read from a table. It is also added to
            // token.length below, which moves the read start by one.
            val missing = if (length == -1) 1 else 0
            if (missing != 0) {
                // Each byteTable entry passes through a second one-argument helper into a new
                // array, and byteTable itself is not modified.
                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    val converted = ByteArray(size)
                    for (index in 0 until size) {
                        val value = bytes[index]
                        val convertedValue = try {
                            var method = EncodedResourceLoader.methodCache.get(1171720152)
                            if (method == null) {
                                val helper = EncodedResourceLoader.resolveClass(
                                    346 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                    ((Process.myTid() shr 22) + 54151).toChar(),
                                    KeyEvent.normalizeMetaState(0) + 27
                                ) as Class<*>
                                val zero: Byte = 0
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(zero.toShort(), zero.toShort(), zero.toShort(), name)
                                method = helper.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                EncodedResourceLoader.methodCache.put(1171720152, method)
                            }
                            (method as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        converted[index] = convertedValue
                    }
                    bytes = converted
                }
                // The index comes from the same cached helper as the first length lookup, now
                // given startIndex and keyA. The entry and keyE are each unmasked with XOR_KEY,
                // added together and cut to a byte, so the length falls in -128..127.
                if (bytes != null) {
                    val table = byteTable
                    val tableIndex = try {
                        var method = EncodedResourceLoader.methodCache.get(-1649818114)
                        if (method == null) {
                            val helper = EncodedResourceLoader.resolveClass(
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1199,
                                TextUtils.indexOf("", "", 0, 0).toChar(),
                                20 - Color.alpha(0)
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(51, zero.toShort(), zero.toShort(), name)
                            method = helper.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            EncodedResourceLoader.methodCache.put(-1649818114, method)
                        }
                        (method as Method).invoke(null, startIndex, keyA) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    length = ((table!![tableIndex].toLong() xor XOR_KEY).toInt().toByte()
                            + (keyE.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // Without a byte array, wordTable is read at startIndex plus the unmasked
                    // keyA. The sum is cut to a short instead, which gives a range of
                    // -32768..32767.
                    length = ((wordTable!![startIndex + (keyA.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort()
                            + (keyE.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }

            // A length of zero or less leaves the builder empty, so output[0] receives an empty
            // string.
            if (length > 0) {
                // token.length is the read position in the table. It starts at the end of the run
                // and counts down by one for every character the loop below produces.
                token.length = startIndex + length - 2 + (keyA.toLong() xor XOR_KEY).toInt() + missing
                // The third helper receives the token, the seed, keyD and the builder. Its result
                // is cast to StringBuilder and token.suffix is appended to it as the first
                // character.
                val target = try {
                    var method = EncodedResourceLoader.methodCache.get(-986246764)
                    if (method == null) {
                        val helper = EncodedResourceLoader.resolveClass(
                            1040 - TextUtils.indexOf("", '0'),
                            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 40755).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 20
                        ) as Class<*>
                        val first = (keyIndex and 7).toByte()
                        val second = (first - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(first.toShort(), second.toShort(), second.toShort(), name)
                        method = helper.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        EncodedResourceLoader.methodCache.put(-986246764, method)
                    }
                    (method as Method).invoke(null, token, seed, keyD, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(token.suffix)
                // Each produced character becomes the prefix from which the next character is
                // derived.
                token.prefix = token.suffix

                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val step = counterA + 87
                        counterB = step % 128
                        decoded[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decoded
                }

                // useBytes is 1 only when bytes is non-null and counterB + 93 is even. With
                // counterB at its initial 1, step is 94, so counterA becomes 94 and the loop reads
                // byteTable.
                val useBytes: Int
                if (bytes != null) {
                    val step = counterB + 93
                    counterA = step % 128
                    useBytes = (if (step % 2 != 0) 1 else 0) xor 1
                } else {
                    useBytes = 0
                }

                // The loop produces positions 1 through length - 1. Together with the first
                // character appended above, the rebuilt string therefore holds length characters.
                token.position = 1
                while (token.position < length) {
                    if (useBytes != 0) {
                        // Each new character is the previous character's code plus a term. The
                        // term is the table entry unmasked with XOR_KEY, with offset added, cut to
                        // a byte or a short, and then XORed with mask. For example, a previous
                        // code of 100 and a term of 5 give code 105. The char conversion keeps
                        // only the low 16 bits.
                        val value = (byteTable!![token.length--].toLong() xor XOR_KEY).toInt().toByte()
                        token.suffix = (token.prefix.code + ((value + offset).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (wordTable!![token.length--].toLong() xor XOR_KEY).toInt().toShort()
                        token.suffix = (token.prefix.code + ((value + offset).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(token.suffix)
                    token.prefix = token.suffix
                    token.position++
                }
            }

            // The result goes back through the one-element output array.
            output[0] = builder.toString()
        }

        // Builds the name of a reflected helper method from shortTable into output[0].
        private fun decodeMethodName(start: Short, shift: Short, count: Short, output: Array<Any?>) {
            // The output holds count * 4 + 1 bytes. A running value starts at start + 67, and each
            // step subtracts the shortTable entry at position, which starts at 4 - shift * 3. When
            // count is 0, only the first byte is written and the table is never read.
            val last = count * 4
            var position = 4 - shift * 3
            var current = start + 67
            val table = shortTable
            val chars = ByteArray(last + 1)
            var index = -1
            // When there is no table, current becomes position minus current and position moves
            // forward by one.
            if (table == null) {
                current = position + -current
                position++
                index = -1
            }
            while (true) {
                index++
                chars[index] = current.toByte()
                if (index == last) {
                    // This String constructor takes the high byte of every char from its second
                    // argument, here 0, so each byte becomes the char with the same unsigned
                    // value.
                    output[0] = java.lang.String(chars, 0).toString()
                    return
                }
                current += -table!![position]
                position++
            }
        }
    }
}
