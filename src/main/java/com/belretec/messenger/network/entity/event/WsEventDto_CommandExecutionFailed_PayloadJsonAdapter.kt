/*
 * Converts the payload of a command-execution-failed event between JSON and its Kotlin object.
 * error_code, command_id and timestamp are required and non-null. conversation_id, kind and
 * failedValidations may be null or absent and then stay null. Values are gathered into locals in
 * one pass, and the payload is built after the closing brace, where any missing required key
 * throws.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.CommandExecutionFailed
import com.belretec.messenger.network.entity.event.WsEventDto.CommandExecutionFailed.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WsEventDto_CommandExecutionFailed_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.CommandExecutionFailed.Payload>() {
  /**
   * Keys are matched literally, so failedValidations is expected in camelCase while the others are
   * snake_case. Each name's index is its branch number in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "error_code", "command_id", "timestamp",
      "kind", "failedValidations")

  /**
   * Both string adapters come from the same Moshi lookup. The nullable type on this one lets the
   * optional fields keep a JSON null instead of throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "conversationId")

  private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  /**
   * Reads failedValidations as a list whose elements go through the adapter Moshi resolves for
   * FailedValidations. A JSON null or an absent key leaves the list null rather than empty.
   */
  private val failedValidationsAdapter:
      JsonAdapter<List<CommandExecutionFailed.Payload.FailedValidations>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WsEventDto.CommandExecutionFailed.Payload.FailedValidations::class.java),
      emptySet(), "failedValidations")

  public override fun fromJson(reader: JsonReader): CommandExecutionFailed.Payload {
    var conversationId: String? = null
    var errorCode: String? = null
    var commandId: String? = null
    var timestamp: String? = null
    var kind: String? = null
    var failedValidations: List<CommandExecutionFailed.Payload.FailedValidations>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"error_code":"E","command_id":"c","timestamp":"t"} yields a payload whose
        // conversationId, kind and failedValidations are all null.
        0 -> conversationId = stringAdapter.fromJson(reader)
        1 -> errorCode = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "errorCode", "error_code", reader)
        2 -> commandId = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "commandId", "command_id", reader)
        3 -> timestamp = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "timestamp", "timestamp", reader)
        4 -> kind = stringAdapter.fromJson(reader)
        5 -> failedValidations = failedValidationsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Payload(
        conversationId = conversationId, 
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader), 
        commandId = commandId ?: throw Util.missingProperty("commandId", "command_id", reader), 
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader), 
        kind = kind, 
        failedValidations = failedValidations
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Payload?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null optional fields are passed to the writer as null. The JsonWriter's serializeNulls
    // setting decides whether the key is written with null or dropped.
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("error_code")
    requiredStringAdapter.toJson(writer, value_.errorCode)
    writer.name("command_id")
    requiredStringAdapter.toJson(writer, value_.commandId)
    writer.name("timestamp")
    requiredStringAdapter.toJson(writer, value_.timestamp)
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("failedValidations")
    failedValidationsAdapter.toJson(writer, value_.failedValidations)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"WsEventDto.CommandExecutionFailed.Payload"})"
}
