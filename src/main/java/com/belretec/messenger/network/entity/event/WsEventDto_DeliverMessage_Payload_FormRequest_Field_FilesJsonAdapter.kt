/*
 * Converts the Files form field, which has seven properties, to and from a JSON object with Moshi.
 * Only key and validations are required. The other five are optional strings that share one
 * nullable string adapter. fromJson collects values in locals by option index and builds Files
 * once the object is closed. toJson mirrors that order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.BaseRequest
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.Files
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_FormRequest_Field_FilesJsonAdapter(moshi: Moshi) :
    JsonAdapter<Files>() {
  /**
   * The when branches in fromJson use indices 0 to 6 in this exact order, so adding a name here
   * needs a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label",
      "validations", "description", "uploadFailedWarning", "addFileLabel")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * This single adapter serves placeholder, label, description, uploadFailedWarning and
   * addFileLabel, because all of them accept JSON null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "placeholder")

  private val validationsAdapter: JsonAdapter<List<BaseRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaseRequest::class.java),
      emptySet(), "validations")

  public override fun toString(): String =
      "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.FormRequest.Field.Files)"

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): Files {
    var key: String? = null
    var placeholder: String? = null
    var label: String? = null
    var validations: List<BaseRequest>? = null
    var description: String? = null
    var uploadFailedWarning: String? = null
    var addFileLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"key":"f","validations":[],"description":null,"foo":2} reaches branches 0, 3
      // and 4 and then -1 for foo. The result is Files with description=null and the other four
      // optional strings also null.
      when (reader.selectName(options)) {
        0 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> placeholder = stringAdapter.fromJson(reader)
        2 -> label = stringAdapter.fromJson(reader)

        // A present but null validations value throws here with the reader's path. An absent one
        // throws missingProperty at construction.
        3 -> validations = validationsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("validations", "validations", reader)
        4 -> description = stringAdapter.fromJson(reader)
        5 -> uploadFailedWarning = stringAdapter.fromJson(reader)
        6 -> addFileLabel = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has to come before skipValue, because after selectName returns -1 the reader
          // is still on the unmatched name.
          reader.skipValue()
        }
      }
    }
    // The optional strings that were never seen stay null. Only the two required locals are
    // checked after closing.
    reader.endObject()
    return Files(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        placeholder = placeholder,
        label = label,
        validations = validations ?: throw Util.missingProperty("validations", "validations",
            reader),
        description = description,
        uploadFailedWarning = uploadFailedWarning,
        addFileLabel = addFileLabel
    )
  }

  /**
   * A null value_ is rejected outright, so callers that need null must use the nullSafe wrapper
   * this message names.
   */
  public override fun toJson(writer: JsonWriter, value_: Files?) {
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
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("uploadFailedWarning")
    stringAdapter.toJson(writer, value_.uploadFailedWarning)
    writer.name("addFileLabel")
    stringAdapter.toJson(writer, value_.addFileLabel)
    writer.endObject()
  }
}
