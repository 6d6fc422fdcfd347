/*
 * Converts PreSubmit, which wraps one required confirmation object, to and from JSON with Moshi.
 * fromJson hands the nested value to the Confirmation adapter looked up from moshi and skips every
 * other name. If confirmation is missing or null, the read fails instead of producing a PreSubmit.
 * toJson writes the one property inside a new object.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_PreSubmitJsonAdapter(moshi: Moshi) :
    JsonAdapter<PreSubmit>() {
  private val options: JsonReader.Options = JsonReader.Options.of("confirmation")

  /**
   * Nested parsing is handed to whatever adapter moshi holds for Confirmation.
   */
  private val confirmationAdapter: JsonAdapter<Confirmation> =
      moshi.adapter(Confirmation::class.java, emptySet(), "confirmation")

  public override fun toString(): String =
      "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit)"

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): PreSubmit {
    var confirmation: Confirmation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is the only match, so {"confirmation":{...},"other":1} keeps the confirmation and
      // skips other.
      when (reader.selectName(options)) {
        // A JSON null confirmation throws here, while a missing name throws at construction below.
        0 -> confirmation = confirmationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("confirmation", "confirmation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreSubmit(
        confirmation = confirmation ?: throw Util.missingProperty("confirmation", "confirmation",
            reader)
    )
  }

  /**
   * Throws on null input, so nullable PreSubmit values need the nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: PreSubmit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("confirmation")
    confirmationAdapter.toJson(writer, value_.confirmation)
    writer.endObject()
  }
}
