/*
 * Reads and writes the payload of an AgentAssigned event as a JSON object with keys id, name,
 * avatar_url, conversation_id and timestamp. fromJson collects each recognised key into a local
 * and skips unknown ones. Once the object closes, it checks that id, name and conversation_id were
 * all present, while avatar_url and timestamp may be absent or null. No field relies on a
 * constructor default, so the constructor is always called directly. toJson writes all five keys
 * in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_AgentAssigned_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.AgentAssigned.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar_url",
      "conversation_id", "timestamp")

  /**
   * Shared by id, name and conversation_id. A JSON null read through it is turned into an
   * unexpectedNull error at each call site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarUrl")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssigned.Payload").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.AgentAssigned.Payload {
    var id: String? = null
    var name: String? = null
    var avatarUrl: String? = null
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Both an absent key and an explicit null leave avatarUrl null. A repeated key overwrites
        // the earlier value.
        2 -> avatarUrl = nullableStringAdapter.fromJson(reader)
        3 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
        4 -> timestamp = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WsEventDto.AgentAssigned.Payload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        avatarUrl = avatarUrl,
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.AgentAssigned.Payload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    // The key is written even when avatarUrl is null. Whether the null reaches the output depends
    // on the writer's serializeNulls setting.
    writer.name("avatar_url")
    nullableStringAdapter.toJson(writer, value.avatarUrl)
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value.conversationId)
    writer.name("timestamp")
    nullableStringAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }
}
