/*
 * Sends a tracking request as a JSON POST through the shared OrigoHttpClient and hands failures
 * back to a caller-supplied ErrorListener. sendRequest serializes the request with Gson, builds
 * two headers whose names and values are computed at runtime by decodeString, and enqueues the
 * call with an ApiErrorCallback wrapping the listener. dispatchError turns an integer code into
 * OrigoInternalIPApiErrorCodes and forwards it, sending one code per branch through
 * ErrorDispatcher with an empty message. Every method updates shared counters modulo 128, and
 * their parity chooses branches. decodeString looks up helper methods by reflection and caches
 * each one in EncodedResourceLoader.methodCache under a fixed integer key, so each lookup runs
 * only on a cache miss.
 */
package com.selbevia.origo.network.provider

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.IndexedSymbol
import com.e.c.loader.EncodedResourceLoader
import com.google.gson.Gson
import com.selbevia.origo.ip.OrigoInternalIPApiErrorCodes
import com.selbevia.origo.network.OrigoHttpClient
import com.selbevia.origo.network.apiendpoint.PostApiEndpoint
import com.selbevia.origo.network.location.TrackingRequest
import java.lang.reflect.Method

object ApiRequestSender {

    /**
     * Receives the mapped error code together with a message string.
     */
    interface ErrorListener {
        fun onError(
            origoInternalIPApiErrorCodes: OrigoInternalIPApiErrorCodes,
            error: String,
        )

        object ErrorDispatcher {
            @JvmStatic
            fun onError(
                errorListener: ErrorListener,
                origoInternalIPApiErrorCodes: OrigoInternalIPApiErrorCodes,
            ) {
                // The message is always the empty string on this path, so listeners cannot tell
                // these errors apart by their text.
                errorListener.onError(origoInternalIPApiErrorCodes, "")
            }
        }
    }

    /**
     * Read by decodeString and buildDecodedName, and set to an empty array by initKeys0 when the
     * object is first initialized.
     */
    private var decodeKey: ByteArray? = null
    /**
     * Set to 248 by initKeys0 at initialization.
     */
    private var decodeSeed: Int = 0
    /**
     * Overwritten in decodeString with (stateIndex + 111) % 128 or (stateIndex + 35) % 128.
     */
    private var stateSlot: Int = 0
    private var stateIndex: Int = 1

    // Rolling counters that decide the branches below.
    internal var callCounter: Int = 0
    /**
     * Every update takes a sum modulo 128, so the stored values stay in 0..127 while the sums are
     * non-negative; for example, callCounter 10 becomes sequenceCounter 33 after sendRequest.
     */
    internal var sequenceCounter: Int = 1

    /**
     * These three constants are each XORed with the same 64-bit mask before being folded into
     * every output character in decodeString.
     */
    private var hashSeed: Int = -1699719012
    private var charKey: Char = '\u589c'
    private var longKey: Long = 8622316379779163422L

    /**
     * Runs once when the object is first accessed, so decodeKey and decodeSeed are set before any
     * method reads them.
     */
    init {
        initKeys0()
    }

    /**
     * Returns as soon as the request is queued; failures reach listener later through
     * ApiErrorCallback. Kotlin evaluates arguments left to right, so toJson4 runs, and can throw,
     * before buildHeaders.
     */
    @JvmStatic
    fun sendRequest(
        url: String,
        request: TrackingRequest,
        listener: ErrorListener,
    ) {
        OrigoHttpClient.getInstance().enqueueRequest(
            PostApiEndpoint(url, toJson4(request), buildHeaders()),
            ApiErrorCallback(listener),
        )
        // This runs only after enqueueRequest returns normally; for example, callCounter 5 gives
        // 28.
        val next = callCounter + 23
        sequenceCounter = next % 128
    }

