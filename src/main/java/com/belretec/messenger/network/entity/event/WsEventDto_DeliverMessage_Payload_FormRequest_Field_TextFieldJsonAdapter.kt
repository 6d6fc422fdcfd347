/*
 * Converts the TextField form field to and from a JSON object with Moshi. The field carries the
 * same four properties as the other text-style fields, and key and validations are mandatory.
 * Parsing is a single pass that routes each recognized name by index into a local, followed by
 * construction checks. Writing emits the names in table order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextField
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_Field_TextFieldJsonAdapter(moshi: Moshi) :
    JsonAdapter<TextField>() {
  /**
   * Each branch number in fromJson equals a name's position here, with key at 0 and validations at
   * 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label",
      "validations")

  /**
   * The key is typed non-null, but JSON null can still come back, so fromJson adds its own null
   * check.
   */
  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "placeholder")

  private val validationsAdapter: JsonAdapter<List<BaseRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaseRequest::class.java),
      emptySet(), "validations")

  public override fun toString(): String =
      "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextField)"

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): TextField {
    var key: String? = null
    var placeholder: String? = null
    var label: String? = null
    var validations: List<BaseRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"label":"Name","key":"k","validations":[]} works in any order: branch 2
      // runs, then 0, then 3, and placeholder stays null.
      when (reader.selectName(options)) {
        0 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> placeholder = stringAdapter.fromJson(reader)
        2 -> label = stringAdapter.fromJson(reader)

        3 -> validations = validationsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("validations", "validations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The reader stays on the unknown name after selectName returns -1, so the name is
          // skipped first and its value second.
          reader.skipValue()
        }
      }
    }
    // Both required locals are checked only after the object has been closed.
    reader.endObject()
    return TextField(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        placeholder = placeholder,
        label = label,
        validations = validations ?: throw Util.missingProperty("validations", "validations",
            reader)
    )
  }

  /**
   * A null TextField throws at once instead of producing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: TextField?) {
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
