/*
 * Turns NAO SDK indoor-positioning callbacks into calls on a LocationEngine. NAO location and
 * geofencing handles send fixes, fix status, site entry and exit, geofence entry and exit, and
 * errors to this object. It logs each of them, keeps the current geofence ids and site name, and
 * passes LocationReport objects or mapped OrigoLocationErrorCodes to the dispatcher. Settings are
 * read from OrigoSecuredDataStorage once, at construction: the key given to both handles, the
 * filter mode, the report interval, the current site name and the set of sites whose entry and
 * exit are reported. Callers use the OrigoLocationHandle methods, normally start before stop. Log
 * text and storage key names are built at run time by the companion's decoders, which call static
 * helpers looked up by reflection and cached in MethodRegistry.cache.
 */
package com.selbevia.origo.ip.internal

import android.app.Notification
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.location.Location
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.Checksum2
import com.selvarel.stream.IndexRange
import com.guard.runtime.reflect.MethodRegistry
import com.selvarel.stream.ReflectionCache
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage
import com.selbevia.origo.ip.OrigoForegroundService
import com.selbevia.origo.ip.OrigoLocationErrorCodes
import com.selbevia.origo.ip.OrigoLocationHandle
import com.selbevia.origo.ip.OrigoLocationListener
import com.selbevia.origo.ip.OrigoNaoService
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.network.location.LocationReport
import com.polestar.naosdk.api.external.NAOERRORCODE
import com.polestar.naosdk.api.external.NAOGeofenceListener
import com.polestar.naosdk.api.external.NAOGeofencingHandle
import com.polestar.naosdk.api.external.NAOGeofencingListener
import com.polestar.naosdk.api.external.NAOLocationHandle
import com.polestar.naosdk.api.external.NAOLocationListener
import com.polestar.naosdk.api.external.NAOSensorsListener
import com.polestar.naosdk.api.external.NAOSyncListener
import com.polestar.naosdk.api.external.NaoAlert
import com.polestar.naosdk.api.external.TNAOFIXSTATUS
import java.lang.reflect.Method
import java.util.ArrayList
import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/** Bridges NAO SDK location, site and geofence callbacks to a [LocationEngine]. */

