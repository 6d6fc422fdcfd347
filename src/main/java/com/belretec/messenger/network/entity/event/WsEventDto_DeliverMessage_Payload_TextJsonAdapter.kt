/*
 * Reads and writes the Text payload of a delivered message. The keys are message_id,
 * conversation_id, content and timestamp, and content is decoded by the adapter Moshi supplies for
 * Text.Content. Its structure and rules mirror the FormResponse payload adapter: the two ids and
 * content are required and non-null, while timestamp is optional. Values are gathered during one
 * pass over the object and checked only after endObject.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class WsEventDto_DeliverMessage_Payload_TextJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.Text>() {
  /**
   * These names share their positions with the FormResponse payload keys, so both payload types
   * use the same outer JSON shape.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id", "content",
      "timestamp")

  /**
   * A single non-null String adapter is reused for both id fields; "messageId" only labels errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")

  private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.Text.Content> =
      moshi.adapter(WsEventDto.DeliverMessage.Payload.Text.Content::class.java, emptySet(), "content")

  /**
   * The nullable type lets both a JSON null and an absent timestamp leave the value null without
   * an error.
   */
  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.Text {
    var messageId: String? = null
    var conversationId: String? = null
    var content: WsEventDto.DeliverMessage.Payload.Text.Content? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "message_id", reader)
        // A null conversation_id throws immediately with the JSON path; it is not deferred to the
        // missing-property check.
        1 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
        2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        3 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"message_id":"m","conversation_id":"c","content":{...}} builds a Text with
    // timestamp null, since that key never matched.
    return WsEventDto.DeliverMessage.Payload.Text(
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
        conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        timestamp = timestamp
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.Text?) {
    // Refusing null keeps the non-null reads below sound; wrap the adapter with nullSafe() to
    // write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(60) {
    append("GeneratedJsonAdapter(")
    append("WsEventDto.DeliverMessage.Payload.Text")
    append(')')
  }
}
