/*
 * Converts the TextArea form field to and from a JSON object with Moshi. The field has a required
 * key, optional placeholder and label, and a required validations list. fromJson stores matched
 * values in locals and builds TextArea once the object has been fully read. toJson emits the four
 * names in the same order as the options table.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextArea
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_Field_TextAreaJsonAdapter(moshi: Moshi) :
    JsonAdapter<TextArea>() {
  /**
   * The names are listed in the index order the when branches in fromJson depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label",
      "validations")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * Placeholder and label share this adapter, and both accept JSON null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "placeholder")

  private val validationsAdapter: JsonAdapter<List<BaseRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaseRequest::class.java),
      emptySet(), "validations")

  public override fun toString(): String =
      "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextArea)"

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): TextArea {
    var key: String? = null
    var placeholder: String? = null
    var label: String? = null
    var validations: List<BaseRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 to 3 for known names and -1 for anything else. A later duplicate
      // overwrites the earlier local.
      when (reader.selectName(options)) {
        0 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> placeholder = stringAdapter.fromJson(reader)
        2 -> label = stringAdapter.fromJson(reader)

        // A null array fails at once. An empty array [] is accepted as an empty list.
        3 -> validations = validationsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("validations", "validations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped whole, so nested objects or arrays under an unknown name do not
          // break the loop.
          reader.skipValue()
        }
      }
    }
    // Closing first means any missingProperty error is reported after the object has been
    // consumed.
    reader.endObject()
    return TextArea(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        placeholder = placeholder,
        label = label,
        validations = validations ?: throw Util.missingProperty("validations", "validations",
            reader)
    )
  }

  /**
   * Optional nulls reach the writer, whose serializeNulls setting decides whether they appear as
   * JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: TextArea?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    keyAdapter.toJson(writer, value_.key)
    writer.name("placeholder")
    stringAdapter.toJson(writer, value_.placeholder)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("validations")
    validationsAdapter.toJson(writer, value_.validations)
    writer.endObject()
  }
}
