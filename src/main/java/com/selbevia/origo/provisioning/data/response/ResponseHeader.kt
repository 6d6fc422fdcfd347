/*
 * Holds three status fields from a response and gives them value equality, a hash and a readable
 * form. equals and hashCode compare and combine the fields in one fixed order. toString builds its
 * text from labels produced by the private decodeChars routine, which relies on buildString, a
 * reflective method cache and counters kept in the companion object.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.Counter
import com.e.c.loader.EncodedResourceLoader
import java.io.Serializable
import java.lang.reflect.Method

data class ResponseHeader(
    val statusCode: String,
    val statusMessage: String,
    val subStatusCode: String
) : Serializable {

  /**
   * Two headers are equal only when they have the same runtime class and all three fields match.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    val that = other as ResponseHeader

    // The fields are checked in order: statusCode, then statusMessage, then subStatusCode; the
    // first mismatch returns false, and two null values count as a match.
    if (if (this.statusCode != null) this.statusCode != that.statusCode else that.statusCode !=
            null
    ) {
      return false
    }
    if (if (this.statusMessage != null) this.statusMessage != that.statusMessage else that.statusMessage !=
            null
    ) {
      return false
    }
    return !if (this.subStatusCode != null) this.subStatusCode != that.subStatusCode else that.subStatusCode !=
            null
  }

  /**
   * The field hashes are combined with multiplier 31, so hashes h1, h2, h3 give (31*h1 + h2)*31 +
   * h3 = 961*h1 + 31*h2 + h3; a null field adds 0.
   */
  public override fun hashCode(): Int {
    var result = if (statusCode != null) statusCode!!.hashCode() else 0
    result = 31 * result + (if (statusMessage != null) statusMessage!!.hashCode() else 0)
    result = 31 * result + (if (subStatusCode != null) subStatusCode!!.hashCode() else 0)
    return result
  }

  public override fun toString(): String {
    // Each label comes from decodeChars through a one-slot array and is interned before being
    // appended ahead of its field. The lengths are computed from platform calls.
    val builder = StringBuilder(107)
    val firstPart = arrayOfNulls<Any>(1)
    decodeChars("", 26 - TextUtils.indexOf("", "", 0), firstPart)
    builder.append((firstPart[0] as String).intern()).append(statusCode)
    val secondPart = arrayOfNulls<Any>(1)
    decodeChars("", 15 - ExpandableListView.getPackedPositionChild(0L), secondPart)
    builder.append((secondPart[0] as String).intern()).append(statusMessage)
    val maxVolume = AudioTrack.getMaxVolume()
    val thirdPart = arrayOfNulls<Any>(1)
    // The sign of the maximum volume adds -1, 0 or 1 to 15 to form this label's length.
    decodeChars("", (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 15, thirdPart)
    builder.append((thirdPart[0] as String).intern()).append(subStatusCode)
    val lastPart = arrayOfNulls<Any>(1)
    decodeChars("", -TextUtils.lastIndexOf("", '0', 0, 0), lastPart)
    return builder.append((lastPart[0] as String).intern()).toString()
  }

  companion object {
    /**
     * tickA and tickB are plain shared counters kept in the range 0 to 127 by the % 128 steps.
     * decodeChars updates them on every call without synchronization.
     */
    private var tickA: Int = 0

    private var tickB: Int = 1

    private var keyOffset: Int = 69

    /**
     * buildString reads its byte steps from keyBytes; when keyBytes is null, the first byte is
     * instead offset by len.
     */
    private var keyBytes: ByteArray? = byteArrayOf()

    private val keyCharA: Char = '\u5704'

    private val keyCharD: Char = '\ube1e'

    private val keyCharB: Char = '\ub61a'

    private val keyCharC: Char = '\uc7fb'

    /**
     * Fills result[0] with a string of size*3 + 1 bytes, decoded as ISO-8859-1. The first byte is
     * 115 - seed*4, and each later byte adds keyBytes[start + 5], keyBytes[start + 6] and so on to
     * the previous value.
     */
    private fun buildString(seed: Byte, size: Byte, start: Byte, result: Array<Any?>) {
      var i = 115
      var index = start + 4
      val len = size * 3
      val key = keyBytes
      val str = ByteArray(len + 1)
      i -= seed * 4
      var j = 0

      if (key == null) {
        i += len
      }

      while (true) {
        str[j++] = i.toByte()

        // With size 0 the loop writes a single byte and returns before reading keyBytes.
        if (j != len + 1) {
          index++
          i += key!![index]
        } else {
          result[0] = String(str, Charsets.ISO_8859_1)
          return
        }
      }
    }

    // Decodes pairs of chars in 16 rounds; each half-round runs through a method loaded by reflection.
    private fun decodeChars(`in`: String?, len: Int, result: Array<Any?>) {
      // The input must be non-null and of even length, because each pass reads the character at
      // index + 1.
      val chars = `in`!!.toCharArray()
      val counter = Counter()
      val outChars = CharArray(chars.size)
      counter.index = 0
      val block = CharArray(2)
      tickB = 35 + tickA
      tickB %= 128

      while (counter.index < chars.size) {
        tickB = 49 + tickA
        tickB %= 128
        block[0] = chars[counter.index]
        block[1] = chars[counter.index + 1]

        // The round value starts at 58224 for every pair and drops by 40503 after each of the 16
        // rounds.
        var key = 58224
        var r = 0

        while (r < 16) {
          val prev = block[1]
          val cur = block[0]
          // Each half-round mixes the current half with the round value and its left shift by 4,
          // and takes its right shift by 5. The reflected method combines these with the other
          // half and a key char.
          val mixed = (cur.code + key) xor ((cur.code shl 4) +
              (keyCharA.code.toLong() xor 0x3f0ee20401723a63L).toInt().toChar().code)
          val shifted = cur.code ushr 5
          val firstHalf = try {
            // The method is looked up once, stored under a fixed key in methodCache and reused.
            // The second half-round shares that key, so after the first lookup its loading branch
            // never runs.
            var method = EncodedResourceLoader.methodCache[-1924546331]
            if (method == null) {
              val type = EncodedResourceLoader.loadClass(
                  View.resolveSizeAndState(0, 0, 0) + 829,
                  (Gravity.getAbsoluteGravity(0, 0) + 55886).toChar(),
                  19 - (ViewConfiguration.getLongPressTimeout() shr 16)
              ) as Class<*>
              val zero: Byte = 0
              val methodName = arrayOfNulls<Any>(1)
              buildString(zero, zero, (zero - 1).toByte(), methodName)
              method = type.getMethod(
                  methodName[0] as String,
                  Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType
              )
              EncodedResourceLoader.methodCache[-1924546331] = method
            }
            (method as Method).invoke(null, prev.code, mixed, shifted, keyCharC.code) as Char
          } catch (e: Throwable) {
            // Invocation wraps exceptions thrown by the target, so the cause is rethrown to let
            // callers see the original exception.
            throw e.cause ?: e
          }
          // The result replaces the other half, so the two halves swap roles on each half-round.
          block[1] = firstHalf

          val current = block[0]
          val mixedNext = (firstHalf.code + key) xor ((firstHalf.code shl 4) +
              (keyCharB.code.toLong() xor 0x3f0ee20401723a63L).toInt().toChar().code)
          val shiftedNext = firstHalf.code ushr 5
          val secondHalf = try {
            var method = EncodedResourceLoader.methodCache[-1924546331]
            if (method == null) {
              val maxVolume = AudioTrack.getMaxVolume()
              val type = EncodedResourceLoader.loadClass(
                  ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 829,
                  ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 55885).toChar(),
                  MotionEvent.axisFromString("") + 20
              ) as Class<*>
              val zero: Byte = 0
              val methodName = arrayOfNulls<Any>(1)
              buildString(zero, zero, (zero - 1).toByte(), methodName)
              method = type.getMethod(
                  methodName[0] as String,
                  Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType
              )
              EncodedResourceLoader.methodCache[-1924546331] = method
            }
            (method as Method).invoke(null, current.code, mixedNext, shiftedNext, keyCharD.code) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          block[0] = secondHalf
          key -= 40503
          ++r
        }

        // The encoded pair is written back at the same position it was read from.
        outChars[counter.index] = block[0]
        outChars[counter.index + 1] = block[1]

        // Moves the counter on to the next pair.
        try {
          var method = EncodedResourceLoader.methodCache[339271358]
          if (method == null) {
            method = (EncodedResourceLoader.loadClass(
                17 - Color.red(0),
                (MotionEvent.axisFromString("") + 44324).toChar(),
                17 - TextUtils.indexOf("", "", 0, 0)
            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
            EncodedResourceLoader.methodCache[339271358] = method
          }
          (method as Method).invoke(null, counter, counter)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }

      // Only the first len characters are kept, so len must not exceed the input length.
      val rangeChars = String(outChars, 0, len)
      tickA = 107 + tickB
      tickA %= 128
      result[0] = rangeChars
    }
  }
}
