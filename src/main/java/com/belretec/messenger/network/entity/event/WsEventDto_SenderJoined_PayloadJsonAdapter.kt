/*
 * Reads and writes the payload object of a sender-joined event, with keys "sender", "senderName",
 * "avatarUrl", "conversation_id" and "timestamp". fromJson fills one local per key in a single
 * pass, skips unknown keys and then builds the Payload. "sender" and "conversation_id" must be
 * present and non-null, while the other three may be null or absent. toJson writes all five keys
 * in the order they are listed in options.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A JSON adapter for [WsEventDto.SenderJoined.Payload] with Moshi.
 *
 * @see WsEventDto.SenderJoined.Payload
 */
public class WsEventDto_SenderJoined_PayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsEventDto.SenderJoined.Payload>() {
  /**
   * The JSON keys mix camelCase and snake_case; index 3, "conversation_id", feeds the
   * conversationId property.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("sender", "senderName", "avatarUrl", "conversation_id", "timestamp")

  private val senderAdapter: JsonAdapter<WsEventDto.SenderJoined.Payload.Sender> =
      moshi.adapter(WsEventDto.SenderJoined.Payload.Sender::class.java, emptySet(), "sender")

  /**
   * One nullable String adapter serves senderName, avatarUrl and timestamp, since all three share
   * that type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "senderName")

  private val conversationIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "conversationId")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("WsEventDto.SenderJoined.Payload").append(')')
  }

  override fun fromJson(reader: JsonReader): WsEventDto.SenderJoined.Payload {
    var sender: WsEventDto.SenderJoined.Payload.Sender? = null
    var senderName: String? = null
    var avatarUrl: String? = null
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sender = senderAdapter.fromJson(reader) ?:
              throw unexpectedNull("sender", "sender", reader)
        }
        1 -> {
          // A null here is kept as is; if the key appears more than once, the last value wins.
          senderName = stringAdapter.fromJson(reader)
        }
        2 -> {
          avatarUrl = stringAdapter.fromJson(reader)
        }
        3 -> {
          // An explicit JSON null fails here with unexpectedNull, while an absent key only fails
          // after the loop with missingProperty; both errors name the property and its JSON key.
          conversationId = conversationIdAdapter.fromJson(reader) ?:
              throw unexpectedNull("conversationId", "conversation_id", reader)
        }
        4 -> {
          timestamp = stringAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked only after endObject, so the whole object is consumed before a
    // missing-key error is thrown.
    return WsEventDto.SenderJoined.Payload(
        sender = sender ?: throw missingProperty("sender", "sender", reader),
        senderName = senderName,
        avatarUrl = avatarUrl,
        conversationId = conversationId ?: throw missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value_: WsEventDto.SenderJoined.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sender")
    senderAdapter.toJson(writer, value_.sender)
    writer.name("senderName")
    stringAdapter.toJson(writer, value_.senderName)
    writer.name("avatarUrl")
    stringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("conversation_id")
    conversationIdAdapter.toJson(writer, value_.conversationId)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
