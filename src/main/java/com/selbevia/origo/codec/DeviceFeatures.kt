/*
 * Answers two yes/no device checks by building a feature name at run time and passing it to the
 * package manager's hasSystemFeature. Each check derives a key and a shift from platform values
 * and calls decryptString. That method walks the encoded text one char at a time, and on each step
 * asks helpers loaded by reflection for indices and a mixed char. Helper methods are looked up
 * once and kept in EncodedResourceLoader.methodCache. The byte table and the three keys are set in
 * the init block before either check can run.
 */
package com.selbevia.origo.codec

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.IndexedSymbol
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader
import java.lang.reflect.Method

object DeviceFeatures {
    private const val XOR_MASK = -0x1ec71b82654fa764L

    /**
     * Read by decodeName as a run of differences between bytes, not as characters; it stays null
     * until initStatics assigns it.
     */
    private var encodedNames: ByteArray? = null

    /**
     * Combined with XOR_MASK inside decryptString; initKeys is the only place these fields are
     * set.
     */
    private var intKey = 0
    private var charKey = '\u0000'
    private var longKey = 0L

    /**
     * Runs once on first access, after the field initializers above, so these calls replace the
     * default values before either check reads them.
     */
    init {
        initStatics()
        initKeys()
    }

    /**
     * Both checks return the package manager's answer for a name built only at call time; they
     * differ only in how key and shift are derived.
     */
    @JvmStatic
    fun checkHardwareFeature(context: Context): Boolean {
        val packageManager = context.getPackageManager()
        val key = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The sign of elapsedRealtime, minus one, gives shift: on a running device the count is
        // positive, so shift is 1 - 1 = 0.
        val shift = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1
        val out = arrayOfNulls<Any>(1)
        decryptString(key, "\u0000\u0000\u0000\u0000", shift, "", "", out)
        // When decryptString returns, out[0] holds the decoded String, and interning yields the
        // canonical instance of that text.
        return packageManager.hasSystemFeature((out[0] as String).intern())
    }

