/*
 * Reads and writes a UserUnbanned event as a JSON object with id and payload, handing the nested
 * payload to its own adapter. payload is always required. id may be left out, in which case the
 * object comes from the default-argument constructor, located by reflection and kept in
 * constructorCache, so the class's default for id is used.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_UserUnbannedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WsEventDto.UserUnbanned>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.UserUnbanned.Payload> =
      moshi.adapter(WsEventDto.UserUnbanned.Payload::class.java, emptySet(), "payload")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; before that, each
   * call looks it up again.
   */
  @Volatile
  private var constructorCache: Constructor<WsEventDto.UserUnbanned>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WsEventDto.UserUnbanned").append(')')
    }

  override fun fromJson(reader: JsonReader): WsEventDto.UserUnbanned {
    var id: String? = null
    var payload: WsEventDto.UserUnbanned.Payload? = null
    // -1 sets every bit of the mask. Only bit 0, for id, is ever cleared, and only once a non-null
    // id has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // -1 and 0xfffffffe leaves 0xfffffffe, which is -2, the value that selects the direct
          // constructor below.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> payload = payloadAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means id was supplied, so both arguments are known and no reflection is needed. The
    // String cast holds since the bit is cleared only after a non-null assignment.
    if (mask0 == 0xfffffffe.toInt()) {
      return WsEventDto.UserUnbanned(
        id = id as String,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Used when id was absent. The reflective constructor expects the String, the Payload, an
      // int mask and a marker argument, matching the arguments passed below.
      val localConstructor: Constructor<WsEventDto.UserUnbanned> = this.constructorCache ?:
          WsEventDto.UserUnbanned::class.java.getDeclaredConstructor(String::class.java,
          WsEventDto.UserUnbanned.Payload::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // The set bit 0 in mask0 asks the constructor to fill id with its default, and null is
      // passed for the marker. payload is checked here just as on the other path.
      return localConstructor.newInstance(
          id,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.UserUnbanned?) {
    // A null value throws; otherwise id and then payload are written, with payload going through
    // payloadAdapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }
}
