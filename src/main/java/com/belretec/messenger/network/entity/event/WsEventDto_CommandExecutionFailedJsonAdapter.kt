/*
 * Converts the command-execution-failed event envelope, an id plus a nested payload, between JSON
 * and its Kotlin object. Parsing and writing of the payload object go to the adapter Moshi
 * resolves for the payload type, so the payload's own field rules live there. This adapter only
 * requires both keys to be present and non-null. It rejects a JSON null immediately and an absent
 * key after the object is closed.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.CommandExecutionFailed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_CommandExecutionFailedJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.CommandExecutionFailed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Resolved once when this adapter is built and reused for every read and write of the nested
   * object.
   */
  private val payloadAdapter: JsonAdapter<WsEventDto.CommandExecutionFailed.Payload> =
      moshi.adapter(WsEventDto.CommandExecutionFailed.Payload::class.java, emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): CommandExecutionFailed {
    var id: String? = null
    var payload: CommandExecutionFailed.Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run after endObject, so for input {"id":"a"} the whole object is consumed before
    // missingProperty reports payload.
    return CommandExecutionFailed(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommandExecutionFailed?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(${"WsEventDto.CommandExecutionFailed"})"
}
