/*
 * Reads and writes the TypingStarted payload as a JSON object with the keys conversation_id and
 * timestamp, using String adapters fetched from Moshi once per instance. Reading requires
 * conversation_id but tolerates a missing timestamp and ignores extra keys. Writing always emits
 * both keys in that order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_TypingStarted_PayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WsEventDto.TypingStarted.Payload>() {
  /**
   * This order fixes what selectName returns: 0 for conversation_id, 1 for timestamp and -1 for
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

  private val conversationIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "conversationId")

  private val timestampAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "timestamp")

  /**
   * The capacity 54 equals the exact length of the string built, so the builder never has to grow.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WsEventDto.TypingStarted.Payload").append(')')
    }

  override fun fromJson(reader: JsonReader): WsEventDto.TypingStarted.Payload {
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws at once through unexpectedNull; a key that is absent
        // is only caught when the object is built.
        0 -> conversationId = conversationIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("conversationId", "conversation_id", reader)
        1 -> timestamp = timestampAdapter.fromJson(reader)
        -1 -> {
          // An unknown name is skipped together with its value so the next hasNext and selectName
          // start at the following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing conversation_id throws missingProperty. {"conversation_id":"c1"} yields a Payload
    // with timestamp = null.
    return WsEventDto.TypingStarted.Payload(
        conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value: WsEventDto.TypingStarted.Payload?) {
    // A null value throws NullPointerException; callers that need to write null wrap the adapter
    // with nullSafe().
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
