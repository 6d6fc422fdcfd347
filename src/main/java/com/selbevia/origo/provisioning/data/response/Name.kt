/*
 * Name is a Gson-mapped, Serializable value type for a person's family and given names. Equality
 * and hashing depend on both fields. toString builds its text from three strings that
 * decryptString decodes at call time, placed around familyName and givenName. decryptString makes
 * two passes over its input, using a shared BlockRange as key holder and loop cursor. Each step
 * moves forward through methods loaded by reflection and cached in
 * EncodedResourceLoader.methodCache.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.widget.ExpandableListView
import com.selvarel.stream.BlockRange
import com.selvarel.stream.reflectioncache.EncodedResourceLoader
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Method

/**
 * hashCode depends on both mutable fields, so an instance must not be changed while it is a key in
 * a hash-based collection.
 */
data class Name(
    @SerializedName("familyName")
    var familyName: String,
    @SerializedName("givenName")
    var givenName: String
) : Serializable{
    companion object {
        private var decodeKey = -2370861162641809729L

        // Decodes an obfuscated string constant and stores the result in decryptedString[0].
        private fun decryptString(encodedString: String, decryptionKey: Int, decryptedString: Array<Any?>) {
            val chars = encodedString.toCharArray()
            // offset carries the key and length serves as the loop index, so the reflected methods
            // receive both through the range they are passed.
            val decodeRange = BlockRange()
            decodeRange.offset = decryptionKey
            val encodedLongs = LongArray(chars.size)
            decodeRange.length = 0
            // Nothing in this loop body changes decodeRange.length except the reflected advance
            // call, so the loop ends only if that method moves it forward.
            while (decodeRange.length < chars.size) {
                // The index is captured before the advance call changes decodeRange.length.
                val currentIndex = decodeRange.length
                val charValue = chars[decodeRange.length].code
                val transformed = try {
                    // On a cache miss the Method is resolved once from three computed arguments
                    // and stored, so later calls skip the reflective lookup.
                    var transformMethod = EncodedResourceLoader.methodCache[1052715703]
                    if (transformMethod == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        transformMethod = (EncodedResourceLoader.loadResourceClass(
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 1352,
                            Color.argb(0, 0, 0, 0).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 17
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache[1052715703] = transformMethod
                    }
                    (transformMethod as Method).invoke(null, charValue, decodeRange, decodeRange) as Long
                } catch (e: Throwable) {
                    // This unwraps the reflection wrapper so callers see the underlying exception,
                    // and rethrows the original if it has no cause.
                    throw e.cause ?: e
                }
                encodedLongs[currentIndex] = transformed xor (decodeKey xor -0x2725e073b92c3558L)
                try {
                    var advanceMethod = EncodedResourceLoader.methodCache[-969532677]
                    if (advanceMethod == null) {
                        val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        advanceMethod = (EncodedResourceLoader.loadResourceClass(
                            51 - (if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1),
                            (35927 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                            16 - ExpandableListView.getPackedPositionGroup(0L)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache[-969532677] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, decodeRange, decodeRange)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass resets the cursor and narrows each long to its low 16 bits as a
            // char.
            val decodedChars = CharArray(chars.size)
            decodeRange.length = 0
            while (decodeRange.length < chars.size) {
                decodedChars[decodeRange.length] = encodedLongs[decodeRange.length].toInt().toChar()
                try {
                    var advanceMethod = EncodedResourceLoader.methodCache[-969532677]
                    if (advanceMethod == null) {
                        advanceMethod = (EncodedResourceLoader.loadResourceClass(
                            TextUtils.indexOf("", "", 0, 0) + 50,
                            (35926 - Color.green(0)).toChar(),
                            Color.rgb(0, 0, 0) + 16777232
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        EncodedResourceLoader.methodCache[-969532677] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, decodeRange, decodeRange)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result is passed back through slot 0 of the caller's array because the function
            // returns nothing.
            decryptedString[0] = String(decodedChars)
        }
    }

    /**
     * Equality compares only familyName and givenName, which matches the fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Name) return false
        val name = other
        if (familyName != name.familyName) return false
        if (givenName != name.givenName) return false
        return true
    }

    override fun hashCode(): Int {
        // Because of the factor 31, swapping the two names usually gives a different hash.
        return 31 * familyName.hashCode() + givenName.hashCode()
    }

    override fun toString(): String {
        // 61 is only the starting capacity, and the builder grows if the text is longer.
        val builder = StringBuilder(61)
        val maxVolume = AudioTrack.getMaxVolume()
        val leadingText = arrayOfNulls<Any>(1)
        // A positive maximum volume turns the sign term into 1, so the key is 54251.
        decryptString("", 54252 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1), leadingText)
        builder.append((leadingText[0] as String).intern()).append(familyName)
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val middleText = arrayOfNulls<Any>(1)
        // Positive CPU time gives the key 36973, and zero gives 36974.
        decryptString("", 36974 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1), middleText)
        builder.append((middleText[0] as String).intern()).append(givenName)
        val trailingText = arrayOfNulls<Any>(1)
        // '0' has no mirror character, so its code of 48 is subtracted and the key is 50111.
        decryptString("", 50159 - AndroidCharacter.getMirror('0').code, trailingText)
        return builder.append((trailingText[0] as String).intern()).toString()
    }
}
