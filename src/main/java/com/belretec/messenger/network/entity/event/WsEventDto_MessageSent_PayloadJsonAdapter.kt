/*
 * Maps the MessageSent payload, with snake_case keys "message_id", "conversation_id" and
 * "timestamp", to MessageSent.Payload and back. All three properties are required, non-null
 * strings, and all of them go through one String adapter. A JSON null throws immediately, and an
 * absent key throws once the object has been read. Unknown keys are skipped.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.MessageSent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_MessageSent_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageSent.Payload>() {
  /**
   * selectName yields 0, 1 or 2 in this order, and -1 for other keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
      "timestamp")

  /**
   * The only delegate here. It reads and writes every property, timestamp included.
   */
  private val messageIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "messageId")

  /**
   * The capacity 52 matches the output: 21 + 30 + 1 characters.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessageSent.Payload").append(')') }

  public override fun fromJson(reader: JsonReader): MessageSent.Payload {
    var messageId: String? = null
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messageId = messageIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messageId", "message_id", reader)
        1 -> conversationId = messageIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("conversationId", "conversation_id", reader)
        // Unlike the other payloads, timestamp rejects a JSON null.
        2 -> timestamp = messageIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Skipping the name first is required, because selectName consumed nothing on a miss.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each property is checked in turn. The first missing key, in order messageId, conversationId,
    // timestamp, raises the error.
    return MessageSent.Payload(
      messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
      conversationId = conversationId ?: throw Util.missingProperty("conversationId",
          "conversation_id", reader),
      timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageSent.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the three keys in the same order as the options list.
    writer.beginObject()
    writer.name("message_id")
    messageIdAdapter.toJson(writer, value_.messageId)
    writer.name("conversation_id")
    messageIdAdapter.toJson(writer, value_.conversationId)
    writer.name("timestamp")
    messageIdAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
