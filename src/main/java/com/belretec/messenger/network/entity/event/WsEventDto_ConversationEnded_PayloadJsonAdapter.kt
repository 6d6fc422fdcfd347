/*
 * Converts the payload of a conversation-ended event between JSON and its Kotlin object.
 * conversation_id is required and non-null: a JSON null throws while reading, and an absent key
 * throws after the object closes. timestamp is optional and left null when it is absent or null.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_ConversationEnded_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.ConversationEnded.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "conversationId")

  /**
   * Comes from the same Moshi string lookup as the adapter above, but typed nullable so a JSON
   * null timestamp is kept rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")

  public override fun fromJson(reader: JsonReader): WsEventDto.ConversationEnded.Payload {
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "conversationId", "conversation_id", reader)
        1 -> timestamp = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Example: {"conversation_id":"c1","extra":1} skips extra and builds a payload with
    // conversationId "c1" and timestamp null.
    reader.endObject()
    return WsEventDto.ConversationEnded.Payload(
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WsEventDto.ConversationEnded.Payload?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.conversationId)
    // A null timestamp is handed to the writer as null, and its serializeNulls setting decides
    // whether the key appears in the output.
    writer.name("timestamp")
    nullableStringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"WsEventDto.ConversationEnded.Payload"})"
}