    @JvmStatic
    internal fun dispatchError(
        listener: ErrorListener,
        code: Int,
        message: String?,
    ) {
        // The parity of callCounter + 121 selects which code gets special handling: callCounter 1
        // gives 122 (even, code 1482), and callCounter 0 gives 121 (odd, code 202).
        val state = callCounter + 121
        sequenceCounter = state % 128
        if (state % 2 == 0) {
            if (code == 1482) {
                // A matching code goes through ErrorDispatcher with an empty message, and the
                // early return skips the callCounter update below.
                ErrorListener.ErrorDispatcher.onError(
                    listener,
                    OrigoInternalIPApiErrorCodes.fromCode(code),
                )
                return
            }
        } else {
            if (code == 202) {
                ErrorListener.ErrorDispatcher.onError(
                    listener,
                    OrigoInternalIPApiErrorCodes.fromCode(code),
                )
                return
            }
        }
        // Every other code, including 202 on the even branch and 1482 on the odd one, forwards
        // message, which must be non-null or `!!` throws before the listener is called.
        val codes = OrigoInternalIPApiErrorCodes.fromCode(code)
        listener.onError(codes, message!!)
        // The listener has already been notified at this point, so an odd sum throws
        // NullPointerException after delivery.
        val next = sequenceCounter + 43
        callCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Serializes request with a new Gson instance on each call.
     */
    private fun toJson4(request: TrackingRequest): String {
        val json = Gson()
            .toJson(request)
            .toString()
        // For example, sequenceCounter 1 gives 88, which is even, so the JSON is returned; an odd
        // sum throws instead.
        val next = sequenceCounter + 87
        callCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return json
    }

    /**
     * Returns exactly two name/value pairs, in the order they are added. Each string comes from
     * decodeString, seeded with a character and an offset taken from platform calls.
     */
    private fun buildHeaders(): ArrayList<Pair<String, String>> {
        val headers = ArrayList<Pair<String, String>>()

        // decodeString writes its result into this one-element array, which serves as an
        // out-parameter.
        val firstNameOut = arrayOfNulls<Any>(1)
        decodeString(
            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
            "",
            1839928801 - Color.rgb(0, 0, 0),
            "",
            "",
            firstNameOut,
        )
        // intern returns the JVM's canonical instance for equal strings.
        val firstName = (firstNameOut[0] as String).intern()

        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val firstValueOut = arrayOfNulls<Any>(1)
        // The sign of the global action key timeout is reduced to -1, 0 or 1 and then lowered by 1
        // to give the offset.
        decodeString(
            (((Process.getThreadPriority(0) + 20) shr 6) + 58534).toChar(),
            "",
            (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1,
            "",
            "",
            firstValueOut,
        )
        val firstValue = (firstValueOut[0] as String).intern()
        // The first header is added before the second is built, so a failure in the second call
        // leaves the list unused.
        headers.add(Pair(firstName, firstValue))

        val secondNameOut = arrayOfNulls<Any>(1)
        decodeString(
            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
            "",
            -1730179081 - ExpandableListView.getPackedPositionType(0L),
            "",
            "",
            secondNameOut,
        )
        val secondName = (secondNameOut[0] as String).intern()

        val secondValueOut = arrayOfNulls<Any>(1)
        decodeString(
            (View.MeasureSpec.getMode(0) + 56021).toChar(),
            "",
            Color.blue(0) - 2105822136,
            "",
            "",
            secondValueOut,
        )
        val secondValue = (secondValueOut[0] as String).intern()
        headers.add(Pair(secondName, secondValue))

        // callCounter is updated without any branch, so this method never throws on parity.
        val next = sequenceCounter + 9
        callCounter = next % 128
        return headers
    }

    // Decodes an obfuscated string and stores it in result[0].
    private fun decodeString(
        seedChar: Char,
        keyText: String?,
        keyOffset: Int,
        stateText: String?,
        encodedText: String?,
        result: Array<Any?>,
    ) {
        // encodedText becomes the ciphertext; when stateIndex + 111 is odd, the method throws
        // before converting.
        val encoded: CharArray?
        if (encodedText != null) {
            val next = stateIndex + 111
            stateSlot = next % 128
            if (next % 2 != 0) {
                encodedText.toCharArray()
                throw NullPointerException()
            }
            encoded = encodedText.toCharArray()
        } else {
            encoded = null
        }
        // stateText, keyText and encodedText must all be non-null, because the `!!` on each of
        // them throws otherwise.
        val stateChars = stateText?.toCharArray()
        val keyChars: CharArray?
        if (keyText != null) {
            keyChars = keyText.toCharArray()
            stateSlot = (stateIndex + 35) % 128
        } else {
            keyChars = null
        }
        val symbol = IndexedSymbol()
        val stateLength = stateChars!!.size
        val state = CharArray(stateLength)
        val keyLength = keyChars!!.size
        val key = CharArray(keyLength)
        // The loop changes state and key in place, so it works on these copies and leaves the
        // input arrays as they were.
        System.arraycopy(stateChars, 0, state, 0, stateLength)
        System.arraycopy(keyChars, 0, key, 0, keyLength)
        // The state must have at least one character and the key at least three;
        // keyOffset.toChar() keeps only its low 16 bits, so 0x10001 adds 1.
        state[0] = (state[0].code xor seedChar.code).toChar()
        key[2] = (key[2].code + keyOffset.toChar().code).toChar()
        val length = encoded!!.size
        val decoded = CharArray(length)
        // symbol is passed to every reflective helper, and its index field is the loop position,
        // with one output character produced per index.
        symbol.index = 0
        while (symbol.index < length) {
            // The first helper returns the index of the key character used in this round; after
            // the first iteration, the cached Method is reused.
            val keyIndex: Int = try {
                var method = EncodedResourceLoader.methodCache.get(257907309)
                if (method == null) {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val loaded = EncodedResourceLoader.loadClass(
                        648 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                        (TextUtils.indexOf("", '0', 0, 0) + 22489).toChar(),
                        19 - (ViewConfiguration.getTouchSlop() shr 8),
                    ) as Class<*>
                    // The helper's method name is built from decodeKey[1] and two derived bytes.
                    val keyByte = decodeKey!![1]
                    val negated = (-keyByte).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    buildDecodedName(
                        (keyByte + 1).toByte().toShort(),
                        negated.toInt(),
                        (negated - 1).toByte().toInt(),
                        nameOut,
                    )
                    method = loaded.getMethod(nameOut[0] as String, Any::class.java)
                    EncodedResourceLoader.methodCache.put(257907309, method)
                }
                (method as Method).invoke(null, symbol) as Int
            } catch (e: Throwable) {
                // Reflective calls wrap exceptions raised inside the helper, so the cause is
                // rethrown and callers see the helper's own exception.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // slotIndex later indexes both state and key, so it must be within the bounds of both
            // arrays.
            val slotIndex: Int = try {
                var method = EncodedResourceLoader.methodCache.get(-389344561)
                if (method == null) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val minVolume = AudioTrack.getMinVolume()
                    method = (
                        EncodedResourceLoader.loadClass(
                            17 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            (44323 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                            17 - View.resolveSize(0, 0),
                        ) as Class<*>
                        ).getMethod("", Any::class.java)
                    EncodedResourceLoader.methodCache.put(-389344561, method)
                }
                (method as Method).invoke(null, symbol) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The state is read cyclically at index % 4, which requires at least four state
            // characters.
            val stateProduct = state[symbol.index % 4].code * 32718
            val keyChar = key[keyIndex]
            // The return value of this helper is ignored, so any effect it has is on symbol.
            try {
                var method = EncodedResourceLoader.methodCache.get(-589121595)
                if (method == null) {
                    val loaded = EncodedResourceLoader.loadClass(
                        768 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        ((ViewConfiguration.getWindowTouchSlop() shr 8) + 52457).toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 18,
                    ) as Class<*>
                    val shifted = (decodeKey!![1] + 1).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    buildDecodedName(shifted.toShort(), shifted.toInt(), shifted.toInt(), nameOut)
                    method = loaded.getMethod(
                        nameOut[0] as String,
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                    EncodedResourceLoader.methodCache.put(-589121595, method)
                }
                (method as Method).invoke(null, symbol, stateProduct, keyChar.code)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The fourth helper mixes the product with the key character, and its char result
            // replaces key[slotIndex] for later rounds.
            val slotProduct = state[slotIndex].code * 32718
            val mixKeyChar = key[keyIndex]
            val mixedChar: Char = try {
                var method = EncodedResourceLoader.methodCache.get(1004593538)
                if (method == null) {
                    method = (
                        EncodedResourceLoader.loadClass(
                            1370 - View.resolveSize(0, 0),
                            (MotionEvent.axisFromString("") + 1).toChar(),
                            17 - TextUtils.indexOf("", "", 0),
                        ) as Class<*>
                        ).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    EncodedResourceLoader.methodCache.put(1004593538, method)
                }
                (method as Method).invoke(null, slotProduct, mixKeyChar.code) as Char
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            key[slotIndex] = mixedChar
            // symbol.symbol is stored in state at slotIndex and is then the value XORed with the
            // encoded character.
            state[slotIndex] = symbol.symbol
            val position = symbol.index
            val encodedChar = encoded[symbol.index]
            // The final toChar keeps only the low 16 bits, so each output character is set by
            // state[slotIndex], the encoded character and the low bits of the three masked
            // constants.
            decoded[position] = (
                (state[slotIndex].code xor encodedChar.code).toLong()
                    xor (longKey xor 0xe138e47d9ab0589cuL.toLong())
                    xor (hashSeed.toLong() xor 0xe138e47d9ab0589cuL.toLong()).toInt().toLong()
                    xor (charKey.code.toLong() xor 0xe138e47d9ab0589cuL.toLong()).toInt().toChar().code.toLong()
                ).toInt().toChar()
            symbol.index++
        }
        // The resulting string always has the same length as encodedText.
        result[0] = String(decoded)
    }

    // Builds a reflective method name from decodeKey and stores it in result[0].
    private fun buildDecodedName(
        start: Short,
        base: Int,
        lengthFactor: Int,
        result: Array<Any?>,
    ) {
        // Produces 1 - 3 * lengthFactor bytes, so lengthFactor must be zero or negative; for
        // example, -1 gives four bytes at positions 0 through 3. The first byte is 114 - 7 * base,
        // and each later byte adds decodeKey[keyPosition], starting at 2 * start + 4.
        var current = 114 - base * 7
        val scaled = lengthFactor * 3
        var keyPosition = start * 2 + 4
        val keyBytes = decodeKey
        val bytes = ByteArray(1 - scaled)
        val last = 0 - scaled
        var position: Int
        // With a null key, this branch folds keyPosition into the first byte and advances it, and
        // only a one-byte result avoids the `!!` in the loop.
        if (keyBytes == null) {
            var nextPosition = keyPosition
            nextPosition++
            position = 0
            current = keyPosition + current
            keyPosition = nextPosition
        } else {
            position = 0
        }
        while (true) {
            bytes[position] = current.toByte()
            if (position == last) {
                // ISO-8859-1 maps each byte to the character with the same value from 0 to 255, so
                // the name is as long as the byte array.
                result[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            val keyByte = keyBytes!![keyPosition]
            position++
            keyPosition++
            current = keyByte + current
        }
    }

    /**
     * Called only from init.
     */
    private fun initKeys0() {
        decodeKey = byteArrayOf()
        decodeSeed = 248
    }
}
