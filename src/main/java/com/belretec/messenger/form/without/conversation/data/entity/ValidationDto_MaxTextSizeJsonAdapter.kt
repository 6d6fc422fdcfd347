/*
 * Maps ValidationDto.MaxTextSize to and from a two-field JSON object, {"type": <ValidationKind>,
 * "limit": <long>}. The adapters for both fields come from Moshi when the adapter is constructed
 * and are shared by all later reads and writes. Reading accepts the fields in any order and
 * ignores unknown ones. Writing always emits "type" before "limit".
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.ValidationKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidationDto_MaxTextSizeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationDto.MaxTextSize>() {
  /**
   * The when branches below depend on this order: index 0 is "type", 1 is "limit", and -1 marks an
   * unlisted name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "limit")

  private val typeAdapter: JsonAdapter<ValidationKind> = MoshiAdapterUtils.adapter(moshi,
      ValidationKind::class.java, "type", "adapter(...)")

  /**
   * The limit is held as a long, so a value such as 5000000000, which is past the Int range, is
   * still kept intact.
   */
  private val limitAdapter: JsonAdapter<Long> = MoshiAdapterUtils.adapter(moshi,
      Long::class.javaPrimitiveType!!, "limit", "adapter(...)")

  public override fun fromJson(reader: JsonReader): ValidationDto.MaxTextSize {
    var type: ValidationKind? = null
    var limit: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // A literal null for either field throws at once with unexpectedNull. When a name occurs
        // twice, the last value read is the one kept.
        1 -> limit = limitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name and then its value must both be consumed, or the next hasNext or
          // selectName call would land inside the skipped entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field left null because it was absent is reported with missingProperty, so {} fails on
    // "type", the first field checked.
    return ValidationDto.MaxTextSize(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationDto.MaxTextSize?) {
    // This adapter cannot write null. Wrapping it with nullSafe() emits JSON null instead of
    // throwing.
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
   * The size passed to buildString only reserves capacity. The result is the fixed label with the
   * class name in parentheses.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ValidationDto.MaxTextSize").append(')')
      }
}
