/*
 * Reads and writes a UserBanned event as a JSON object with id and payload, handing the nested
 * payload object to its own Moshi adapter. If id is absent from the JSON, the object is built
 * through Kotlin's default-argument constructor so that the class's default for id applies. That
 * constructor is found by reflection and cached. payload is required on every path.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsEventDto_UserBannedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WsEventDto.UserBanned>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.UserBanned.Payload> =
      moshi.adapter(WsEventDto.UserBanned.Payload::class.java, emptySet(), "payload")

  /**
   * Volatile so a constructor stored by one thread is visible to the others; until one is stored,
   * each call repeats the reflective lookup.
   */
  @Volatile
  private var constructorCache: Constructor<WsEventDto.UserBanned>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WsEventDto.UserBanned").append(')')
    }

  override fun fromJson(reader: JsonReader): WsEventDto.UserBanned {
    var id: String? = null
    var payload: WsEventDto.UserBanned.Payload? = null
    // Starts with all bits set (-1). Bit 0 stands for id and is cleared only after a non-null id
    // was read, so a bit still set means that the default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Example: -1 and 0xfffffffe gives 0xfffffffe, which is -2 as an Int, the value tested
          // after the loop.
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
    // Equal to -2 means id was read and every argument is known, so the plain constructor is used.
    // The cast holds because the bit is cleared only after id got a non-null value.
    if (mask0 == 0xfffffffe.toInt()) {
      return WsEventDto.UserBanned(
        id = id as String,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Reached only when id was missing, with mask0 still -1. The constructor takes both
      // properties plus the int mask and a marker parameter.
      val localConstructor: Constructor<WsEventDto.UserBanned> = this.constructorCache ?:
          WsEventDto.UserBanned::class.java.getDeclaredConstructor(String::class.java,
          WsEventDto.UserBanned.Payload::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // mask0 with bit 0 set makes the constructor substitute id's default, and null fills the
      // marker slot. A missing payload still throws missingProperty here.
      return localConstructor.newInstance(
          id,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.UserBanned?) {
    // A null value throws; otherwise id and then payload are always written, the payload through
    // its own adapter.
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