class OrigoLocationProvider private constructor(context: Context, dispatcher: LocationEngine, handle : NAOLocationHandle?, handle1 : NAOGeofencingHandle?) :
        OrigoLocationHandle, NAOGeofenceListener, NAOLocationListener,
    NAOSensorsListener {

    /**
     * Public entry point. It passes null for both handle parameters of the private constructor;
     * the NAO handles that are used are built in init from the context and the key read from
     * storage.
     */
    constructor(context: Context, dispatcher: LocationEngine) : this(context, dispatcher, null, null)

    /**
     * Decoder state shared by every instance: the tables and keys the decoders read, and counters
     * that both the decoders and the instance methods update.
     */
    companion object {
        // Byte differences read by decodeMethodName to build helper method names. initStringTables
        // assigns it, and the companion init calls that before anything else.
        private var stringBytes: ByteArray? = null
        private var stringKey: Int = 0
        // flipCounterA and flipCounterB are updated in turn inside the decoders as value plus a
        // constant, modulo 128. In the first loop of decodeString, the parity of flipCounterB plus
        // 53 picks the read path. In its second loop, the parity of flipCounterA plus 7 picks the
        // path.
        private var flipCounterA: Int = 0
        private var flipCounterB: Int = 1
        // stateA and stateB are updated on entry and exit of most instance methods as value plus a
        // constant, modulo 128. Both start at 0 or 1 and only ever receive a non-negative value
        // modulo 128, so they stay within 0..127.
        private var stateA: Int = 0
        private var stateB: Int = 1
        // Source characters for decodeString. Each output character is read from a position
        // derived from the offset and the character's index.
        private var charTable: CharArray = charArrayOf()
        // Passed unchanged as the third argument of the per-character helper in decodeString, for
        // every character of every string the companion decodes.
        private var seedValue: Long = 0L
        // Passed unchanged as the second argument of the per-character helper in
        // decodeRotatedString.
        private var siteKey: Int = 0

        // Runs once, when the companion is first accessed, so it always runs before the first
        // instance's init block calls a decoder. initStringTables comes first because
        // decodeMethodName depends on stringBytes.
        init {
            initStringTables()
            flipCounterA = 0
            flipCounterB = 1
            stateA = 0
            stateB = 1
            charTable = charArrayOf()
            seedValue = 5502300209357619372L
            siteKey = 936413100
        }

        // Assigns the byte table and key that the companion's decoders depend on. It is internal,
        // so other code in the module can call it again and replace the table decodeMethodName
        // reads.
        internal fun initStringTables() {
            stringBytes = byteArrayOf()
            stringKey = 228
        }

        /** Decodes [length] characters of [charTable] starting at [offset] into `out[0]`. */
        private fun decodeString(key: Char, offset: Int, length: Int, out: Array<Any?>) {
            val zero = 2 % 2
            // Checksum2 is used as a mutable index box: its checksum field is the loop index.
            // Neither loop below increments it directly; it moves only when the object is handed
            // to the advance helper at the end of each pass.
            val counter = Checksum2()
            // Holds one Long per output character. The first loop fills it and the second loop
            // narrows the values to chars.
            val values = LongArray(length)
            counter.checksum = 0
            // Handles one character per pass. The loop ends only because the helper invoked with
            // counter moves checksum forward.
            while (counter.checksum < length) {
                val flip = flipCounterB + 53
                flipCounterA = flip % 128
                // The parity of the updated counter chooses between two read paths that otherwise
                // run the same three helper calls. The odd path ends with continue, so only one
                // path runs per pass.
                if (flip % 2 != 0) {
                    val index = counter.checksum
                    val encoded = charTable[offset shl counter.checksum]
                    val mixed: Long
                    try {
                        val args = arrayOf<Any?>(encoded.code)
                        // Each Method is cached in MethodRegistry.cache under a fixed integer key.
                        // loadClass, the name decoding and getMethod therefore run only on the
                        // first miss for that key. Every later pass, and any other decoder using
                        // the same key, reuses the cached Method.
                        var method: Any? = MethodRegistry.cache.get(-719734517)
                        if (method == null) {
                            val pointLength = PointF.length(0.0f, 0.0f)
                            // loadClass takes a class id, a char and a length computed from
                            // platform calls. Its result is cast to Class so that getMethod can
                            // find a helper taking one int.
                            val helperClass = MethodRegistry.loadClass(pointLength.compareTo(0.0f) + 923,
                                    View.MeasureSpec.getSize(0).toChar(), 19 - TextUtils.indexOf("", '0', 0)) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val nameOut = arrayOfNulls<Any>(1)
                            // The helper's name is not a literal. decodeMethodName builds it from
                            // stringBytes into nameOut, and it is read back as a String.
                            decodeMethodName(first.toInt(), second.toShort(), second.toShort(), nameOut)
                            method = helperClass.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            MethodRegistry.cache.put(-719734517, method)
                        }
                        // invoke is given a null receiver, so the helper must be static. It maps
                        // the character code to a boxed Long, and the cast fails with
                        // ClassCastException if it returns anything else.
                        mixed = (method as Method).invoke(null, *args) as Long
                    } catch (error: Throwable) {
                        // Method.invoke wraps anything the helper throws in
                        // InvocationTargetException. Rethrowing the cause passes the helper's own
                        // exception to the caller. Errors with no cause, such as a failed lookup,
                        // are rethrown unchanged.
                        val cause = error.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw error
                    }
                    // The character's index, the shared seedValue and the key's char code join the
                    // first helper's result as the four arguments of the second helper.
                    val position = counter.checksum.toLong()
                    val seed = seedValue
                    val decoded: Long
                    try {
                        val args = arrayOfNulls<Any>(4)
                        // The arguments are filled from last to first, but their positions must
                        // still match the helper's parameter list of long, long, long, int: the
                        // first result, the index, the seed and the key code.
                        args[3] = key.code
                        args[2] = seed
                        args[1] = position
                        args[0] = mixed
                        var method: Any? = MethodRegistry.cache.get(-1040197129)
                        if (method == null) {
                            // The lookup asks getMethod for a static method with exactly the long,
                            // long, long, int signature. A mismatch throws NoSuchMethodException,
                            // which the catch below rethrows.
                            method = (MethodRegistry.loadClass(MotionEvent.axisFromString("") + 1,
                                    (13594 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                                    ExpandableListView.getPackedPositionChild(0L) + 18) as Class<*>)
                                    .getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            MethodRegistry.cache.put(-1040197129, method)
                        }
                        decoded = (method as Method).invoke(null, *args) as Long
                    } catch (error: Throwable) {
                        val cause = error.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw error
                    }
                    // index was captured before the advance helper runs, so the decoded value
                    // lands in this character's own slot even though counter moves right after.
                    values[index] = decoded
                    try {
                        val args = arrayOfNulls<Any>(2)
                        // The same counter object fills both argument slots. This call is the only
                        // step that advances counter.checksum for the next pass.
                        args[1] = counter
                        args[0] = counter
                        var method: Any? = MethodRegistry.cache.get(-1536256189)
                        if (method == null) {
                            val helperClass = MethodRegistry.loadClass(TextUtils.indexOf("", "", 0, 0) + 1139,
                                    (30530 - Color.red(0)).toChar(), 19 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                            val first: Byte = 0
                            val second = (first + 3).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(first.toInt(), second.toShort(), (second - 3).toByte().toShort(), nameOut)
                            method = helperClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            MethodRegistry.cache.put(-1536256189, method)
                        }
                        (method as Method).invoke(null, *args)
                        // Restarts the loop so that the even-parity path below does not also run
                        // for this character.
                        continue
                    } catch (error: Throwable) {
                        val cause = error.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw error
                    }
                }
                // Even-parity path: reads charTable at the offset plus the current index and
                // repeats the same lookup, decode and advance sequence as the odd path.
                val index = counter.checksum
                val encoded = charTable[offset + counter.checksum]
                val mixed: Long
                try {
                    val args = arrayOf<Any?>(encoded.code)
                    var method: Any? = MethodRegistry.cache.get(-719734517)
                    if (method == null) {
                        // On a cache miss this branch repeats the same lookup as the odd path, but
                        // its loadClass arguments come from different platform calls.
                        val classId = (ViewConfiguration.getTapTimeout() shr 16) + 923
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val helperClass = MethodRegistry.loadClass(classId,
                                (-1 - packedPositionForChild.compareTo(0L)).toChar(),
                                complexToFloat.compareTo(0.0f) + 20) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName(first.toInt(), second.toShort(), second.toShort(), nameOut)
                        method = helperClass.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                        MethodRegistry.cache.put(-719734517, method)
                    }
                    mixed = (method as Method).invoke(null, *args) as Long
                } catch (error: Throwable) {
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
                val position = counter.checksum.toLong()
                val seed = seedValue
                val decoded: Long
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = key.code
                    args[2] = seed
                    args[1] = position
                    args[0] = mixed
                    var method: Any? = MethodRegistry.cache.get(-1040197129)
                    if (method == null) {
                        val mode = View.MeasureSpec.getMode(0)
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = (MethodRegistry.loadClass(mode,
                                (complexToFloat.compareTo(0.0f) + 13594).toChar(),
                                18 - uptimeMillis.compareTo(0L)) as Class<*>)
                                .getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        MethodRegistry.cache.put(-1040197129, method)
                    }
                    decoded = (method as Method).invoke(null, *args) as Long
                } catch (error: Throwable) {
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
                // As on the odd path, the slot index is the one captured before the advance helper
                // runs.
                values[index] = decoded
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = counter
                    args[0] = counter
                    var method: Any? = MethodRegistry.cache.get(-1536256189)
                    if (method == null) {
                        val helperClass = MethodRegistry.loadClass(1139 - Color.alpha(0),
                                (30578 - AndroidCharacter.getMirror('0').code).toChar(),
                                ImageFormat.getBitsPerPixel(0) + 21) as Class<*>
                        val first: Byte = 0
                        val second = (first + 3).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName(first.toInt(), second.toShort(), (second - 3).toByte().toShort(), nameOut)
                        method = helperClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        MethodRegistry.cache.put(-1536256189, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (error: Throwable) {
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
            }
            // Second pass: narrows each Long to a char, keeping only its low 16 bits. For example,
            // a value of 65601 (0x10041) becomes the character with code 65.
            val chars = CharArray(length)
            // The counter must go back to zero, because the first loop left it equal to length.
            counter.checksum = 0
            while (counter.checksum < length) {
                // The counter pair is updated again here, in the opposite direction to the first
                // loop.
                val flip = flipCounterA + 7
                flipCounterB = flip % 128
                if (flip % 2 == 0) {
                    chars[counter.checksum] = values[counter.checksum].toInt().toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = counter
                        args[0] = counter
                        var method: Any? = MethodRegistry.cache.get(-1536256189)
                        if (method == null) {
                            val helperClass = MethodRegistry.loadClass(1139 - View.MeasureSpec.getMode(0),
                                    (30530 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                                    View.MeasureSpec.getMode(0) + 20) as Class<*>
                            val first: Byte = 0
                            val second = (first + 3).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(first.toInt(), second.toShort(), (second - 3).toByte().toShort(), nameOut)
                            method = helperClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            MethodRegistry.cache.put(-1536256189, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (error: Throwable) {
                        val cause = error.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw error
                    }
                    val trap = 87 / 0
                    continue
                }
                // The character is narrowed as above, and the counter is again advanced only
                // through the helper call.
                chars[counter.checksum] = values[counter.checksum].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = counter
                    args[0] = counter
                    var method: Any? = MethodRegistry.cache.get(-1536256189)
                    if (method == null) {
                        val classId = 1139 - TextUtils.getOffsetBefore("", 0)
                        val cipher = (30530 - (android.os.Process.myPid() shr 22)).toChar()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val helperClass = MethodRegistry.loadClass(classId, cipher,
                                scrollFriction.compareTo(0.0f) + 19) as Class<*>
                        val first: Byte = 0
                        val second = (first + 3).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName(first.toInt(), second.toShort(), (second - 3).toByte().toShort(), nameOut)
                        method = helperClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        MethodRegistry.cache.put(-1536256189, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (error: Throwable) {
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
            }
            // The result is returned through out[0] instead of as a return value. Every caller
            // reads slot 0, casts it to String and interns it.
            out[0] = String(chars)
        }

        /** Shifts, rotates and optionally reverses [data] into `out[0]`. */
        private fun decodeRotatedString(length: Int, reverse: Boolean, rotation: Int, delta: Int, data: String?, out: Array<Any?>) {
            val zero = 2 % 2
            val source: Any?
            if (data != null) {
                val flip = flipCounterA + 35
                flipCounterB = flip % 128
                if (flip % 2 == 0) {
                    data.toCharArray()
                    (null as Any?)!!.hashCode()
                    throw NullPointerException()
                }
                source = data.toCharArray()
            } else {
                source = data
            }
            val chars = source as CharArray?
            val range = IndexRange()
            var result = CharArray(length)
            range.high = 0
            // First pass: each character is shifted by delta, then passed with siteKey to a helper
            // whose char result replaces it. Only the helper advances range.high.
            while (range.high < length) {
                range.low = chars!![range.high]
                // Example: a source character 'A' (code 65) with delta 3 becomes code 68 before
                // the helper sees it.
                result[range.high] = (delta + range.low.code).toChar()
                val index = range.high
                val shifted = result[index]
                val cipherKey = siteKey
                val charValue: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cipherKey
                    args[0] = shifted.code
                    // The cache key here is separate from the keys used by decodeString, so this
                    // helper is resolved independently.
                    var method: Any? = MethodRegistry.cache.get(-1251303812)
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val helperClass = MethodRegistry.loadClass(packedPositionForGroup.compareTo(0L) + 904,
                                (46882 - elapsedRealtimeNanos.compareTo(0L)).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 19) as Class<*>
                        val first: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        // Only the base argument differs from the other name lookups, so this
                        // helper gets its own name from the same byte table.
                        decodeMethodName(first.toInt(), (first.toInt() or 0x14).toShort(), first.toShort(), nameOut)
                        method = helperClass.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        MethodRegistry.cache.put(-1251303812, method)
                    }
                    // The helper must return a boxed Character, which replaces the shifted
                    // character at the same index.
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (error: Throwable) {
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
                result[index] = charValue
                try {
                    val args = arrayOfNulls<Any>(2)
                    // Both argument slots hold the same range object. The helper advances
                    // range.high, which the loop never does.
                    args[1] = range
                    args[0] = range
                    var method: Any? = MethodRegistry.cache.get(98197959)
                    if (method == null) {
                        method = (MethodRegistry.loadClass(17 - Color.green(0),
                                ((ViewConfiguration.getTouchSlop() shr 8) + 44323).toChar(),
                                17 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                        MethodRegistry.cache.put(98197959, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (error: Throwable) {
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
            }
            // A positive rotation moves the first step characters to the end. For example, length
            // 5 and rotation 2 turn abcde into cdeab. Zero or a negative rotation leaves the order
            // unchanged, and a rotation above length makes arraycopy throw.
            if (rotation > 0) {
                range.step = rotation
                val copy = CharArray(length)
                // A full copy is needed because the two arraycopy calls overwrite result while
                // still reading from its original order.
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - range.step, range.step)
                System.arraycopy(copy, range.step, result, 0, length - range.step)
            }
            // Reversal runs after rotation, so in the example above cdeab comes out as baedc.
            if (reverse) {
                val reversed = CharArray(length)
                range.high = 0
                val flip = flipCounterB + 109
                flipCounterA = flip % 128
                val parity = flip % 2
                while (range.high < length) {
                    // Characters are read from the end of result into the front of reversed.
                    // Again, only the helper advances range.high.
                    reversed[range.high] = result[length - range.high - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = range
                        args[0] = range
                        var method: Any? = MethodRegistry.cache.get(98197959)
                        if (method == null) {
                            method = (MethodRegistry.loadClass((ViewConfiguration.getFadingEdgeLength() shr 16) + 17,
                                    (44323 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                                    ExpandableListView.getPackedPositionChild(0L) + 18) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            MethodRegistry.cache.put(98197959, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (error: Throwable) {
                        val cause = error.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw error
                    }
                }
                result = reversed
            }
            // Like decodeString, this returns its result through out[0].
            out[0] = String(result)
        }

        /** Builds a helper method name from [stringBytes] into `out[0]`. */
        private fun decodeMethodName(first: Int, base: Short, count: Short, out: Array<Any?>) {
            // The name has count * 3 + 1 bytes. For example, count 1 gives last 3 and a four-byte
            // name.
            val last = count * 3
            val bytes = stringBytes
            // Reading starts at index 4 - first * 2, so first 0 starts at index 4 and first 1 at
            // index 2.
            var position = 4 - first * 2
            // The first byte is base + 100. Each later byte is the previous value minus the next
            // entry of stringBytes.
            var value = base + 100
            val name = ByteArray(last + 1)
            var index: Int
            // When stringBytes is null, the first byte becomes position minus last instead. The
            // loop still dereferences bytes with !!, so only a one-byte name, with last 0, avoids
            // a NullPointerException.
            if (bytes == null) {
                index = 0
                value = position + -last
                position++
            } else {
                index = 0
            }
            while (true) {
                name[index] = value.toByte()
                if (index == last) {
                    // java.lang.String(bytes, hibyte) with hibyte 0 turns each byte into the char
                    // with the same low eight bits, so a byte of -1 becomes code 255 rather than a
                    // sign-extended value.
                    out[0] = java.lang.String(name, 0).toString()
                    return
                }
                index++
                value += -bytes!![position]
                position++
            }
        }
    }

    /// Earliest fix time after which the next fix is reported in interval mode
    private var lastFixTime: Long = 0

    /// Last reported location
    private var lastFix: LocationReport? = null

    /**
     * start sets it after both handles have started, stop clears it, and hasStarted returns it.
     */
    private var started: Boolean = false

    /**
     * Used to start and stop the foreground service, and passed to the reflective check in
     * checkServiceRunning.
     */
    private val context: Context = context

    /**
     * Receives every report, error and lifecycle call (pause, resume, begin, end, refresh).
     * Listener registration is passed straight to it.
     */
    private val dispatcher: LocationEngine = dispatcher

    /**
     * Named by a string decoded in init. All debug output from this class and its sync listener
     * goes through it.
     */
    private val logger: Logger

    /**
     * Read from secured storage with an empty-string default, and handed to both NAO handles at
     * the end of init.
     */
    private val naoKey: String?

    /// Geofence IDs the current location is inside of
    private var geofenceIds: MutableSet<Int>

    /// Selects how repeated fixes are filtered before being reported
    private val providerName: String?

    /// Minimum interval (ms) between reported fixes in interval mode
    private val timeoutMs: Long

    /**
     * The current site, re-read from storage after every site entry and exit. onLocationChanged
     * reports fixes only while it is non-empty.
     */
    private var siteName: String

    /**
     * Sites whose entry and exit are reported to the dispatcher, and whose names are passed to the
     * site-data sync. It is loaded once in init, and this class never assigns it again.
     */
    private var enteredSites: Set<String>

    /**
     * Delivers fixes, fix status, errors and the requires callbacks to this object. start, stop
     * and syncSiteInfo drive it.
     */
    private val locationHandle: NAOLocationHandle

    /**
     * Delivers site and geofence entry and exit and alerts to this object. start and stop drive it
     * alongside locationHandle.
     */
    private val geofencingHandle: NAOGeofencingHandle

    init {
        // The values below are read in order. The handles are created last because they receive
        // this as their listener, and their callbacks read the logger, dispatcher, geofenceIds and
        // settings assigned before them.
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val loggerCipher = ((ViewConfiguration.getTouchSlop() shr 8) + 24309).toChar()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val loggerOffset = 1 - scrollFriction.compareTo(0.0f)
        val loggerLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 22
        val loggerName = arrayOfNulls<Any>(1)
        // The logger name comes from decodeString. Referencing the companion has already run its
        // init block, so the tables are set by this point.
        decodeString(loggerCipher, loggerOffset, loggerLength, loggerName)
        logger = loggerFactory.getLogger((loggerName[0] as String).intern())
        val naoKeyLength = 16 - TextUtils.indexOf("", "", 0)
        val naoKeyRotation = 3 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val naoKeyDelta = 104 - ExpandableListView.getPackedPositionChild(0L)
        val naoKeyName = arrayOfNulls<Any>(1)
        // The storage key for naoKey is produced by decodeRotatedString with reversal. The value
        // found, or the empty default, becomes naoKey.
        decodeRotatedString(naoKeyLength, true, naoKeyRotation, naoKeyDelta, "", naoKeyName)
        naoKey = OrigoSecuredDataStorage.getStringOrDefault((naoKeyName[0] as String).intern(), "")
        // Starts empty for every instance. Only onEnterGeofence and onExitGeofence change it.
        geofenceIds = mutableSetOf<Int>()
        val modeLength = 16 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val modeRotation = 6 - Drawable.resolveOpacity(0, 0)
        val modeDelta = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 101
        val modeName = arrayOfNulls<Any>(1)
        // Both the mode key and its fallback value are decoded. providerName takes that fallback
        // when storage has no entry under the key.
        decodeRotatedString(modeLength, true, modeRotation, modeDelta, "", modeName)
        val modeKey = (modeName[0] as String).intern()
        val defaultModeLength = 3 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val defaultModeRotation = (ViewConfiguration.getTapTimeout() shr 16) + 3
        val defaultScrollFriction = ViewConfiguration.getScrollFriction()
        val defaultModeDelta = 90 - defaultScrollFriction.compareTo(0.0f)
        val defaultMode = arrayOfNulls<Any>(1)
        decodeRotatedString(defaultModeLength, true, defaultModeRotation, defaultModeDelta, "", defaultMode)
        // providerName decides which duplicate filter onLocationChanged applies.
        providerName = OrigoSecuredDataStorage.getStringOrDefault(modeKey, (defaultMode[0] as String).intern())
        val uptimeMillis = SystemClock.uptimeMillis()
        val intervalCipher = (uptimeMillis.compareTo(0L) - 1).toChar()
        val intervalOffset = 22 - (ViewConfiguration.getScrollBarSize() shr 8)
        val intervalLength = Color.rgb(0, 0, 0) + 16777232
        val intervalName = arrayOfNulls<Any>(1)
        decodeString(intervalCipher, intervalOffset, intervalLength, intervalName)
        // timeoutMs falls back to 60000 ms, one minute, when storage holds no interval under the
        // decoded key.
        timeoutMs = OrigoSecuredDataStorage.getLongOrDefault((intervalName[0] as String).intern(), 60000L)
        val siteNameCipher = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 24528).toChar()
        val siteNameOffset = (ViewConfiguration.getTapTimeout() shr 16) + 38
        val siteNameLength = Gravity.getAbsoluteGravity(0, 0) + 16
        val siteNameOut = arrayOfNulls<Any>(1)
        decodeString(siteNameCipher, siteNameOffset, siteNameLength, siteNameOut)
        // getString must return a value: the !! makes construction throw NullPointerException if
        // no site name entry exists.
        siteName = OrigoSecuredDataStorage.getString((siteNameOut[0] as String).intern())!!
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val sitesCipher = packedPositionForGroup.compareTo(0L).toChar()
        val sitesOffset = 54 - (ViewConfiguration.getTouchSlop() shr 8)
        val sitesLength = 16 - View.resolveSizeAndState(0, 0, 0)
        val sitesOut = arrayOfNulls<Any>(1)
        decodeString(sitesCipher, sitesOffset, sitesLength, sitesOut)
        // The stored set must exist for the same reason; a missing entry makes construction throw.
        enteredSites = OrigoSecuredDataStorage.getStringSet((sitesOut[0] as String).intern())!!
        // Both handles are built from the same context, service class and key, with this object
        // serving as every listener they take.
        locationHandle = NAOLocationHandle(context, OrigoNaoService::class.java, naoKey!!, this, this)
        geofencingHandle = NAOGeofencingHandle(context, OrigoNaoService::class.java, naoKey!!, this as NAOGeofencingListener, this)
    }

    /**
     * Synchronizes site info and starts the NAO location and geofencing handles.
     */
    override fun start() {
        val zero = 2 % 2
        val stepIn = stateA + 45
        stateB = stepIn % 128
        val parityIn = stepIn % 2
        val messageLength = Color.green(0) + 27
        val messageRotation = -16777206 - Color.rgb(0, 0, 0)
        val messageDelta = View.MeasureSpec.getMode(0) + 117
        val message = arrayOfNulls<Any>(1)
        decodeRotatedString(messageLength, false, messageRotation, messageDelta, "", message)
        // Logs the start message before any handle is touched.
        this.logger.debug((message[0] as String).intern())
        // The sync runs before the handles start, and it leaves the dispatcher paused until
        // onSynchronizationSuccess resumes it.
        syncSiteInfo()

        // The location handle starts before the geofencing handle. If either start throws, started
        // stays false and hasStarted says so.
        locationHandle.start()
        geofencingHandle.start()
        // started becomes true only after both handles have been started.
        started = true
        val stepOut = stateB + 65
        stateA = stepOut % 128
        if (stepOut % 2 != 0) {
            val trap = 71 / 0
        }
    }

    /**
     * Starts synchronizing site info.
     */
    override fun syncSiteInfo() {
        val zero = 2 % 2
        // synchronizeData takes a list, so the set of entered sites is copied into an ArrayList in
        // the set's iteration order.
        val list = ArrayList<String>()
        list.addAll(enteredSites)

        // The dispatcher is paused before the sync begins. Only onSynchronizationSuccess resumes
        // it, so after a failed sync it stays paused.
        dispatcher.pause()
        // The anonymous listener has its own decoder state, tables and counters. Its messages come
        // from its own charTable and seedValue, not the companion's.
        locationHandle.synchronizeData(object : NAOSyncListener {
            // Inside this object, these fields shadow the companion fields of the same name.
            private var stringBytes: ByteArray? = null
            private var stringKey: Int = 0

            // This init block must stay after the stringBytes and stringKey declarations. Placed
            // above them, their initializers would run afterwards and reset what initStringTables
            // just set. The call resolves to this object's own initStringTables, not the
            // companion's.
            init {
                initStringTables()
            }

            private var flipCounterA: Int = 0
            private var flipCounterB: Int = 1
            private var stateA: Int = 0
            private var stateB: Int = 1
            private var charTable: CharArray = charArrayOf()
            // A seed of its own, passed to the per-character helper in decodeSyncString.
            private var seedValue: Long = 8909486631822234767L

            override fun onSynchronizationSuccess() {
                val zero = 2 % 2
                // The stateA and stateB updated here belong to this object, not to the companion.
                val stepIn = stateA + 57
                stateB = stepIn % 128
                val parityIn = stepIn % 2
                val minVolume = AudioTrack.getMinVolume()
                val messageCipher = (49079 - minVolume.compareTo(0.0f)).toChar()
                val messageOffset = KeyEvent.keyCodeFromString("")
                val messageLength = Color.alpha(0) + 24
                val message = arrayOfNulls<Any>(1)
                decodeSyncString(messageCipher, messageOffset, messageLength, message)
                logger.debug((message[0] as String).intern())
                // This resume ends the pause set by syncSiteInfo.
                dispatcher.resume()
                val stepOut = stateB + 11
                stateA = stepOut % 128
                val parityOut = stepOut % 2
            }

            override fun onSynchronizationFailure(naoerrorcode: NAOERRORCODE, s: String) {
                val zero = 2 % 2
                // The log line is a decoded label, the NAO error code, a decoded separator and the
                // SDK's message text.
                val builder = StringBuilder(62)
                val labelCipher = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                val labelOffset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 24
                val complexToFloat = TypedValue.complexToFloat(0)
                val labelLength = 25 - complexToFloat.compareTo(0.0f)
                val label = arrayOfNulls<Any>(1)
                decodeSyncString(labelCipher, labelOffset, labelLength, label)
                val withCode = builder.append((label[0] as String).intern()).append(naoerrorcode)
                val separatorCipher = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                val minVolume = AudioTrack.getMinVolume()
                val separatorOffset = minVolume.compareTo(0.0f) + 49
                val separatorLength = 5 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val separator = arrayOfNulls<Any>(1)
                decodeSyncString(separatorCipher, separatorOffset, separatorLength, separator)
                logger.debug(withCode.append((separator[0] as String).intern()).append(s).toString())
                // The NAO error code is mapped to OrigoLocationErrorCodes before it reaches the
                // dispatcher. The dispatcher is not resumed on this path.
                dispatcher.reportError(OrigoLocationErrorCodes.fromNaoErrorCode(naoerrorcode))
                val stepOut = stateB + 69
                stateA = stepOut % 128
                if (stepOut % 2 != 0) {
                    throw NullPointerException()
                }
            }

            // Uses the same two-pass scheme as the companion's decodeString, with this object's
            // table, seed and counters. Its two read paths index charTable at the offset minus and
            // the offset plus the character index.
            private fun decodeSyncString(key: Char, offset: Int, length: Int, out: Array<Any?>) {
                val zero = 2 % 2
                val counter = Checksum2()
                val values = LongArray(length)
                counter.checksum = 0
                // As in decodeString, the counter moves only through the advance helper, so every
                // pass must reach that call.
                while (counter.checksum < length) {
                    val flip = flipCounterB + 83
                    flipCounterA = flip % 128
                    if (flip % 2 != 0) {
                        val index = counter.checksum
                        val encoded = charTable[offset - counter.checksum]
                        val mixed: Long
                        try {
                            val args = arrayOf<Any?>(encoded.code)
                            // These cache keys are the same ones the companion decoder uses, so a
                            // Method cached by either decoder is reused by the other.
                            var method: Any? = MethodRegistry.cache.get(-719734517)
                            if (method == null) {
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val helperClass = MethodRegistry.loadClass(924 - elapsedRealtime.compareTo(0L),
                                        convertQuartSecToDecDegrees.compareTo(0.0).toChar(),
                                        elapsedCpuTime.compareTo(0L) + 19) as Class<*>
                                val first: Byte = 0
                                val second: Byte = first
                                val nameOut = arrayOfNulls<Any>(1)
                                // Name lookups here go through decodeSyncMethodName, which builds
                                // names differently from the companion's decodeMethodName.
                                decodeSyncMethodName(first, second.toShort(), (second - 1).toByte().toShort(), nameOut)
                                method = helperClass.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                MethodRegistry.cache.put(-719734517, method)
                            }
                            mixed = (method as Method).invoke(null, *args) as Long
                        } catch (error: Throwable) {
                            val cause = error.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw error
                        }
                        val position = counter.checksum.toLong()
                        val seed = seedValue
                        val decoded: Long
                        try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = key.code
                            args[2] = seed
                            args[1] = position
                            args[0] = mixed
                            var method: Any? = MethodRegistry.cache.get(-1040197129)
                            if (method == null) {
                                val classId = ViewConfiguration.getWindowTouchSlop() shr 8
                                val cipher = (ExpandableListView.getPackedPositionChild(0L) + 13595).toChar()
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                method = (MethodRegistry.loadClass(classId, cipher,
                                        18 - zoomControlsTimeout.compareTo(0L)) as Class<*>)
                                        .getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                MethodRegistry.cache.put(-1040197129, method)
                            }
                            decoded = (method as Method).invoke(null, *args) as Long
                        } catch (error: Throwable) {
                            val cause = error.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw error
                        }
                        // Stores the decoded value in the slot captured before the advance helper
                        // runs.
                        values[index] = decoded
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = counter
                            args[0] = counter
                            var method: Any? = MethodRegistry.cache.get(-1536256189)
                            if (method == null) {
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val helperClass = MethodRegistry.loadClass(1139 - packedPositionForGroup.compareTo(0L),
                                        (30531 - uptimeMillis.compareTo(0L)).toChar(),
                                        20 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>
                                // first is taken from stringKey, so this name depends on
                                // initStringTables having run in this object's init block.
                                val first = (stringKey and 5).toByte()
                                val second = (first - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeSyncMethodName(first, second.toShort(), (second - 1).toByte().toShort(), nameOut)
                                method = helperClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                MethodRegistry.cache.put(-1536256189, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (error: Throwable) {
                            val cause = error.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw error
                        }
                    } else {
                        val index = counter.checksum
                        // The other parity reads forward from the offset, unlike the path above,
                        // which reads backward.
                        val encoded = charTable[offset + counter.checksum]
                        val mixed: Long
                        try {
                            val args = arrayOf<Any?>(encoded.code)
                            var method: Any? = MethodRegistry.cache.get(-719734517)
                            if (method == null) {
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val classId = 924 - uptimeMillis.compareTo(0L)
                                val cipher = View.MeasureSpec.getMode(0).toChar()
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val helperClass = MethodRegistry.loadClass(classId, cipher,
                                        21 - zoomControlsTimeout.compareTo(0L)) as Class<*>
                                val first: Byte = 0
                                val second: Byte = first
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeSyncMethodName(first, second.toShort(), (second - 1).toByte().toShort(), nameOut)
                                method = helperClass.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                MethodRegistry.cache.put(-719734517, method)
                            }
                            mixed = (method as Method).invoke(null, *args) as Long
                        } catch (error: Throwable) {
                            val cause = error.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw error
                        }
                        val position = counter.checksum.toLong()
                        val seed = seedValue
                        val decoded: Long
                        try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = key.code
                            args[2] = seed
                            args[1] = position
                            args[0] = mixed
                            var method: Any? = MethodRegistry.cache.get(-1040197129)
                            if (method == null) {
                                val classId = KeyEvent.getMaxKeyCode() shr 16
                                val cipher = ((ViewConfiguration.getPressedStateDuration() shr 16) + 13594).toChar()
                                val uptimeMillis = SystemClock.uptimeMillis()
                                method = (MethodRegistry.loadClass(classId, cipher,
                                        uptimeMillis.compareTo(0L) + 16) as Class<*>)
                                        .getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                MethodRegistry.cache.put(-1040197129, method)
                            }
                            decoded = (method as Method).invoke(null, *args) as Long
                        } catch (error: Throwable) {
                            val cause = error.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw error
                        }
                        values[index] = decoded
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = counter
                            args[0] = counter
                            var method: Any? = MethodRegistry.cache.get(-1536256189)
                            if (method == null) {
                                val helperClass = MethodRegistry.loadClass((ViewConfiguration.getScrollBarSize() shr 8) + 1139,
                                        (TextUtils.indexOf("", '0', 0, 0) + 30531).toChar(),
                                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 20) as Class<*>
                                val first = (stringKey and 5).toByte()
                                val second = (first - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeSyncMethodName(first, second.toShort(), (second - 1).toByte().toShort(), nameOut)
                                method = helperClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                MethodRegistry.cache.put(-1536256189, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (error: Throwable) {
                            val cause = error.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw error
                        }
                    }
                    // The counter pair is updated once per character, after whichever path ran.
                    val flipOut = flipCounterA + 113
                    flipCounterB = flipOut % 128
                    val parityOut = flipOut % 2
                }
                val chars = CharArray(length)
                counter.checksum = 0
                // The second pass has no parity branch: every character is narrowed to its low 16
                // bits, and the helper advances the counter.
                while (counter.checksum < length) {
                    chars[counter.checksum] = values[counter.checksum].toInt().toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = counter
                        args[0] = counter
                        var method: Any? = MethodRegistry.cache.get(-1536256189)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val helperClass = MethodRegistry.loadClass(minVolume.compareTo(0.0f) + 1139,
                                    (globalActionKeyTimeout.compareTo(0L) + 30529).toChar(),
                                    19 - packedPositionForChild.compareTo(0L)) as Class<*>
                            val first = (stringKey and 5).toByte()
                            val second = (first - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeSyncMethodName(first, second.toShort(), (second - 1).toByte().toShort(), nameOut)
                            method = helperClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            MethodRegistry.cache.put(-1536256189, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (error: Throwable) {
                        val cause = error.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw error
                    }
                }
                // As with the companion decoders, the string is returned through out[0].
                out[0] = String(chars)
            }

            // Builds 1 - count * 2 bytes, so count must be zero or negative to give a positive
            // size. For example, count -1 gives three bytes, while count 1 makes ByteArray throw
            // NegativeArraySizeException.
            private fun decodeSyncMethodName(first: Byte, count: Short, start: Short, out: Array<Any?>) {
                val size = 1 - count * 2
                val bytes = stringBytes
                // The first byte is first * 3 + 100. position starts at start + 4 and is
                // incremented before each read, so the first subtraction uses index start + 5.
                var value = first * 3 + 100
                var position = start + 4
                val name = ByteArray(size)
                var index: Int
                // With no table, the first byte becomes size minus the starting value. Only a
                // one-byte name then returns before the !! dereference below.
                if (bytes == null) {
                    value = -value + size
                    index = 0
                } else {
                    index = 0
                }
                while (true) {
                    position++
                    val next = index + 1
                    name[index] = value.toByte()
                    if (next == size) {
                        // hibyte 0 maps each byte to the char with the same low eight bits.
                        out[0] = java.lang.String(name, 0).toString()
                        return
                    }
                    value = -bytes!![position] + value
                    index = next
                }
            }

            // Called from this object's init block. It sets the table and key that both of this
            // object's decoders read.
            fun initStringTables() {
                stringBytes = byteArrayOf()
                stringKey = 35
            }
        }, list)
        val stepOut = stateA + 121
        stateB = stepOut % 128
        val parityOut = stepOut % 2
    }

    /**
     * Starts the foreground service unless it is already running.
     */
    override fun startForeground(notification: Notification) {
        val zero = 2 % 2
        val stepIn = stateB + 17
        stateA = stepIn % 128
        if (stepIn % 2 != 0) {
            dispatcher.end()
            checkServiceRunning()
            throw NullPointerException()
        }
        // The dispatcher is ended before the service check, whether or not the service is then
        // started.
        dispatcher.end()

        // A false result from checkServiceRunning starts the foreground service with the given
        // notification and returns at once. A true result only logs a decoded message.
        if (!this.checkServiceRunning()) {
            OrigoForegroundService.startForeground(context, notification)
            return
        }

        val runningCipher = (12766 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
        val runningOffset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 70
        val runningLength = 37 - TextUtils.getCapsMode("", 0, 0)
        val runningMessage = arrayOfNulls<Any>(1)
        decodeString(runningCipher, runningOffset, runningLength, runningMessage)
        // The running case ends here with a log line. The notification passed in is not used.
        logger.debug((runningMessage[0] as String).intern())
        val stepOut = stateB + 55
        stateA = stepOut % 128
        val parityOut = stepOut % 2
    }

    /**
     * Stops the NAO handles and the foreground service if it is running.
     */
    override fun stop() {
        // stop updates stateA from stateB on entry, the reverse of start.
        val zero = 2 % 2
        val stepIn = stateB + 3
        stateA = stepIn % 128
        val parityIn = stepIn % 2
        val messageLength = 29 - View.MeasureSpec.getMode(0)
        val messageRotation = ExpandableListView.getPackedPositionType(0L) + 1
        val messageDelta = 119 - (ViewConfiguration.getFadingEdgeLength() shr 16)
        val message = arrayOfNulls<Any>(1)
        // The stop message is decoded with reversal before logging.
        decodeRotatedString(messageLength, true, messageRotation, messageDelta, "", message)
        logger.debug((message[0] as String).intern())
        // Order matters here: pause, stop both handles, then begin. Both handles are stopped while
        // the dispatcher is paused.
        dispatcher.pause()

        locationHandle.stop()
        geofencingHandle.stop()

        // begin follows the handle stops, and started is cleared before the service check.
        dispatcher.begin()
        started = false

        // stop the foreground service if it is running
        if (checkServiceRunning()) {
            OrigoForegroundService.stop(context)
        }
        val stepOut = stateA + 31
        stateB = stepOut % 128
        if (stepOut % 2 == 0) {
            val trap = 61 / 0
        }
    }

    /**
     * The listener is handed straight to the dispatcher; this class keeps no listener list of its
     * own.
     */
    override fun addListener(listener: OrigoLocationListener) {
        val zero = 2 % 2
        val stepIn = stateA + 45
        stateB = stepIn % 128
        if (stepIn % 2 == 0) {
            dispatcher.addListener(listener)
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }

        dispatcher.addListener(listener)
    }


    override fun removeListener() {
        val zero = 2 % 2
        val stepIn = stateB + 123
        stateA = stepIn % 128
        val parityIn = stepIn % 2
        // release takes no listener argument, so this call does not say which listener goes.
        dispatcher.release()
        val stepOut = stateB + 95
        stateA = stepOut % 128
        val parityOut = stepOut % 2
    }

    /**
     * Looks up a static helper taking a Context and a Class and calls it with this provider's
     * context and OrigoForegroundService. Its Boolean result gates starting the service in
     * startForeground and stopping it in stop.
     */
    private fun checkServiceRunning(): Boolean {
        val zero = 2 % 2
        val stepIn = stateB + 99
        stateA = stepIn % 128
        val running: Boolean
        if (stepIn % 2 != 0) {
            val context = this.context
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = OrigoForegroundService::class.java
                args[0] = context
                // This cache is ReflectionCache.methods, kept apart from the MethodRegistry.cache
                // used by the decoders, under its own key.
                var method: Any? = ReflectionCache.methods.get(570215596)
                if (method == null) {
                    method = (ReflectionCache.loadClass(TextUtils.indexOf("", '0') + 38,
                            ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 56963).toChar(),
                            TextUtils.indexOf("", '0', 0, 0) + 24) as Class<*>)
                            .getMethod("", Context::class.java, Class::class.java)
                    ReflectionCache.methods.put(570215596, method)
                }
                running = (method as Method).invoke(null, *args) as Boolean
            } catch (error: Throwable) {
                val cause = error.cause
                if (cause != null) {
                    throw cause
                }
                throw error
            }
            val trap = 84 / 0
        } else {
            val context = this.context
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = OrigoForegroundService::class.java
                args[0] = context
                var method: Any? = ReflectionCache.methods.get(570215596)
                if (method == null) {
                    method = (ReflectionCache.loadClass(37 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            (56963 - KeyEvent.normalizeMetaState(0)).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 23) as Class<*>)
                            .getMethod("", Context::class.java, Class::class.java)
                    ReflectionCache.methods.put(570215596, method)
                }
                // The helper must return a boxed Boolean. It is kept in running and returned after
                // the counters are updated.
                running = (method as Method).invoke(null, *args) as Boolean
            } catch (error: Throwable) {
                val cause = error.cause
                if (cause != null) {
                    throw cause
                }
                throw error
            }
        }
        val stepOut = stateB + 113
        stateA = stepOut % 128
        val parityOut = stepOut % 2
        return running
    }


    override fun hasStarted(): Boolean {
        val zero = 2 % 2
        val stepIn = stateB + 27
        stateA = stepIn % 128
        val parityIn = stepIn % 2
        // Reads the flag that start sets after both handles start and that stop clears. It says
        // nothing about whether the foreground service is running.
        val result = started
        val stepOut = stateA + 13
        stateB = stepOut % 128
        val parityOut = stepOut % 2
        return result
    }


    override fun track() {
        val zero = 2 % 2
        val stepIn = stateB + 69
        stateA = stepIn % 128
        val parityIn = stepIn % 2
        val trackCipher = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
        val trackOffset = 107 - View.getDefaultSize(0, 0)
        val trackLength = 29 - (ViewConfiguration.getEdgeSlop() shr 16)
        val trackMessage = arrayOfNulls<Any>(1)
        decodeString(trackCipher, trackOffset, trackLength, trackMessage)
        logger.debug((trackMessage[0] as String).intern())
        // Tracking is not offered by this provider. The call only logs and reports
        // ORIGO_LOCATION_TRACK_OPTION_NOT_SUPPORTED, and no handle is touched.
        dispatcher.reportError(OrigoLocationErrorCodes.ORIGO_LOCATION_TRACK_OPTION_NOT_SUPPORTED)
        val stepOut = stateA + 93
        stateB = stepOut % 128
        val parityOut = stepOut % 2
    }

    override fun onLocationChanged(location: Location) {
        val zero = 2 % 2
        // The fix fields are copied into locals for the debug line. That line is a chain of label
        // and value pairs for latitude, longitude, altitude, accuracy and time, closed by a
        // decoded suffix.
        val latitude = location.latitude
        val longitude = location.longitude
        val altitude = location.altitude
        val accuracy = location.accuracy
        val time = location.time
        val builder = StringBuilder(177)
        val latitudeCipher = (Color.red(0) + 40305).toChar()
        val latitudeOffset = 136 - (KeyEvent.getMaxKeyCode() shr 16)
        val latitudeLength = 28 - ExpandableListView.getPackedPositionType(0L)
        val latitudeLabel = arrayOfNulls<Any>(1)
        decodeString(latitudeCipher, latitudeOffset, latitudeLength, latitudeLabel)
        val withLatitude = builder.append((latitudeLabel[0] as String).intern()).append(latitude)
        val maxVolume = AudioTrack.getMaxVolume()
        val longitudeCipher = (1 - maxVolume.compareTo(0.0f)).toChar()
        val longitudeOffset = 164 - Color.red(0)
        val longitudeLength = 12 - (ViewConfiguration.getScrollBarSize() shr 8)
        val longitudeLabel = arrayOfNulls<Any>(1)
        decodeString(longitudeCipher, longitudeOffset, longitudeLength, longitudeLabel)
        val withLongitude = withLatitude.append((longitudeLabel[0] as String).intern()).append(longitude)
        val altitudeLength = 59 - AndroidCharacter.getMirror('0').code
        val altitudeRotation = (ViewConfiguration.getFadingEdgeLength() shr 16) + 3
        val altitudeDelta = 107 - View.resolveSizeAndState(0, 0, 0)
        val altitudeLabel = arrayOfNulls<Any>(1)
        decodeRotatedString(altitudeLength, false, altitudeRotation, altitudeDelta, "", altitudeLabel)
        val withAltitude = withLongitude.append((altitudeLabel[0] as String).intern()).append(altitude)
        val accuracyLength = Gravity.getAbsoluteGravity(0, 0) + 11
        val accuracyRotation = TextUtils.lastIndexOf("", '0', 0) + 7
        val accuracyDelta = View.MeasureSpec.getSize(0) + 106
        val accuracyLabel = arrayOfNulls<Any>(1)
        decodeRotatedString(accuracyLength, false, accuracyRotation, accuracyDelta, "", accuracyLabel)
        val withAccuracy = withAltitude.append((accuracyLabel[0] as String).intern()).append(accuracy)
        val timeLength = TextUtils.lastIndexOf("", '0', 0, 0) + 13
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val timeRotation = 12 - scrollFriction.compareTo(0.0f)
        val timeDelta = 107 - KeyEvent.getDeadChar(0, 0)
        val timeLabel = arrayOfNulls<Any>(1)
        decodeRotatedString(timeLength, true, timeRotation, timeDelta, "", timeLabel)
        val withTime = withAccuracy.append((timeLabel[0] as String).intern()).append(time)
        val suffixCipher = View.resolveSizeAndState(0, 0, 0).toChar()
        val suffixOffset = TextUtils.lastIndexOf("", '0', 0) + 177
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val suffixLength = globalActionKeyTimeout.compareTo(0L)
        val suffix = arrayOfNulls<Any>(1)
        decodeString(suffixCipher, suffixOffset, suffixLength, suffix)
        // Every fix is logged, including those that are later filtered out or not reported.
        logger.debug(withTime.append((suffix[0] as String).intern()).toString())
        // Fixes without altitude, or those received while siteName is empty, are logged only. They
        // are neither filtered nor reported, and lastFix stays unchanged.
        if (location.hasAltitude() && siteName.length > 0) {
            val mode = providerName
            // A null providerName skips all filtering, so every fix passing the check above is
            // reported.
            if (mode != null) {
                // A string match is tested by comparing hashCode first and then checking equality
                // with the decoded name. A hash match whose string differs falls through, and the
                // fix is reported unfiltered; so does any mode matching none of the three hashes.
                val hashCode = mode.hashCode()
                if (hashCode != -1655672888) {
                    if (hashCode != -859856871) {
                        // This mode drops a fix when the geofence ids of the last reported fix
                        // equal a fresh copy of the current ids. With no earlier fix, or with null
                        // ids, the fix is reported.
                        if (hashCode == -281000688) {
                            val geofenceModeLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 12
                            val geofenceModeRotation = Color.green(0) + 2
                            val geofenceModeDelta = 92 - TextUtils.indexOf("", '0', 0, 0)
                            val geofenceMode = arrayOfNulls<Any>(1)
                            decodeRotatedString(geofenceModeLength, true, geofenceModeRotation, geofenceModeDelta, "", geofenceMode)
                            if (mode == (geofenceMode[0] as String).intern()) {
                                if (lastFix != null) {
                                    if (lastFix!!.geofenceIds != null) {
                                        val ids = lastFix!!.geofenceIds
                                        if (ids != null) {
                                            val stepMid = stateB + 13
                                            stateA = stepMid % 128
                                            val parityMid = stepMid % 2
                                            // Equal ids mean the geofence state has not changed
                                            // since the last report, so the fix is dropped and
                                            // lastFix is kept.
                                            if (ids == copyGeofenceIds()) {
                                                return
                                            }
                                            val stepSkip = stateB + 93
                                            stateA = stepSkip % 128
                                            val paritySkip = stepSkip % 2
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // This mode drops a fix whose latitude and longitude both equal the last
                        // reported fix exactly. Double equality is exact, so any change, however
                        // small, is reported; altitude, accuracy and time are ignored.
                        val positionModeCipher = (TextUtils.indexOf("", '0') + 59700).toChar()
                        val positionModeOffset = 177 - ExpandableListView.getPackedPositionType(0L)
                        val positionModeLength = 16 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        val positionMode = arrayOfNulls<Any>(1)
                        decodeString(positionModeCipher, positionModeOffset, positionModeLength, positionMode)
                        if (mode == (positionMode[0] as String).intern()) {
                            if (lastFix != null) {
                                val stepMid = stateA + 71
                                stateB = stepMid % 128
                                val parityMid = stepMid % 2
                                if (lastFix!!.latitude == location.latitude) {
                                    if (lastFix!!.longitude == location.longitude) {
                                        return
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // This mode reports at most one fix per timeoutMs window. Example with
                    // timeoutMs 60000: a fix at time 1000 is reported and sets lastFixTime to
                    // 61000. Fixes at 30000 and 61000 are dropped, and one at 61001 is reported
                    // and moves the limit to 121001.
                    val intervalModeCipher = ((ViewConfiguration.getEdgeSlop() shr 16) + 42612).toChar()
                    val intervalModeOffset = 193 - Drawable.resolveOpacity(0, 0)
                    val intervalModeLength = View.resolveSizeAndState(0, 0, 0) + 17
                    val intervalMode = arrayOfNulls<Any>(1)
                    decodeString(intervalModeCipher, intervalModeOffset, intervalModeLength, intervalMode)
                    if (mode == (intervalMode[0] as String).intern()) {
                        // lastFixTime starts at 0, so the first fix with a positive time passes.
                        if (location.time <= lastFixTime) {
                            return
                        }
                        // The limit is set from the fix's own time, not the clock, so the window
                        // follows the timestamps the SDK delivers.
                        lastFixTime = location.time + timeoutMs
                    }
                }
            }
            val reportLatitude = location.latitude
            val reportLongitude = location.longitude
            val reportAltitude = location.altitude
            val reportAccuracy = location.accuracy
            val reportTime = location.time
            val site = this.siteName
            // The ids are passed as a separate list, so later additions and removals in
            // geofenceIds do not alter the list given to this report.
            val ids = copyGeofenceIds()
            // In this class, eventType 1 marks a position fix, 2 a site entry and 3 a site exit.
            // sourceType is 2 for all three.
            val report = LocationReport(latitude = reportLatitude, longitude = reportLongitude,
                    altitude = reportAltitude, accuracy = reportAccuracy, time = reportTime,
                    geofenceIds = ids, siteId = site, eventType = 1, sourceType = 2)
            // lastFix is updated before dispatching, and only for fixes that passed the filter, so
            // the filters compare against the last fix actually reported.
            this.lastFix = report
            dispatcher.applyConfig(report)
        }
        val stepOut = stateA + 83
        stateB = stepOut % 128
        val parityOut = stepOut % 2
    }



    override fun onLocationStatusChanged(status: TNAOFIXSTATUS) {
        val zero = 2 % 2
        // Only the status name is logged; the dispatcher is not told about status changes.
        val name = status.name
        val builder = StringBuilder(41)
        val statusCipher = View.combineMeasuredStates(0, 0).toChar()
        val statusOffset = TextUtils.indexOf("", '0') + 211
        val statusLength = Color.argb(0, 0, 0, 0) + 25
        val statusLabel = arrayOfNulls<Any>(1)
        decodeString(statusCipher, statusOffset, statusLength, statusLabel)
        logger.debug(builder.append((statusLabel[0] as String).intern()).append(name).toString())
        val stepOut = stateA + 97
        stateB = stepOut % 128
        val parityOut = stepOut % 2
    }

    override fun onEnterSite(site: String) {
        val zero = 2 % 2

        val builder = StringBuilder(29)
        val enterLength = AndroidCharacter.getMirror('0').code - 35
        val enterRotation = 11 - KeyEvent.getModifierMetaStateMask().toByte()
        val enterDelta = 111 - (ViewConfiguration.getLongPressTimeout() shr 16)
        val enterLabel = arrayOfNulls<Any>(1)
        decodeRotatedString(enterLength, false, enterRotation, enterDelta, "", enterLabel)
        // Every site entry is logged, whether or not the site is in enteredSites.
        logger.debug(builder.append((enterLabel[0] as String).intern()).append(site).toString())
        val firstEntryLength = ExpandableListView.getPackedPositionType(0L) + 16
        val firstEntryRotation = Color.rgb(0, 0, 0) + 16777231
        val firstEntryDelta = Color.blue(0) + 105
        val firstEntryKey = arrayOfNulls<Any>(1)
        decodeRotatedString(firstEntryLength, false, firstEntryRotation, firstEntryDelta, "", firstEntryKey)
        // When the long stored under one decoded key reads 0, the dispatcher's last update time is
        // saved under a separately decoded key. A non-zero value leaves storage unchanged.
        if (OrigoSecuredDataStorage.getLong((firstEntryKey[0] as String).intern()) == 0L) {
            val stepMid = stateA + 59
            stateB = stepMid % 128
            val parityMid = stepMid % 2
            val storeLength = KeyEvent.getDeadChar(0, 0) + 16
            val storeRotation = (ViewConfiguration.getScrollBarSize() shr 8) + 15
            val storeDelta = (ViewConfiguration.getTouchSlop() shr 8) + 105
            val storeKey = arrayOfNulls<Any>(1)
            decodeRotatedString(storeLength, false, storeRotation, storeDelta, "", storeKey)
            OrigoSecuredDataStorage.putLong((storeKey[0] as String).intern(), dispatcher.getLastUpdateTime())
        }
        // refresh is called on every site entry, before the entered-sites check.
        dispatcher.refresh()
        // Only sites listed in enteredSites are stored as the current site and reported as
        // eventType 2 with the dispatcher's last update time. Any other site clears the stored
        // entry to an empty string.
        if (enteredSites.contains(site))  {
            val siteCipher = (View.MeasureSpec.getMode(0) + 24528).toChar()
            val siteOffset = (ViewConfiguration.getEdgeSlop() shr 16) + 38
            val maxVolume = AudioTrack.getMaxVolume()
            val siteLength = maxVolume.compareTo(0.0f) + 15
            val siteKeyName = arrayOfNulls<Any>(1)
            decodeString(siteCipher, siteOffset, siteLength, siteKeyName)
            OrigoSecuredDataStorage.putString((siteKeyName[0] as String).intern(), site)
            val time = dispatcher.getLastUpdateTime()
            val report = LocationReport(time = time, siteId = site, eventType = 2, sourceType = 2)
            dispatcher.applyConfig(report)
        } else {
            val siteCipher = (View.resolveSize(0, 0) + 24528).toChar()
            val siteOffset = 38 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val siteLength = 16 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val siteKeyName = arrayOfNulls<Any>(1)
            decodeString(siteCipher, siteOffset, siteLength, siteKeyName)
            OrigoSecuredDataStorage.putString((siteKeyName[0] as String).intern(), "")
            val stepMid = stateA + 49
            stateB = stepMid % 128
            val parityMid = stepMid % 2
        }
        val siteNameCipher = (24527 - TextUtils.indexOf("", '0', 0, 0)).toChar()
        val siteNameOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 38
        val siteNameLength = (android.os.Process.myPid() shr 22) + 16
        val siteNameKey = arrayOfNulls<Any>(1)
        decodeString(siteNameCipher, siteNameOffset, siteNameLength, siteNameKey)
        // siteName is re-read with !!, so a missing entry throws NullPointerException. An empty
        // value stops onLocationChanged from reporting fixes.
        siteName = OrigoSecuredDataStorage.getString((siteNameKey[0] as String).intern())!!
    }

    override fun onExitSite(site: String) {
        val zero = 2 % 2

        val builder = StringBuilder(28)
        val exitCipher = (TextUtils.lastIndexOf("", '0', 0) + 9105).toChar()
        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val exitOffset = convertQuartSecToDecDegrees.compareTo(0.0) + 235
        val exitLength = 12 - KeyEvent.getDeadChar(0, 0)
        val exitLabel = arrayOfNulls<Any>(1)
        decodeString(exitCipher, exitOffset, exitLength, exitLabel)
        logger.debug(builder.append((exitLabel[0] as String).intern()).append(site).toString())
        // The exit is reported as eventType 3 only for sites in enteredSites, but the stored site
        // entry below is cleared on every exit.
        if (enteredSites.contains(site))  {
            val time = dispatcher.getLastUpdateTime()
            val report = LocationReport(time = time, siteId = site, eventType = 3, sourceType = 2)
            dispatcher.applyConfig(report)
            val stepMid = stateB + 113
            stateA = stepMid % 128
            val parityMid = stepMid % 2
        }
        val siteCipher = (TextUtils.indexOf("", '0') + 24529).toChar()
        val siteOffset = 38 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val siteLength = TextUtils.indexOf("", '0', 0, 0) + 17
        val siteKeyName = arrayOfNulls<Any>(1)
        decodeString(siteCipher, siteOffset, siteLength, siteKeyName)
        OrigoSecuredDataStorage.putString((siteKeyName[0] as String).intern(), "")
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val siteNameCipher = (globalActionKeyTimeout.compareTo(0L) + 24527).toChar()
        val siteNameOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 38
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val siteNameLength = scrollFriction.compareTo(0.0f) + 15
        val siteNameKey = arrayOfNulls<Any>(1)
        decodeString(siteNameCipher, siteNameOffset, siteNameLength, siteNameKey)
        // As in onEnterSite, siteName comes from storage, and the !! throws if the entry is
        // missing.
        siteName = OrigoSecuredDataStorage.getString((siteNameKey[0] as String).intern())!!
    }

    override fun onError(errorCode: NAOERRORCODE, message: String) {
        val zero = 2 % 2

        val name = errorCode.name
        val builder = StringBuilder(44)
        val errorCipher = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 37640).toChar()
        val errorOffset = (ViewConfiguration.getScrollBarSize() shr 8) + 247
        val errorLength = View.resolveSize(0, 0) + 9
        val errorLabel = arrayOfNulls<Any>(1)
        decodeString(errorCipher, errorOffset, errorLength, errorLabel)
        // The log line is a decoded label, the error name, a decoded separator and the SDK
        // message.
        val withCode = builder.append((errorLabel[0] as String).intern()).append(name)
        val separatorLength = 3 - TextUtils.getCapsMode("", 0, 0)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val separatorRotation = elapsedRealtime.compareTo(0L)
        val separatorDelta = 63 - TextUtils.indexOf("", "", 0, 0)
        val separator = arrayOfNulls<Any>(1)
        decodeRotatedString(separatorLength, false, separatorRotation, separatorDelta, "", separator)
        logger.debug(withCode.append((separator[0] as String).intern()).append(message).toString())
        // The NAO error code is mapped through fromNaoErrorCode. Unlike stop, nothing is paused or
        // stopped here.
        dispatcher.reportError(OrigoLocationErrorCodes.fromNaoErrorCode(errorCode))
        val stepOut = stateA + 69
        stateB = stepOut % 128
        if (stepOut % 2 == 0) {
            val trap = 81 / 0
        }
    }


    override fun requiresCompassCalibration() {
        val zero: Int = 2 % 2
        val stepIn = stateA + 103
        stateB = stepIn % 128
        val parityIn = stepIn % 2
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val messageLength = 27 - scrollFriction.compareTo(0.0f)
        val messageRotation = ExpandableListView.getPackedPositionGroup(0L) + 9
        val messageDelta = Color.red(0) + 122
        val message = arrayOfNulls<Any>(1)
        decodeRotatedString(messageLength, true, messageRotation, messageDelta, "", message)
        logger.debug((message[0] as String).intern())
        // Each requires callback has the same shape: log a decoded message, then report one fixed
        // OrigoLocationErrorCodes value. Nothing is retried or switched on here.
        dispatcher.reportError(OrigoLocationErrorCodes.ORIGO_LOCATION_COMPASS_CALIBRATION_REQUIRED)
        val stepOut = stateA + 41
        stateB = stepOut % 128
        val parityOut = stepOut % 2
    }


    override fun requiresWifiOn() {
        val zero: Int = 2 % 2
        val stepIn = stateA + 19
        stateB = stepIn % 128
        val parityIn = stepIn % 2
        val messageCipher = Color.blue(0).toChar()
        val messageOffset = TextUtils.getOffsetBefore("", 0) + 256
        val messageLength = 14 - (ViewConfiguration.getEdgeSlop() shr 16)
        val message = arrayOfNulls<Any>(1)
        decodeString(messageCipher, messageOffset, messageLength, message)
        logger.debug((message[0] as String).intern())
        // Reports that Wi-Fi must be enabled. Positioning is left to the SDK and is not stopped by
        // this class.
        dispatcher.reportError(OrigoLocationErrorCodes.ORIGO_LOCATION_WIFI_ON_REQUIRED)
        val stepOut = stateB + 3
        stateA = stepOut % 128
        val parityOut = stepOut % 2
    }


    override fun requiresBLEOn() {
        val zero: Int = 2 % 2
        val stepIn = stateA + 11
        stateB = stepIn % 128
        val parityIn = stepIn % 2
        val messageLength = 13 - TextUtils.getTrimmedLength("")
        val messageRotation = (ViewConfiguration.getLongPressTimeout() shr 16) + 12
        val messageDelta = 114 - ImageFormat.getBitsPerPixel(0)
        val message = arrayOfNulls<Any>(1)
        decodeRotatedString(messageLength, false, messageRotation, messageDelta, "", message)
        logger.debug((message[0] as String).intern())
        // Reports that Bluetooth LE must be enabled, using the same log-then-report shape.
        dispatcher.reportError(OrigoLocationErrorCodes.ORIGO_LOCATION_BLE_ON_REQUIRED)
        val stepOut = stateA + 125
        stateB = stepOut % 128
        if (stepOut % 2 == 0) {
            val trap = 54 / 0
        }
    }


    override fun requiresLocationOn() {
        val zero: Int = 2 % 2
        val stepIn = stateB + 87
        stateA = stepIn % 128
        val parityIn = stepIn % 2
        val messageLength = (ViewConfiguration.getEdgeSlop() shr 16) + 18
        val messageRotation = -16777199 - Color.rgb(0, 0, 0)
        val messageDelta = 122 - TextUtils.getOffsetBefore("", 0)
        val message = arrayOfNulls<Any>(1)
        decodeRotatedString(messageLength, true, messageRotation, messageDelta, "", message)
        logger.debug((message[0] as String).intern())
        // Reports that location must be enabled, using the same log-then-report shape.
        dispatcher.reportError(OrigoLocationErrorCodes.ORIGO_LOCATION_GPS_ON_REQUIRED)
        val stepOut = stateB + 13
        stateA = stepOut % 128
        if (stepOut % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun onEnterGeofence(id: Int, name: String) {
        val zero = 2 % 2

        // geofenceIds is a set, so entering the same id twice keeps one entry. The change reaches
        // a report only with the next fix that passes onLocationChanged's checks.
        geofenceIds.add(id)
        // ids refers to the live set, not a copy, so the log shows the set after the add.
        val ids = geofenceIds
        val builder = StringBuilder(64)
        val labelCipher = (ExpandableListView.getPackedPositionType(0L) + 20700).toChar()
        val labelOffset = TextUtils.indexOf("", '0', 0, 0) + 271
        val labelLength = 17 - Color.green(0)
        val label = arrayOfNulls<Any>(1)
        decodeString(labelCipher, labelOffset, labelLength, label)
        val withId = builder.append((label[0] as String).intern()).append(id)
        val nameSeparatorLength = Gravity.getAbsoluteGravity(0, 0) + 2
        val nameSeparatorRotation = (ViewConfiguration.getPressedStateDuration() shr 16) + 2
        val nameSeparatorDelta = View.MeasureSpec.getMode(0) + 63
        val nameSeparator = arrayOfNulls<Any>(1)
        decodeRotatedString(nameSeparatorLength, false, nameSeparatorRotation, nameSeparatorDelta, "", nameSeparator)
        val withName = withId.append((nameSeparator[0] as String).intern()).append(name)
        val idsSeparatorLength = 2 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val idsSeparatorRotation = 2 - KeyEvent.keyCodeFromString("")
        val idsSeparatorDelta = 63 - Color.red(0)
        val idsSeparator = arrayOfNulls<Any>(1)
        decodeRotatedString(idsSeparatorLength, false, idsSeparatorRotation, idsSeparatorDelta, "", idsSeparator)
        logger.debug(withName.append((idsSeparator[0] as String).intern()).append(ids).toString())
        val stepOut = stateA + 19
        stateB = stepOut % 128
        val parityOut = stepOut % 2
    }

    override fun onExitGeofence(id: Int, name: String) {
        val zero = 2 % 2
        // Removing an id that is not in the set changes nothing, and the log line is still
        // written.
        geofenceIds.remove(id)
        val ids = geofenceIds
        val builder = StringBuilder(63)
        val label = arrayOfNulls<Any>(1)
        decodeRotatedString(16 - TextUtils.getOffsetBefore("", 0), false,
                15 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                111 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), "", label)
        val withId = builder.append((label[0] as String).intern()).append(id)
        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val nameSeparatorLength = 2 - convertQuartSecToDecDegrees.compareTo(0.0)
        val nameSeparatorRotation = (ViewConfiguration.getLongPressTimeout() shr 16) + 2
        val nameSeparatorDelta = 63 - TextUtils.indexOf("", "", 0, 0)
        val nameSeparator = arrayOfNulls<Any>(1)
        decodeRotatedString(nameSeparatorLength, false, nameSeparatorRotation, nameSeparatorDelta, "", nameSeparator)
        val withName = withId.append((nameSeparator[0] as String).intern()).append(name)
        val idsSeparatorLength = (ViewConfiguration.getTapTimeout() shr 16) + 2
        val uptimeMillis = SystemClock.uptimeMillis()
        val idsSeparatorRotation = uptimeMillis.compareTo(0L) + 1
        val idsSeparatorDelta = 63 - (ViewConfiguration.getTouchSlop() shr 8)
        val idsSeparator = arrayOfNulls<Any>(1)
        decodeRotatedString(idsSeparatorLength, false, idsSeparatorRotation, idsSeparatorDelta, "", idsSeparator)
        logger.debug(withName.append((idsSeparator[0] as String).intern()).append(ids).toString())
        val stepOut = stateB + 25
        stateA = stepOut % 128
        val parityOut = stepOut % 2
    }

    override fun onFireNaoAlert(alert: NaoAlert) {
        val zero = 2 % 2
        // Alerts are only logged by name; no report or error reaches the dispatcher.
        val name = alert.name
        val builder = StringBuilder(32)
        val alertCipher = TextUtils.indexOf("", "", 0).toChar()
        val alertOffset = 287 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val alertLength = TextUtils.getTrimmedLength("") + 16
        val alertLabel = arrayOfNulls<Any>(1)
        decodeString(alertCipher, alertOffset, alertLength, alertLabel)
        logger.debug(builder.append((alertLabel[0] as String).intern()).append(name).toString())
        val stepOut = stateA + 31
        stateB = stepOut % 128
        val parityOut = stepOut % 2
    }

    private fun copyGeofenceIds(): ArrayList<Int> {
        val zero = 2 % 2
        // A new ArrayList in the set's iteration order. mutableSetOf gives a LinkedHashSet, so
        // that order is the order in which ids were added.
        val list = ArrayList<Int>(geofenceIds)
        val stepIn = stateB + 83
        stateA = stepIn % 128
        if (stepIn % 2 != 0) {
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
        return list
    }

}
