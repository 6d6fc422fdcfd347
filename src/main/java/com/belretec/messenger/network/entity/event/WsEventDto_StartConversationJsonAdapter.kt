/*
 * Converts between JSON objects with "id" and "payload" keys and WsEventDto.StartConversation for
 * Moshi. fromJson reads each known key through its delegate adapter, skips other keys, and records
 * in a bit mask whether "id" arrived. With id it calls the constructor directly; without it, a
 * reflective constructor lets the class supply id. toJson writes both keys in order and rejects a
 * null value.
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
 * A JSON adapter for [WsEventDto.StartConversation] with Moshi.
 *
 * @see WsEventDto.StartConversation
 */
public class WsEventDto_StartConversationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.StartConversation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.StartConversation.Payload> =
      moshi.adapter(WsEventDto.StartConversation.Payload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.StartConversation>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("WsEventDto.StartConversation").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.StartConversation? {
    var id: String? = null
    var payload: WsEventDto.StartConversation.Payload? = null
    // All 32 bits start set; only bit 0, for id, is ever cleared.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?:
              throw unexpectedNull("id", "id", reader)
          // Clearing the bit twice changes nothing, so a repeated "id" key still leaves the mask
          // at 0xfffffffe and keeps the last value.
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
    if (mask == 0xfffffffe.toInt()) {
      return WsEventDto.StartConversation(
        id = id as String,
        payload = payload ?: throw missingProperty("payload", "payload", reader)
      )
    } else {
      val localConstructor: Constructor<WsEventDto.StartConversation>? = this.constructorRef
      return (if (localConstructor == null) {
        // The parameters are the two properties, the Int mask and the marker type. newInstance
        // passes null for the marker and null for id, whose set bit 0 makes the constructor use
        // its default.
        val constructor= WsEventDto.StartConversation::class.java.getDeclaredConstructor(
            String::class.java,
            WsEventDto.StartConversation.Payload::class.java,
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

  override fun toJson(writer: JsonWriter, value_: WsEventDto.StartConversation?) {
    // Moshi's nullSafe() wrapper handles null before this point; a null reaching here is rejected
    // with this exception.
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
