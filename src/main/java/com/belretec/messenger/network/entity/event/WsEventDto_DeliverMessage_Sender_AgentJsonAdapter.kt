/*
 * Maps an agent sender to and from a JSON object whose only known key, agent_id, fills the agentId
 * property. Reading fails if agent_id is null or missing, and any other key is skipped. Writing
 * emits only agent_id.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Sender.Agent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Sender_AgentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Agent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("agent_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "agentId")

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Sender.Agent")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): Agent {
    var agentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Errors name both the property (agentId) and the JSON key (agent_id).
          agentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentId",
              "agent_id", reader)
        }
      }
    }
    reader.endObject()
    return Agent(
      agentId = agentId ?: throw Util.missingProperty("agentId", "agent_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Agent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON key uses agent_id, not the property name.
    writer.name("agent_id")
    stringAdapter.toJson(writer, value_.agentId)
    writer.endObject()
  }
}
