/*
 * Reads and writes the payload of a start-conversation event, with keys "origin", "language" and
 * "timestamp". fromJson collects each key in one pass and skips unknown ones. "origin" is required
 * and must not be null, while "language" and "timestamp" may be null or missing and then end up
 * null. toJson writes all three keys in that order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A JSON adapter for [WsEventDto.StartConversation.Payload] with Moshi.
 *
 * @see WsEventDto.StartConversation.Payload
 */
public class WsEventDto_StartConversation_PayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.StartConversation.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("origin", "language", "timestamp")

  private val originAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "origin")

  /**
   * Shared by language and timestamp; it returns null for a JSON null instead of throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "language")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("WsEventDto.StartConversation.Payload").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.StartConversation.Payload {
    var origin: String? = null
    var language: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Example: {"origin": null} throws here as an unexpected null, while {} reaches the
          // builder below and throws missingProperty for origin.
          origin = originAdapter.fromJson(reader) ?:
              throw unexpectedNull("origin", "origin", reader)
        }
        1 -> {
          language = stringAdapter.fromJson(reader)
        }
        2 -> {
          timestamp = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Skipping both the name and its value keeps unknown fields, nested or not, from
          // breaking the loop.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.StartConversation.Payload(
        origin = origin ?: throw missingProperty("origin", "origin", reader),
        language = language,
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value_: WsEventDto.StartConversation.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("origin")
    originAdapter.toJson(writer, value_.origin)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
