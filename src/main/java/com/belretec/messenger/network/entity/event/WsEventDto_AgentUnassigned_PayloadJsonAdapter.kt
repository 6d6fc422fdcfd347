/*
 * Converts the payload of an agent-unassigned socket event between JSON and its Kotlin object,
 * mapping the keys conversation_id, timestamp and agent_id onto camelCase properties. Reading
 * makes one pass over the object and stores each recognised value in a local. The payload is built
 * only after the closing brace, so a missing key is reported once the whole object has been
 * consumed. Writing emits all three keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_AgentUnassigned_PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.AgentUnassigned.Payload>() {
  /**
   * Each name's index in this list is its branch number in fromJson (0 conversation_id, 1
   * timestamp, 2 agent_id), so reordering the list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp", "agent_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "conversationId")

  public override fun fromJson(reader: JsonReader): WsEventDto.AgentUnassigned.Payload {
    var conversationId: String? = null
    var timestamp: String? = null
    var agentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known key throws at once, while an absent key is caught only after the
      // loop. Unknown keys give -1 and are skipped together with their whole value, nested or not.
      when (reader.selectName(options)) {
        0 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "conversationId", "conversation_id", reader)
        1 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        2 -> agentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentId",
            "agent_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.AgentUnassigned.Payload(
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        agentId = agentId ?: throw Util.missingProperty("agentId", "agent_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WsEventDto.AgentUnassigned.Payload?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("agent_id")
    stringAdapter.toJson(writer, value_.agentId)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"WsEventDto.AgentUnassigned.Payload"})"
}
