/*
 * Reads and writes the last-message object, whose four keys id, type, sender and payload are all
 * required. The two string fields share one String adapter, and sender and payload go to their own
 * adapters taken from the Moshi instance at construction. fromJson accepts keys in any order and
 * builds LastMessage only after the object closes.
 */
package com.belretec.messenger.frontpage.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConversationDto_LastMessageJsonAdapter(moshi: Moshi) :
  JsonAdapter<ConversationDto.LastMessage>() {
  /**
   * The index order matches the when branches: "sender" is 2, "payload" is 3, and any other key is
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "sender", "payload")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "id")

  private val senderAdapter: JsonAdapter<ConversationDto.LastMessage.Sender> =
    moshi.adapter(ConversationDto.LastMessage.Sender::class.java, emptySet(), "sender")

  private val payloadAdapter: JsonAdapter<ConversationDto.LastMessage.Payload> =
    moshi.adapter(ConversationDto.LastMessage.Payload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): ConversationDto.LastMessage {
    var id: String? = null
    var type: String? = null
    var sender: ConversationDto.LastMessage.Sender? = null
    var payload: ConversationDto.LastMessage.Payload? = null
    reader.beginObject()
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // sender and payload may not be null; a null value throws unexpectedNull immediately,
        // naming both the property and the JSON key.
        2 -> sender = senderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender", "sender",
            reader)
        3 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload",
            reader)
        -1 -> {
          // Skipping both the name and the value lets unknown keys, including nested objects, pass
          // without breaking the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The checks run top to bottom, so when several keys are missing the error names id first,
    // then type, sender and payload.
    return ConversationDto.LastMessage(
        id ?: throw Util.missingProperty("id", "id", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        sender ?: throw Util.missingProperty("sender", "sender", reader),
        payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * Keys are written in the fixed order id, type, sender, payload whatever order they were read
   * in; a null value is refused.
   */
  override fun toJson(writer: JsonWriter, value_: ConversationDto.LastMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("sender")
    senderAdapter.toJson(writer, value_.sender)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ConversationDto.LastMessage").append(')')
  }
}
