/*
 * Maps the sender object inside a sender-joined payload, with keys "id", "type" and "subtype", to
 * and from WsEventDto.SenderJoined.Payload.Sender. Only "id" is required: a JSON null for it fails
 * while reading, and an absent key fails when the object is built. "type" and "subtype" pass
 * through as nullable strings.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A JSON adapter for [WsEventDto.SenderJoined.Payload.Sender] with Moshi.
 *
 * @see WsEventDto.SenderJoined.Payload.Sender
 */
public class WsEventDto_SenderJoined_Payload_SenderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.SenderJoined.Payload.Sender>() {
  /**
   * The JSON key "subtype" at index 2 is stored in the subType property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "subtype")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by type and subType; null values pass through unchanged.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("WsEventDto.SenderJoined.Payload.Sender").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.SenderJoined.Payload.Sender {
    var id: String? = null
    var type: String? = null
    var subType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
        }
        2 -> {
          subType = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown keys are consumed name first, then value, so the reader stays positioned on
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.SenderJoined.Payload.Sender(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type,
        subType = subType
    )
  }

  override fun toJson(writer: JsonWriter, value_: WsEventDto.SenderJoined.Payload.Sender?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    // Writes subType under the lowercase "subtype" key so the output reads back through options.
    writer.name("subtype")
    stringAdapter.toJson(writer, value_.subType)
    writer.endObject()
  }
}