    @JvmStatic
    fun checkSystemFeature(context: Context): Boolean {
        val packageManager = context.getPackageManager()
        val key = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 32971).toChar()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // One minus the sign of the scroll friction gives shift: a positive friction gives 1 - 1 =
        // 0.
        val shift = 1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
        val out = arrayOfNulls<Any>(1)
        decryptString(key, "\u0000\u0000\u0000\u0000", shift, "", "", out)
        return packageManager.hasSystemFeature((out[0] as String).intern())
    }

    // Rebuilds a method name from the encoded byte table.
    private fun decodeName(keyValue: Short, textLength: Short, offset: Int, out: Array<Any?>) {
        val data = encodedNames
        // Reading starts at index 4 - 4*offset, so offset 0 starts at data[4] and offset 1 starts
        // at data[0].
        var index = 4 - offset * 4
        val doubled = textLength * 2
        // The first byte is 114 - 7*keyValue, and each later byte adds the next table entry to the
        // byte before it.
        var value = 114 - keyValue * 7
        // Output length is 1 - 2*textLength bytes, so textLength 0 gives one byte and -2 gives
        // five; last is the index of the final byte.
        val array = ByteArray(1 - doubled)
        val last = 0 - doubled
        var i = 0
        if (data == null) {
            value = index + last
            index++
        }
        while (true) {
            array[i] = value.toByte()
            // The exit check comes before the next table read, so with textLength 0 the table is
            // never touched.
            if (i == last) {
                // ISO-8859-1 maps each byte to the char with the same code, so the name holds
                // exactly the bytes built here.
                out[0] = String(array, Charsets.ISO_8859_1)
                return
            }
            val step = data!![index]
            i++
            value += step
            index++
        }
    }

    // Each step calls helpers resolved by reflection; the methods are cached by id.
    private fun decryptString(key: Char, alphabet: String, shift: Int, seed: String, encoded: String, out: Array<Any?>) {
        // Works on copies of seed and alphabet, so the caller's strings are left untouched while
        // state and table change inside the loop.
        val encodedChars = encoded.toCharArray()
        val seedChars = seed.toCharArray()
        val alphabetChars = alphabet.toCharArray()
        val cursor = IndexedSymbol()

        val seedLength = seedChars.size
        val state = CharArray(seedLength)
        val alphabetLength = alphabetChars.size
        val table = CharArray(alphabetLength)
        System.arraycopy(seedChars, 0, state, 0, seedLength)
        System.arraycopy(alphabetChars, 0, table, 0, alphabetLength)

        // The key alters only the first state char and the shift only the third table char, yet
        // both reach every later step through state and table.
        state[0] = (state[0].code xor key.code).toChar()
        table[2] = (table[2].code + shift).toChar()

        val length = encodedChars.size
        val result = CharArray(length)
        // cursor is passed to every helper and its symbol is later copied into state, so it
        // carries values between the helpers and this loop.
        cursor.index = 0

        while (cursor.index < length) {
            val tableIndex: Int
            try {
                // On a cache hit, the class lookup and name decoding below are skipped; the first
                // miss stores the Method under the same id.
                var method = EncodedResourceLoader.methodCache.get(257907309)
                if (method == null) {
                    val classId = 646 - ImageFormat.getBitsPerPixel(0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    val minVolume = AudioTrack.getMinVolume()
                    val type = EncodedResourceLoader.resolveClass(
                        classId,
                        (22489 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 19
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(1, 0, 0, nameOut)
                    method = type.getMethod(nameOut[0] as String, Any::class.java)
                    EncodedResourceLoader.methodCache.put(257907309, method)
                }
                // The helper returns the table position this step reads.
                tableIndex = (method as Method).invoke(null, cursor) as Int
            } catch (t: Throwable) {
                // Reflection wraps a helper's exception in InvocationTargetException; rethrowing
                // the cause hands callers the helper's own exception.
                throw t.cause ?: t
            }

            val stateIndex: Int
            try {
                var method = EncodedResourceLoader.methodCache.get(-389344561)
                if (method == null) {
                    method = (EncodedResourceLoader.resolveClass(
                        17 - KeyEvent.getDeadChar(0, 0),
                        (Color.red(0) + 44323).toChar(),
                        View.combineMeasuredStates(0, 0) + 17
                    ) as Class<*>).getMethod("", Any::class.java)
                    EncodedResourceLoader.methodCache.put(-389344561, method)
                }
                // This helper picks the slot in state and table that this step overwrites.
                stateIndex = (method as Method).invoke(null, cursor) as Int
            } catch (t: Throwable) {
                throw t.cause ?: t
            }

            // State is read cyclically by position modulo four and scaled by 32718.
            val scaledState = state[cursor.index % 4].code * 32718
            val tableChar = table[tableIndex]
            try {
                var method = EncodedResourceLoader.methodCache.get(-589121595)
                if (method == null) {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val type = EncodedResourceLoader.resolveClass(
                        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 768,
                        (52456 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar(),
                        Color.red(0) + 18
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(0, 0, 0, nameOut)
                    method = type.getMethod(
                        nameOut[0] as String,
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    EncodedResourceLoader.methodCache.put(-589121595, method)
                }
                (method as Method).invoke(null, cursor, scaledState, tableChar.code)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }

            val scaledSwap = state[stateIndex].code * 32718
            val swapChar = table[tableIndex]
            val mixed: Char
            try {
                var method = EncodedResourceLoader.methodCache.get(1004593538)
                if (method == null) {
                    method = (EncodedResourceLoader.resolveClass(
                        (ViewConfiguration.getEdgeSlop() shr 16) + 1370,
                        View.resolveSize(0, 0).toChar(),
                        17 - (ViewConfiguration.getPressedStateDuration() shr 16)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    EncodedResourceLoader.methodCache.put(1004593538, method)
                }
                // The fourth helper merges the scaled state value and the table char into one
                // char.
                mixed = (method as Method).invoke(null, scaledSwap, swapChar.code) as Char
            } catch (t: Throwable) {
                throw t.cause ?: t
            }

            // Both writes go to the same stateIndex slot, and the XOR below reads the state char
            // just written.
            table[stateIndex] = mixed
            state[stateIndex] = cursor.symbol

            val pos = cursor.index
            // The output char is the encoded char XOR the new state char XOR longKey, intKey and
            // charKey, each first XORed with XOR_MASK. The int term is cut to 32 bits, the char
            // term to 16, and the final value to 16 bits.
            val joined = (encodedChars[cursor.index].code xor state[stateIndex].code).toLong() xor (longKey xor XOR_MASK)
            result[pos] = ((intKey.toLong() xor XOR_MASK).toInt().toLong() xor joined xor
                (charKey.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
            // cursor.index both counts the loop and tells the helpers which char is current.
            cursor.index++
        }

        out[0] = String(result)
    }

    /**
     * decryptString XORs each of these values with XOR_MASK before use, so changing any one of
     * them changes every decoded name.
     */
    private fun initKeys() {
        intKey = -1699719012
        charKey = '\u08c1'
        longKey = -2217771588362676068L
    }

    private fun initStatics() {
        // decodeName reads this table only when textLength is below zero.
        encodedNames = byteArrayOf()
    }
}
