/*
 * Converts the Select form field to and from a JSON object with Moshi. Besides the key,
 * placeholder, label and validations shared with the other field types, it carries a required list
 * of option strings. fromJson fills locals by matching names against the options table, then
 * checks the three required values after the object is closed. toJson writes the five names in
 * table order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.Select
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_Field_SelectJsonAdapter(moshi: Moshi) :
    JsonAdapter<Select>() {
  /**
   * The JSON name "options" is index 4 and feeds the options_ local, not this field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label",
      "validations", "options")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "placeholder")

  private val validationsAdapter: JsonAdapter<List<BaseRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaseRequest::class.java),
      emptySet(), "validations")

  /**
   * This adapter is separate from stringAdapter because it reads a whole JSON array of strings
   * into a List.
   */
  private val optionsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "options")

  public override fun toString(): String =
      "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.Field.Select)"

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): Select {
    var key: String? = null
    var placeholder: String? = null
    var label: String? = null
    var validations: List<BaseRequest>? = null
    // The local is named options_ because a local named options would hide the field that
    // selectName reads inside the loop.
    var options_: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> placeholder = stringAdapter.fromJson(reader)
        2 -> label = stringAdapter.fromJson(reader)

        3 -> validations = validationsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("validations", "validations", reader)
        // Passing both "options_" and "options" lets the error name the Kotlin property and the
        // JSON name separately. An explicit null is rejected here, before the object ends.
        4 -> options_ = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
            "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names such as "multiple" are dropped with their values, so they never reach
          // Select.
          reader.skipValue()
        }
      }
    }
    // With {"key":"s","validations":[]} and no options name, the loop ends normally and the
    // construction below throws missingProperty for options.
    reader.endObject()
    return Select(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        placeholder = placeholder,
        label = label,
        validations = validations ?: throw Util.missingProperty("validations", "validations",
            reader),
        options = options_ ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  /**
   * Required lists are written as given. An empty options list becomes [] rather than being left
   * out.
   */
  public override fun toJson(writer: JsonWriter, value_: Select?) {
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
    writer.name("options")
    optionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
