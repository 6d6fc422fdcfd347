/*
 * Converts between JSON objects with keys "id" and "payload" and WsEventDto.SenderJoined values
 * for Moshi. fromJson reads the object in one pass, sends each known key to its own delegate
 * adapter and skips unknown keys, then builds the instance. toJson writes both keys back in a
 * fixed order. A bit mask records whether "id" was read. That mask picks between calling the
 * constructor directly and a reflective constructor that lets the class supply its own id, and the
 * reflective constructor is looked up once and cached in constructorRef.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * A JSON adapter for [WsEventDto.SenderJoined] with Moshi.
 *
 * @see WsEventDto.SenderJoined
 */
public class WsEventDto_SenderJoinedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.SenderJoined>() {
  /**
   * selectName returns the position of a matched key in this list, 0 for "id" and 1 for "payload",
   * or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.SenderJoined.Payload> =
      moshi.adapter(WsEventDto.SenderJoined.Payload::class.java, emptySet(), "payload")

  /**
   * Looked up on the first object that lacks "id" and reused afterwards; volatile so other threads
   * see the stored value, and concurrent first lookups just store equivalent constructors.
   */
  @Volatile
  private var constructorRef: Constructor<WsEventDto.SenderJoined>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WsEventDto.SenderJoined").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.SenderJoined? {
    var id: String? = null
    var payload: WsEventDto.SenderJoined.Payload? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?:
              throw unexpectedNull("id", "id", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          payload = payloadAdapter.fromJson(reader) ?:
              throw unexpectedNull("payload", "payload", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask starts at -1 (all bits set) and bit 0 is cleared when "id" is read. With id present
    // it is 0xfffffffe and the direct call runs. With id absent it stays -1 and the reflective
    // path runs, where the set bit makes the constructor use id's default.
    if (mask == 0xfffffffe.toInt()) {
      return WsEventDto.SenderJoined(
        id = id as String,
        payload = payload ?: throw missingProperty("payload", "payload", reader)
      )
    } else {
      val localConstructor: Constructor<WsEventDto.SenderJoined>? = this.constructorRef
      return (if (localConstructor == null) {
        val constructor= WsEventDto.SenderJoined::class.java.getDeclaredConstructor(
            String::class.java,
            WsEventDto.SenderJoined.Payload::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
        constructor
      } else {
        localConstructor
      }).newInstance(
        id,
        payload ?: throw missingProperty("payload", "payload", reader),
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WsEventDto.SenderJoined?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
