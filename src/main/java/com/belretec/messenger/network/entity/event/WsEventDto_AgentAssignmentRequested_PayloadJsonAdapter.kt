/*
 * Reads and writes the payload of an AgentAssignmentRequested event, a JSON object with a required
 * conversation_id and an optional timestamp. fromJson gathers both keys in any order, skips
 * others, and requires conversation_id once the object is closed. toJson writes both keys in a
 * fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_AgentAssignmentRequested_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.AgentAssignmentRequested.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

  private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "conversationId")

  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssignmentRequested.Payload").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.AgentAssignmentRequested.Payload {
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but null is reported as unexpectedNull. That is distinct from the
        // missingProperty error raised when the key never appears.
        0 -> conversationId = conversationIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("conversationId", "conversation_id", reader)
        // The timestamp stays a raw string with no parsing here. An absent key and an explicit
        // null both yield null.
        1 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.AgentAssignmentRequested.Payload(
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.AgentAssignmentRequested.Payload?) {
    // Nullable values must go through a nullSafe wrapper, which handles null itself before this
    // method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    conversationIdAdapter.toJson(writer, value.conversationId)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }
}
