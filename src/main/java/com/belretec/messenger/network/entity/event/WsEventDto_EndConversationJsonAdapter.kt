/*
 * Converts an end-of-conversation event with an id and a payload to and from JSON. payload is
 * required, so a null or a missing key both throw. id may be absent, in which case the class
 * default applies through a cached reflective constructor, but it may not be null. Bit 0 of the
 * mask records whether id was read.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.EndConversation
import com.belretec.messenger.network.entity.event.WsEventDto.EndConversation.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsEventDto_EndConversationJsonAdapter(moshi: Moshi) : JsonAdapter<EndConversation>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java, emptySet(),
      "payload")

  @Volatile
  private var cachedConstructor: Constructor<EndConversation>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WsEventDto.EndConversation").append(')')
  }

  public override fun fromJson(reader: JsonReader): EndConversation {
    var payload: Payload? = null
    var id: String? = null
    // Only bit 0 (0x1) is cleared, when the id key is read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null id throws here rather than falling back to the default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
              "payload", reader)
        }
      }
    }
    reader.endObject()
    // id present gives -1 with bit 0 cleared, which is 0xfffffffe. The cast to String holds
    // because a null id would already have thrown.
    @Suppress("UNCHECKED_CAST") if (mask == 0xfffffffe.toInt()) {
      return EndConversation(
        id = id as String,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // "id" was absent: use the synthetic constructor so its default value applies.
      val localConstructor: Constructor<EndConversation>? = this.cachedConstructor
      // Parameter types: String, Payload, the int mask and the marker type.
      val constructorToUse: Constructor<EndConversation> =
          localConstructor ?: EndConversation::class.java.getDeclaredConstructor(String::class.java,
          Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it }
      // payload is checked before the reflective call, so a missing payload fails on both paths.
      return constructorToUse.newInstance(id, payload ?: throw Util.missingProperty("payload",
          "payload", reader), mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: EndConversation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
