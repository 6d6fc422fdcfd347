/*
 * Parses and writes the MessageSeen payload, whose JSON keys "message_id", "conversation_id" and
 * "timestamp" map to the camelCase properties. The two identifiers are required and must not be
 * null, and they share a single String adapter. timestamp uses its own String adapter and accepts
 * null or absence. Unknown keys are ignored, and output always lists the three keys in the same
 * order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.MessageSeen
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_MessageSeen_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageSeen.Payload>() {
  /**
   * selectName returns 0, 1 or 2 for these keys in the listed order, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
      "timestamp")

  /**
   * Also serves conversation_id, since both fields are plain strings.
   */
  private val messageIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "messageId")

  private val timestampAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "timestamp")

  /**
   * 52 = 21 (prefix) + 30 (type name) + 1 (parenthesis).
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessageSeen.Payload").append(')') }

  public override fun fromJson(reader: JsonReader): MessageSeen.Payload {
    var messageId: String? = null
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once. The error names both the property and its JSON key.
        0 -> messageId = messageIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messageId", "message_id", reader)
        1 -> conversationId = messageIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("conversationId", "conversation_id", reader)
        // Lacks the null check on the branches above, so timestamp stays null for an explicit null
        // value or an absent key.
        2 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Consumes the unmatched name and then its whole value, including any nested object or
          // array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties are read directly and no mask is involved. Only a missing identifier fails,
    // reported after endObject.
    return MessageSeen.Payload(
      messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
      conversationId = conversationId ?: throw Util.missingProperty("conversationId",
          "conversation_id", reader),
      timestamp = timestamp
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageSeen.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The timestamp key is written even when the value is null, and timestampAdapter decides its
    // output.
    writer.beginObject()
    writer.name("message_id")
    messageIdAdapter.toJson(writer, value_.messageId)
    writer.name("conversation_id")
    messageIdAdapter.toJson(writer, value_.conversationId)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
