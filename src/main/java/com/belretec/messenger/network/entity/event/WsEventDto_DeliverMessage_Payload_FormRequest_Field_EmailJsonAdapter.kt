/*
 * Converts the Email form field to and from a JSON object with Moshi. fromJson reads each name
 * once, matches it by index against the options table and keeps the value in a local. It builds
 * Email only after the whole object has been read. toJson writes the same four names in a fixed
 * order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.Email
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_Field_EmailJsonAdapter(moshi: Moshi) :
    JsonAdapter<Email>() {
  /**
   * The position of each name is the index that fromJson's when branches match, so reordering
   * these names means renumbering branches 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label",
      "validations")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "placeholder")

  private val validationsAdapter: JsonAdapter<List<BaseRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaseRequest::class.java),
      emptySet(), "validations")

  public override fun toString(): String =
      "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.Field.Email)"

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): Email {
    var key: String? = null
    var placeholder: String? = null
    var label: String? = null
    var validations: List<BaseRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name keeps its last value, and an unknown name (-1) is skipped with its value,
      // so {"key":"a","validations":[],"x":1} gives Email(key="a", placeholder=null, label=null,
      // validations=[]).
      when (reader.selectName(options)) {
        // An explicit JSON null for key fails here, while a key that is absent fails later, at
        // construction.
        0 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> placeholder = stringAdapter.fromJson(reader)
        2 -> label = stringAdapter.fromJson(reader)

        3 -> validations = validationsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("validations", "validations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before the required checks, so a missing key or validations fails only
    // after every name has been consumed.
    reader.endObject()
    return Email(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        placeholder = placeholder,
        label = label,
        validations = validations ?: throw Util.missingProperty("validations", "validations",
            reader)
    )
  }

  /**
   * Null placeholder or label values are still passed to the writer, which writes JSON null or
   * drops the pair depending on its serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Email?) {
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
