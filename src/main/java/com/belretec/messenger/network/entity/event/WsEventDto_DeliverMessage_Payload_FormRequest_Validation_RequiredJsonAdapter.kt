/*
 * Converts a JSON object holding a single errorMessage member to and from
 * WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required. fromJson reads names in a
 * loop and matches them against the prepared options. It builds the object only after endObject. A
 * null or missing errorMessage therefore fails with a Moshi JsonDataException that names the JSON
 * path.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_RequiredJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required>() {
  /**
   * selectName returns the index of a matching name in this list, so 0 means errorMessage and any
   * other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader):
      WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required {
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, before the missing-property check below. Both
        // cases throw, but with different messages.
        0 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage",
            "errorMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate keys are accepted: each match overwrites the variable, so the last errorMessage
    // read wins.
    return WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required(
        errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage", reader)
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required?) {
    // Null input is refused so the non-null fields can be read directly; callers that need null
    // output wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }

  /**
   * Capacity 87 is the exact result length: 21 for the prefix, 65 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String =
      buildString(87) {
    append("GeneratedJsonAdapter(")
    append("WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required")
    append(')')
  }
}
