/*
 * Holds three JSON-mapped request strings and builds their text form by joining decoded label
 * strings with the field values. Each label comes from decode, which takes a slice of the shared
 * char pool and passes every char through static methods found by reflection. It then rotates,
 * optionally reverses and shifts the slice. Those methods are cached in ClassResolver.methodCache
 * under fixed int keys, and their names come from decodeName reading byteTable. The companion's
 * init block must have filled byteTable and tableSeed before any decode runs.
 */
package com.selbevia.origo.provisioning.data.request

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.google.gson.annotations.SerializedName
import com.runtime.strings.IndexHolder
import com.runtime.strings.reflect.ClassResolver
import java.lang.reflect.Method

/**
 * Gson reads and writes the three properties under the keys in SerializedName; equals, hashCode
 * and copy cover exactly these three, while toString is replaced below.
 */
data class GoogleWallet(
    @SerializedName("type") var type: String,
    @SerializedName("sessionId") var sessionId: String,
    @SerializedName("version") var version: String
) {
    /**
     * Decodes four labels, each into its own one-slot array, and interleaves them as label, type,
     * label, sessionId, label, version, label; only the second and third decodes ask for the
     * reversal step.
     */
    override fun toString(): String {
        val type = this.type
        val sessionId = this.sessionId
        val version = this.version
        // 89 is only the starting capacity; the builder grows if the labels and values are longer.
        val builder = StringBuilder(89)
        val first = arrayOfNulls<Any>(1)
        decode("", intArrayOf(), false, first)
        // intern() returns the pooled instance, so equal labels share one String object.
        val builder1 = builder.append((first[0] as String).intern()).append(type)
        val second = arrayOfNulls<Any>(1)
        decode("", intArrayOf(), true, second)
        val builder2 = builder1.append((second[0] as String).intern()).append(sessionId)
        val third = arrayOfNulls<Any>(1)
        decode("", intArrayOf(), true, third)
        val builder3 = builder2.append((third[0] as String).intern()).append(version)
        val fourth = arrayOfNulls<Any>(1)
        decode("", intArrayOf(), false, fourth)
        return builder3.append((fourth[0] as String).intern()).toString()
    }

    /**
     * Companion state is shared by every instance and by every decode call.
     */
    companion object {
        private var byteTable: ByteArray? = null
        private var tableSeed = 0

        /**
         * Initializers run in textual order, so init0 runs after the byteTable and tableSeed
         * initializers and its values stay; placing this block above them would let those
         * initializers reset both fields.
         */
        init {
            init0()
        }

        private var flowCounter = 0
        private var flowSlot = 1
        /**
         * Source of all encoded chars; decode copies it and never writes it back.
         */
        private var charPool: CharArray? = charArrayOf()

        private fun init0() {
            byteTable = byteArrayOf()
            tableSeed = 53
        }

        // Rebuilds an encoded string from the shared char pool; the result is stored in out[0].
        private fun decode(str: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
            try {
                var source: Any? = str
                flowSlot = (flowCounter + 29) % 128
                if (str != null) {
                    flowSlot = (flowCounter + 45) % 128
                    source = (str as java.lang.String).getBytes("")
                }
                // When str is null this stays null and the per-char flag pass below is skipped.
                val bytes = source as ByteArray?
                val holder = IndexHolder()
                // params must hold at least four entries (start, length, shift, rotation), or
                // these reads throw.
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var pool = charPool
                // The whole pool is remapped on every call, not just the slice used, each char
                // going through a one-argument reflective method.
                if (pool != null) {
                    val size = pool.size
                    val mapped = CharArray(size)
                    for (i in 0 until size) {
                        val c = pool[i]
                        val value: Char
                        try {
                            val args = arrayOf<Any?>(c.code)
                            // The Method is resolved once per key and reused for later chars and
                            // later calls.
                            var method: Any? = ClassResolver.methodCache.get(-11983955)
                            if (method == null) {
                                val cls = ClassResolver.resolveClass(
                                    84 - TextUtils.getOffsetAfter("", 0),
                                    ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 35829).toChar(),
                                    MotionEvent.axisFromString("") + 20
                                ) as Class<*>
                                // Both name keys depend only on the low four bits of tableSeed, so
                                // init0 must have run.
                                val firstKey = (tableSeed and 0xf).toByte()
                                val secondKey = (firstKey - 5).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeName(firstKey, secondKey.toShort(), secondKey, name)
                                method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                ClassResolver.methodCache.put(-11983955, method)
                            }
                            value = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Method.invoke wraps failures in InvocationTargetException;
                            // rethrowing the cause surfaces the original exception.
                            throw e.cause ?: e
                        }
                        mapped[i] = value
                    }
                    pool = mapped
                }
                var chars = CharArray(length)
                // Copies pool[start until start + length]; if that range leaves the pool,
                // arraycopy throws.
                System.arraycopy(pool, start, chars, 0, length)
                if (bytes != null) {
                    val result = CharArray(length)
                    holder.index = 0
                    var previous = '\u0000'
                    while (holder.index < length) {
                        // A flag byte of 1 picks one two-argument transform; any other value picks
                        // the second one.
                        if (bytes[holder.index].toInt() == 1) {
                            val position = holder.index
                            val current = chars[holder.index]
                            val value: Char
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = current.code
                                var method: Any? = ClassResolver.methodCache.get(-1075137416)
                                if (method == null) {
                                    val cls = ClassResolver.resolveClass(
                                        (android.os.Process.myPid() shr 22) + 829,
                                        ((ViewConfiguration.getTouchSlop() shr 8) + 55886).toChar(),
                                        19 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                                    ) as Class<*>
                                    val zero: Byte = 0
                                    val name = arrayOfNulls<Any>(1)
                                    decodeName(8, zero.toShort(), zero, name)
                                    method = cls.getMethod(
                                        name[0] as String,
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType
                                    )
                                    ClassResolver.methodCache.put(-1075137416, method)
                                }
                                value = (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            result[position] = value
                        } else {
                            val position = holder.index
                            val current = chars[holder.index]
                            val value: Char
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = current.code
                                var method: Any? = ClassResolver.methodCache.get(-807475251)
                                if (method == null) {
                                    method = (ClassResolver.resolveClass(
                                        Color.alpha(0) + 1353,
                                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                        17 - Color.alpha(0)
                                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    ClassResolver.methodCache.put(-807475251, method)
                                }
                                value = (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            result[position] = value
                            flowSlot = (flowCounter + 95) % 128
                        }
                        // The value just written, not the input char, feeds the next position.
                        previous = result[holder.index]
                        // The resolved method advances the holder's index.
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = holder
                            args[0] = holder
                            var method: Any? = ClassResolver.methodCache.get(1107899802)
                            if (method == null) {
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val cls = ClassResolver.resolveClass(
                                    319 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                                    (TextUtils.indexOf("", '0') + 1).toChar(),
                                    TextUtils.lastIndexOf("", '0') + 28
                                ) as Class<*>
                                val zero: Byte = 0
                                val name = arrayOfNulls<Any>(1)
                                decodeName(zero, zero.toShort(), zero, name)
                                method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                ClassResolver.methodCache.put(1107899802, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    chars = result
                }
                // Left rotation: with length 5, rotation 2 and chars "abcde", split is 3,
                // copy[0..2) lands at 3 and copy[2..5) at 0, giving "cdeab".
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                    flowSlot = (flowCounter + 83) % 128
                }
                // The start index depends on the parity of flowCounter + 81; from 0 the whole
                // array is mirrored, from 1 slot 0 keeps the zero char.
                if (reverse) {
                    val step = flowCounter + 81
                    flowSlot = step % 128
                    val reversed: CharArray
                    if (step % 2 == 0) {
                        reversed = CharArray(length)
                        holder.index = 1
                    } else {
                        reversed = CharArray(length)
                        holder.index = 0
                    }
                    while (holder.index < length) {
                        flowSlot = (flowCounter + 71) % 128
                        reversed[holder.index] = chars[length - holder.index - 1]
                        holder.index++
                    }
                    chars = reversed
                }
                // Subtracts the shift from each char, e.g. 'd' with shift 3 becomes 'a'.
                if (shift > 0) {
                    var i = 0
                    while (true) {
                        holder.index = i
                        if (holder.index >= length) {
                            break
                        }
                        chars[holder.index] = chars[holder.index] - params[2]
                        i = holder.index + 1
                    }
                }
                // The result goes into the caller's array rather than being returned.
                out[0] = String(chars)
            } catch (e: Throwable) {
                throw e
            }
        }

        // Decodes a reflective method name from the byte table; the result is stored in out[0].
        private fun decodeName(first: Byte, second: Short, third: Byte, out: Array<Any?>) {
            // Writes a running sum into a byte array: the first byte comes from first, and each
            // later byte adds the next byteTable entry from position on.
            val table = byteTable
            var value = 110 - first
            // third selects the starting table offset in steps of three.
            var position = third * 3 + 4
            val scaled = second * 4
            // The output has 1 - 4 * second bytes, so second must be zero or negative; when it is
            // 0 the loop stops after one byte and never reads the table.
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val index0: Int
            // With no table the seed becomes last + position and the read position moves ahead by
            // one.
            if (table == null) {
                value = last + position
                position++
                index0 = 0
            } else {
                index0 = 0
            }
            var index = index0
            while (true) {
                bytes[index] = value.toByte()
                // last is the final valid index (size - 1), so the loop stops exactly when the
                // array is full.
                if (index == last) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                index++
                value += table!![position]
                position++
            }
        }
    }
}
