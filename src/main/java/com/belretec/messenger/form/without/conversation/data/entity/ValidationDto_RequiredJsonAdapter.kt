/*
 * Reads and writes a Required rule as an object with a single "type" key. The value itself goes
 * through a ValidationKind adapter that is taken from the Moshi instance once, at construction.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.ValidationKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for ValidationDto.Required, written like the generated ones beside it: "type" is its
 * only property, and other keys are skipped.
 */
class ValidationDto_RequiredJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationDto.Required>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val typeAdapter: JsonAdapter<ValidationKind> = MoshiAdapterUtils.adapter(moshi,
      ValidationKind::class.java, "type", "adapter(...)")

  public override fun fromJson(reader: JsonReader): ValidationDto.Required {
    var type: ValidationKind? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "type" and -1 for any other name, and a repeated "type" key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        // If the type adapter yields null, unexpectedNull throws here. An absent key instead
        // leaves type null until the missingProperty check after endObject.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidationDto.Required(type = type ?: throw Util.missingProperty("type", "type", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationDto.Required?) {
    // A null value is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity 44 is the exact length: 21 characters of prefix, 22 of the name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ValidationDto.Required").append(')')
      }
}
