/*
 * Holds a user's display name and Name and gives them value equality, a hash and a readable form.
 * The fields carry Gson SerializedName keys. toString builds its text from labels that decodeText
 * produces, one character at a time. For this it calls reflected methods that advance a shared
 * BlockRange cursor and combines each result with keyLong.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.BlockRange
import com.e.c.loader.EncodedResourceLoader
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Method

data class User(@SerializedName("displayName") var displayName: String, @SerializedName("name") var name: Name) :
    Serializable {

  public override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o == null || javaClass != o.javaClass) return false
    val user = o as User
    // Equality needs the same runtime class and equal displayName and name, with two nulls treated
    // as a match.
    return (if (displayName != null) displayName == user.displayName else user.displayName ==
        null) && if (name != null) name == user.name else user.name == null
  }

  /**
   * The result is 31 times the displayName hash plus the name hash; a null field adds 0.
   */
  public override fun hashCode(): Int {
    var result = if (displayName != null) displayName!!.hashCode() else 0
    result = 31 * result + (if (name != null) name.hashCode() else 0)
    return result
  }

  public override fun toString(): String {
    val builder = StringBuilder(57)
    val firstPart = arrayOfNulls<Any>(1)
    // Each label's length is a constant adjusted by values read from the platform, and each label
    // is interned before its field is appended.
    decodeText("", (ViewConfiguration.getPressedStateDuration() shr 16) + 24593, firstPart)
    builder.append((firstPart[0] as String).intern()).append(displayName)
    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
    val secondPart = arrayOfNulls<Any>(1)
    decodeText(
        "",
        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 51749,
        secondPart
    )
    builder.append((secondPart[0] as String).intern()).append(name)
    val lastPart = arrayOfNulls<Any>(1)
    decodeText("", View.MeasureSpec.getMode(0) + 7477, lastPart)
    return builder.append((lastPart[0] as String).intern()).toString()
  }

  companion object {
    /**
     * tickA and tickB are shared counters reduced modulo 128 on every decodeText call, with no
     * synchronization.
     */
    private var tickA: Int = 0

    private var tickB: Int = 1

    private var keyLong: Long = -5260089501686543112L

    // Decodes each char through a method loaded by reflection, then masks it with keyLong.
    private fun decodeText(`in`: String?, len: Int, result: Array<Any?>) {
      // On the first call, tickA becomes (73 + 1) % 128 = 74, which is even, so no exception is
      // thrown. An odd result throws NullPointerException.
      tickA = 73 + tickB
      tickA %= 128
      if (tickA % 2 != 0) {
        throw NullPointerException()
      }

      if (`in` != null) {
        tickB = 77 + tickA
        tickB %= 128
      }

      // A null input throws here, after the counters have already changed.
      val chars = `in`!!.toCharArray()

      val blockRange = BlockRange()
      blockRange.offset = len

      val buffer = LongArray(chars.size)
      blockRange.length = 0

      while (blockRange.length < chars.size) {
        tickA = 111 + tickB
        tickA %= 128
        val idx = blockRange.length
        val ch = chars[blockRange.length]
        // The reflected method receives the character code and the BlockRange and returns a Long,
        // which is cached under a fixed key after the first lookup.
        val mixed = try {
          var method = EncodedResourceLoader.methodCache[1052715703]
          if (method == null) {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            method = (EncodedResourceLoader.loadClass(
                1354 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 17
            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
            EncodedResourceLoader.methodCache[1052715703] = method
          }
          (method as Method).invoke(null, ch.code, blockRange, blockRange) as Long
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // Each value is XORed with a mask derived from keyLong and stored at the index read before
        // the cursor advances.
        buffer[idx] = mixed xor (keyLong xor 0xd8da1f8c46d3caa8uL.toLong())

        try {
          var method = EncodedResourceLoader.methodCache[-969532677]
          if (method == null) {
            method = (EncodedResourceLoader.loadClass(
                50 - Color.red(0),
                (TextUtils.getOffsetAfter("", 0) + 35926).toChar(),
                16 - (ViewConfiguration.getEdgeSlop() shr 16)
            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
            EncodedResourceLoader.methodCache[-969532677] = method
          }
          (method as Method).invoke(null, blockRange, blockRange)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }

      // The cursor is reset so that the second pass walks the buffer from the start.
      blockRange.length = 0
      val clearChars = CharArray(buffer.size)

      while (blockRange.length < chars.size) {
        val index = blockRange.length
        // ANDing with all ones keeps every bit, so only the low 16 bits survive the Int and Char
        // conversions.
        clearChars[index] = (buffer[blockRange.length] and (-1).toLong()).toInt().toChar()

        try {
          // This shares its cache key with the advance in the first loop, so the class is loaded
          // here only if that loop never ran, as with empty input.
          var method = EncodedResourceLoader.methodCache[-969532677]
          if (method == null) {
            method = (EncodedResourceLoader.loadClass(
                android.os.Process.getGidForName("") + 51,
                (View.getDefaultSize(0, 0) + 35926).toChar(),
                16 - (ViewConfiguration.getScrollBarSize() shr 8)
            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
            EncodedResourceLoader.methodCache[-969532677] = method
          }
          (method as Method).invoke(null, blockRange, blockRange)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }

        tickA = 85 + tickB
        tickA %= 128
      }

      // The result holds exactly one character for each input character.
      result[0] = String(clearChars)
    }
  }
}
