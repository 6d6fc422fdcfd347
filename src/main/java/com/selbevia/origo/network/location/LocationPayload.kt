/*
 * Holds a location message for Gson: an integer type and a list of LocationReport entries, with
 * equals and hashCode built on those two fields. toString builds its text from three pieces that
 * are rebuilt at runtime. A companion decoder turns entries of a character table into characters
 * through static methods that it finds by reflection and caches in ReflectionCache under fixed
 * integer keys. The names of those methods come from a second routine that expands byte deltas.
 * All members share companion counters that each call advances modulo 128, and the companion's
 * init must run init0 before any decoding.
 */
package com.selbevia.origo.network.location

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.selvarel.stream.Checksum2
import com.selvarel.stream.ReflectionCache
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

class LocationPayload(
    @SerializedName("type") private val type: Int,
    @SerializedName("location") private val locations: List<LocationReport>
) {
    /**
     * These fields are static to the class, so every instance and every thread reads and writes
     * the same counters, table and caches.
     */
    private companion object {
        /**
         * init0 sets this to an empty array, and decodeSegment reads its deltas from it.
         */
        private var encodedBytes: ByteArray? = null
        private var encodedOffset: Int = 0

        // Rolling counters updated on every call of the members below
        private var callIndex: Int = 0
        private var nextCallIndex: Int = 1
        /**
         * equals, hashCode and toString update these counters, and each update is reduced % 128,
         * which keeps every counter in 0..127. None of them affects a returned value except
         * through the parity checks.
         */
        private var recentCounter: Int = 0
        private var counter: Int = 1

        /**
         * This starts empty. decodeString reads charTable[i * offset] or charTable[offset + i], so
         * the table needs enough entries for whichever index form each step picks.
         */
        private var charTable: CharArray = CharArray(0)
        /**
         * This is passed unchanged as the third argument to the per-character decoding method.
         */
        private var keySeed: Long = 5147642937352833L

        /**
         * This runs when the companion is first initialised, so encodedBytes is set before any
         * method name is built.
         */
        init {
            init0()
        }

        // Decodes `length` entries of the char table, starting at `offset`, into out[0]
        private fun decodeString(seed: Char, offset: Int, length: Int, out: Array<Any?>) {
            // The checksum field of the cursor is the loop index. The only shown code that
            // advances it is the method cached under -1536256189, which is invoked with the cursor
            // twice. Each loop depends on that call to terminate.
            val cursor = Checksum2()
            // This holds one decoded Long per output character, filled in the first pass and
            // narrowed to chars in the second.
            val values = LongArray(length)
            cursor.checksum = 0
            // nextCallIndex becomes (callIndex + 63) % 128. This only feeds the parity that picks
            // a branch below.
            val start = callIndex + 63
            nextCallIndex = start % 128
            while (cursor.checksum < length) {
                val step = nextCallIndex + 1
                callIndex = step % 128
                // The parity of step chooses how the table is indexed: odd reads charTable[i *
                // offset] and even reads charTable[offset + i]. For example, with offset 23 and i
                // = 2, odd reads entry 46 and even reads entry 25.
                if (step % 2 != 0) {
                    val index = cursor.checksum
                    val tableChar = charTable[cursor.checksum * offset]
                    val mapped = try {
                        // This method takes the table char's code as an Int and returns a Long. It
                        // is resolved once, on a cache miss, and every later call reuses the
                        // cached Method.
                        var method: Any? = ReflectionCache.methods.get(-719734517)
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            // complexToFloat(0) is 0.0f, so the first argument is 923. The default
                            // scroll friction is positive, so the char is 0. normalizeMetaState(0)
                            // is 0, which gives 20.
                            val owner = ReflectionCache.resolveClass(
                                923 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                                KeyEvent.normalizeMetaState(0) + 20
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            // With count 0 the segment loop stops after one byte, so this name is
                            // a single character set by base alone and encodedBytes is never read.
                            decodeSegment(0, 0, 1, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methods.put(-719734517, method)
                        }
                        (method as Method).invoke(null, tableChar.code) as Long
                    } catch (e: Throwable) {
                        // Method.invoke wraps the target's exception in InvocationTargetException.
                        // Rethrowing the cause lets callers see the original exception, and the
                        // exception itself is rethrown when there is no cause.
                        throw e.cause ?: e
                    }
                    val position = cursor.checksum.toLong()
                    val seedValue = keySeed
                    val decoded = try {
                        var method: Any? = ReflectionCache.methods.get(-1040197129)
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                -1 - TextUtils.lastIndexOf("", '0', 0),
                                (MotionEvent.axisFromString("") + 13595).toChar(),
                                TextUtils.indexOf("", '0') + 18
                            ) as Class<*>).getMethod(
                                "",
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            ReflectionCache.methods.put(-1040197129, method)
                        }
                        (method as Method).invoke(null, mapped, position, seedValue, seed.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // index was captured before the cursor call below, so the value lands in the
                    // current slot even though the cursor then moves on.
                    values[index] = decoded
                    try {
                        var method: Any? = ReflectionCache.methods.get(-1536256189)
                        if (method == null) {
                            val classId = KeyEvent.keyCodeFromString("") + 1139
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val owner = ReflectionCache.resolveClass(
                                classId,
                                (30531 - currentThreadTimeMillis.compareTo(-1L)).toChar(),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 20
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeSegment(0, 0, 0, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methods.put(-1536256189, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val index = cursor.checksum
                    // In the even branch the read is a plain offset, so successive steps walk a
                    // contiguous run of the table.
                    val tableChar = charTable[offset + cursor.checksum]
                    val mapped = try {
                        var method: Any? = ReflectionCache.methods.get(-719734517)
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                TextUtils.getCapsMode("", 0, 0) + 923,
                                Color.argb(0, 0, 0, 0).toChar(),
                                20 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeSegment(0, 0, 1, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methods.put(-719734517, method)
                        }
                        (method as Method).invoke(null, tableChar.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = cursor.checksum.toLong()
                    val seedValue = keySeed
                    val decoded = try {
                        var method: Any? = ReflectionCache.methods.get(-1040197129)
                        if (method == null) {
                            val classId = ViewConfiguration.getScrollBarFadeDuration() shr 16
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            method = (ReflectionCache.resolveClass(
                                classId,
                                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 13593).toChar(),
                                17 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            ) as Class<*>).getMethod(
                                "",
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            ReflectionCache.methods.put(-1040197129, method)
                        }
                        (method as Method).invoke(null, mapped, position, seedValue, seed.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = decoded
                    try {
                        var method: Any? = ReflectionCache.methods.get(-1536256189)
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                (ViewConfiguration.getTouchSlop() shr 8) + 1139,
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 30531).toChar(),
                                TextUtils.indexOf("", "") + 20
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeSegment(0, 0, 0, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methods.put(-1536256189, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // In the second pass each Long is narrowed through Int to Char, so only its low 16
            // bits survive.
            val chars = CharArray(length)
            cursor.checksum = 0
            while (cursor.checksum < length) {
                val step = callIndex + 97
                nextCallIndex = step % 128
                if (step % 2 == 0) {
                    // This branch runs only when (callIndex + 97) is even.
                    chars[cursor.checksum] = values[cursor.checksum].toInt().toChar()
                    try {
                        var method: Any? = ReflectionCache.methods.get(-1536256189)
                        if (method == null) {
                            val classId = MotionEvent.axisFromString("") + 1140
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val owner = ReflectionCache.resolveClass(
                                classId,
                                (30531 - elapsedRealtime.compareTo(0L)).toChar(),
                                20 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeSegment(0, 0, 0, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methods.put(-1536256189, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    throw NullPointerException()
                }
                chars[cursor.checksum] = values[cursor.checksum].toInt().toChar()
                try {
                    var method: Any? = ReflectionCache.methods.get(-1536256189)
                    if (method == null) {
                        val classId = 1139 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val owner = ReflectionCache.resolveClass(
                            classId,
                            (30531 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                            21 - elapsedRealtimeNanos.compareTo(0L)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeSegment(0, 0, 0, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methods.put(-1536256189, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Callers pass a one-element array and read the string back from index 0.
            out[0] = String(chars)
        }

        // Builds a string from the encoded byte deltas into out[0]
        private fun decodeSegment(count: Byte, start: Int, base: Int, out: Array<Any?>) {
            // position starts at start * 3 + 4 and last is count * 2. The result therefore has
            // count * 2 + 1 bytes.
            var position = start * 3 + 4
            val last = count * 2
            val source = encodedBytes
            // The first byte is 103 - base * 3, so base alone sets it. For example, base 0 gives
            // 103 and base 1 gives 100.
            var value = 103 - base * 3
            val result = ByteArray(last + 1)
            var index = -1
            // When encodedBytes is null, the first value becomes position + last and position
            // moves past it. For example, with start 0 and count 0 that value is 4.
            if (source == null) {
                value = position++ + last
            }
            // Each pass writes the running value as a byte, then adds the next delta. For example,
            // count 1 writes three bytes and reads source[4] and source[5]. Because init0 leaves
            // encodedBytes empty, only count 0 avoids reading it, and every call shown passes
            // count 0.
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one char in 0..255, so the string
                    // length equals the byte count.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val delta = source!![position]
                position++
                value += delta
            }
        }

        /**
         * This is called only from the companion's init, so it runs once per class load.
         */
        private fun init0() {
            encodedBytes = byteArrayOf()
            encodedOffset = 34
        }
    }

    /**
     * The identity check comes first. Then the type is compared, and then the lists are compared
     * with List.equals, which compares the entries pairwise through LocationReport.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val step = counter + 59
            recentCounter = step % 128
            return true
        }
        // The `is` check rejects null and other classes before the fields of other are read.
        if (other !is LocationPayload) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (locations != other.locations) {
            val step = counter + 53
            recentCounter = step % 128
            return false
        }
        return true
    }

    /**
     * hashCode uses the same two fields as equals, so equal payloads hash alike.
     */
    override fun hashCode(): Int {
        val step = counter + 61
        recentCounter = step % 128
        // This is 31 * type plus the list hash. For example, type 2 with an empty list, whose hash
        // is 1, gives 63.
        val result = type.hashCode() * 31 + locations.hashCode()
        val next = recentCounter + 81
        counter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * The result is piece one, then type, then piece two, then the list's own toString, then piece
     * three.
     */
    override fun toString(): String {
        val type = this.type
        val locations = this.locations
        // 74 is only the initial capacity, and the builder grows if the text is longer.
        val builder = StringBuilder(74)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // elapsedRealtimeNanos is positive after boot, so compareTo gives 1 and the seed char is
        // 0.
        val firstSeed = (1 - elapsedRealtimeNanos.compareTo(0L)).toChar()
        val firstOffset = ViewConfiguration.getFadingEdgeLength() shr 16
        // getBitsPerPixel(0) returns -1 for an unknown format, so this piece is 23 characters
        // long.
        val firstLength = ImageFormat.getBitsPerPixel(0) + 24
        val firstPart = arrayOfNulls<Any>(1)
        decodeString(firstSeed, firstOffset, firstLength, firstPart)
        // intern returns the canonical instance of an equal string, so the appended text is
        // unchanged.
        val withType = builder.append((firstPart[0] as String).intern()).append(type)
        val complexToFloat = TypedValue.complexToFloat(0)
        val secondSeed = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
        val secondOffset = 23 - TextUtils.indexOf("", "", 0, 0)
        // indexOf finds no '0' in an empty string and returns -1, so this piece is also 23
        // characters long.
        val secondLength = TextUtils.indexOf("", '0', 0) + 24
        val secondPart = arrayOfNulls<Any>(1)
        decodeString(secondSeed, secondOffset, secondLength, secondPart)
        val withLocations = withType.append((secondPart[0] as String).intern()).append(locations)
        val thirdSeed = TextUtils.indexOf("", "", 0).toChar()
        // Color.red(0) is 0, so the third piece starts at entry 46.
        val thirdOffset = 46 - Color.red(0)
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // Thread CPU time is never negative, so compareTo(-1L) gives 1 and the third piece is a
        // single character.
        val thirdLength = currentThreadTimeMillis.compareTo(-1L)
        val thirdPart = arrayOfNulls<Any>(1)
        decodeString(thirdSeed, thirdOffset, thirdLength, thirdPart)
        val result = withLocations.append((thirdPart[0] as String).intern()).toString()
        val next = recentCounter + 89
        counter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }
}
