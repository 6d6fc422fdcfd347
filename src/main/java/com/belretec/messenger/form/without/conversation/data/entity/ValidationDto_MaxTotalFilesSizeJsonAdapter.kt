/*
 * Reads and writes ValidationDto.MaxTotalFilesSize as a JSON object holding a ValidationKind
 * "type" and a long "limit". The constructor resolves both field adapters from Moshi once, and
 * they are reused on every call. fromJson loops over names, stores recognised values in nullable
 * locals, skips the rest, and builds the object only after endObject. toJson emits the same two
 * names in a fixed order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.ValidationKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidationDto_MaxTotalFilesSizeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationDto.MaxTotalFilesSize>() {
  /**
   * selectName matches against this list and returns 0 for "type", 1 for "limit", or -1 otherwise,
   * and the when branches switch on exactly those values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "limit")

  private val typeAdapter: JsonAdapter<ValidationKind> = MoshiAdapterUtils.adapter(moshi,
      ValidationKind::class.java, "type", "adapter(...)")

  private val limitAdapter: JsonAdapter<Long> = MoshiAdapterUtils.adapter(moshi,
      Long::class.javaPrimitiveType!!, "limit", "adapter(...)")

  public override fun fromJson(reader: JsonReader): ValidationDto.MaxTotalFilesSize {
    var type: ValidationKind? = null
    var limit: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // Neither field may be JSON null; such input throws here. A duplicate name overwrites the
        // value stored from its earlier occurrence.
        1 -> limit = limitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next name,
          // even when the ignored value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both locals must be non-null by now. An input like {"type":…} with no "limit" throws
    // missingProperty for "limit".
    return ValidationDto.MaxTotalFilesSize(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationDto.MaxTotalFilesSize?) {
    // A null argument throws instead of writing JSON null. Use nullSafe() on this adapter when
    // null must be serialised.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("limit")
    limitAdapter.toJson(writer, value_.limit)
    writer.endObject()
  }

  /**
   * The number given to buildString only sets the builder's starting capacity and has no effect on
   * the returned label.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ValidationDto.MaxTotalFilesSize").append(')')
      }
}
