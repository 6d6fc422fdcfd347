/*
 * Converts one failed-validation entry of a command-execution-failed payload between JSON and its
 * Kotlin object. Each entry carries a type, a fieldId and a validation object, and all three are
 * required. A JSON null throws while reading, and a missing key throws once the object is closed.
 * The validation object is read and written by the adapter Moshi supplies for BaseRequest.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.CommandExecutionFailed.Payload.FailedValidations
import com.belretec.messenger.chat.BaseRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_CommandExecutionFailed_Payload_FailedValidationsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.CommandExecutionFailed.Payload.FailedValidations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "fieldId", "validation")

  /**
   * Shared by both plain string fields, type and fieldId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Whatever structure BaseRequest has, including any nested objects, is handled entirely by this
   * delegated adapter.
   */
  private val validationAdapter: JsonAdapter<BaseRequest> =
      moshi.adapter(BaseRequest::class.java, emptySet(), "validation")

  public override fun fromJson(reader: JsonReader): FailedValidations {
    var type: String? = null
    var fieldId: String? = null
    var validation: BaseRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> fieldId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId",
            "fieldId", reader)
        2 -> validation = validationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validation",
            "validation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Entries are read as list elements, so a throw here propagates out of the list read and
    // aborts parsing of the enclosing payload.
    return FailedValidations(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
        validation = validation ?: throw Util.missingProperty("validation", "validation", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FailedValidations?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the order type, fieldId, validation, whatever order they had on
    // input.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("fieldId")
    stringAdapter.toJson(writer, value_.fieldId)
    writer.name("validation")
    validationAdapter.toJson(writer, value_.validation)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"WsEventDto.CommandExecutionFailed.Payload.FailedValidations"})"
}
