/*
 * Reads and writes the FormResponse payload of a delivered message. The object has four keys:
 * message_id, conversation_id, content and timestamp. Content is handed to a separate adapter that
 * Moshi resolves for the nested Content type. The three string-like ids and the content are
 * required and non-null, while timestamp may be null or absent. toJson always emits all four names
 * in the fixed order of the options list.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class WsEventDto_DeliverMessage_Payload_FormResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse>() {
  /**
   * The positions here are the selectName indices used by the when branches, so reordering this
   * list requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id", "content", "timestamp")

  /**
   * One non-null String adapter serves both message_id and conversation_id; the third argument
   * only labels the property in error reports.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")

  private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.Content> = moshi.adapter(WsEventDto.DeliverMessage.Payload.FormResponse.Content::class.java, emptySet(), "content")

  /**
   * Typed String? so that both an explicit JSON null and an absent key leave timestamp null
   * without throwing.
   */
  private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timestamp")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormResponse {
    var messageId: String? = null
    var conversationId: String? = null
    var content: WsEventDto.DeliverMessage.Payload.FormResponse.Content? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "message_id", reader)
        1 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId",
            "conversation_id", reader)
        2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
            reader)
        // Unlike the branches above, a null here is stored as is, because timestamp is optional.
        3 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order, so if both message_id and content are absent,
    // the error names message_id.
    return WsEventDto.DeliverMessage.Payload.FormResponse(
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
        conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        timestamp = timestamp
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.FormResponse?) {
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
    // timestamp is written even when null; the writer's serializeNulls setting decides whether a
    // null pair actually appears.
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(")
      append("WsEventDto.DeliverMessage.Payload.FormResponse")
      append(')')
    }
}
