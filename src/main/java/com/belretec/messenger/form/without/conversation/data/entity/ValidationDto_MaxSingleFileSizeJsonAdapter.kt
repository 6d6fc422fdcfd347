/*
 * Converts ValidationDto.MaxSingleFileSize to and from a JSON object with a "type" field, read
 * through a ValidationKind adapter, and a "limit" field, read as a long. Both field adapters are
 * looked up from the Moshi instance once, at construction, and reused on every call. fromJson
 * gathers the fields in any order into nullable locals and builds the object only after the
 * closing brace, so both fields are required. toJson writes them back in the fixed order type,
 * then limit.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.ValidationKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidationDto_MaxSingleFileSizeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationDto.MaxSingleFileSize>() {
  /**
   * selectName returns the position of the matched name in this list: 0 for "type", 1 for "limit",
   * and -1 for any other name. Reordering these names means renumbering the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "limit")

  private val typeAdapter: JsonAdapter<ValidationKind> = MoshiAdapterUtils.adapter(moshi,
      ValidationKind::class.java, "type", "adapter(...)")

  private val limitAdapter: JsonAdapter<Long> = MoshiAdapterUtils.adapter(moshi,
      Long::class.javaPrimitiveType!!, "limit", "adapter(...)")

  public override fun fromJson(reader: JsonReader): ValidationDto.MaxSingleFileSize {
    var type: ValidationKind? = null
    var limit: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name repeats, it is read again and the later value replaces the earlier one. An
      // explicit JSON null is rejected here with unexpectedNull, before the object ends.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> limit = limitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so
          // {"type":…,"limit":5,"x":{"y":1}} still parses.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null at this point and fails with missingProperty. For
    // example, {"limit":1024} on its own throws for "type".
    return ValidationDto.MaxSingleFileSize(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationDto.MaxSingleFileSize?) {
    // A null value cannot be written as an object. Callers that need null output must wrap this
    // adapter with nullSafe().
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
   * The builder argument only presizes its buffer, so the returned text does not depend on that
   * number.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ValidationDto.MaxSingleFileSize").append(')')
      }
}
