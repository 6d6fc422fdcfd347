/*
 * Converts one answered form field to and from JSON. The object has the keys type, value and
 * files, where files is a list of File objects handled by their own adapter. None of the three is
 * checked for null or absence, so every property of the resulting ResponseField may be null.
 * toJson still writes all three names in the order of the options list.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.FormFieldType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

public class WsEventDto_DeliverMessage_Payload_FormResponse_ResponseFieldJsonAdapter(moshi: Moshi)
  : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField>() {
  /**
   * Index 0 is type, 1 is value and 2 is files; unknown keys give -1 and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "files")

  /**
   * The FormFieldType adapter comes from the Moshi instance passed in, so how a string maps to a
   * FormFieldType depends on that instance's setup.
   */
  private val typeAdapter: JsonAdapter<FormFieldType> = moshi.adapter(FormFieldType::class.java,
      emptySet(), "type")

  private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

  /**
   * The list type is built with Types.newParameterizedType so that each JSON array element is
   * decoded by the File adapter.
   */
  private val filesAdapter: JsonAdapter<List<WsEventDto.DeliverMessage.Payload.FormResponse.File>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      WsEventDto.DeliverMessage.Payload.FormResponse.File::class.java), emptySet(), "files")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader):
      WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField {
    var type: FormFieldType? = null
    var value: String? = null
    var files: List<WsEventDto.DeliverMessage.Payload.FormResponse.File>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No branch throws on null, so an empty object {} parses to a ResponseField whose type,
        // value and files are all null.
        0 -> type = typeAdapter.fromJson(reader)
        1 -> value = valueAdapter.fromJson(reader)
        2 -> files = filesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is returned without any missing-property checks, unlike the other payload
    // adapters.
    return WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField(
        type = type,
        value = value,
        files = files
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("files")
    filesAdapter.toJson(writer, value_.files)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(82) {
    append("GeneratedJsonAdapter(")
    append("WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField")
    append(')')
  }
}
