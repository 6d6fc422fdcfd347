/*
 * Converts ValidationDto.Regex to and from a JSON object with a ValidationKind "type" and a string
 * "regex". The field adapters are obtained from Moshi once, at construction. fromJson accepts the
 * fields in any order, skips unknown names, and creates the object only after the closing brace,
 * once both fields are known to be present and non-null. toJson writes "type" then "regex".
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.ValidationKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidationDto_RegexJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationDto.Regex>() {
  /**
   * selectName yields 0 for "type", 1 for "regex", and -1 for any other name, which the when
   * branches rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "regex")

  private val typeAdapter: JsonAdapter<ValidationKind> = MoshiAdapterUtils.adapter(moshi,
      ValidationKind::class.java, "type", "adapter(...)")

  private val regexAdapter: JsonAdapter<String> = MoshiAdapterUtils.adapter(moshi,
      String::class.java, "regex", "adapter(...)")

  public override fun fromJson(reader: JsonReader): ValidationDto.Regex {
    var type: ValidationKind? = null
    var regex: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // The pattern is stored as plain text and is never compiled or checked here, so an invalid
        // pattern still parses. An explicit null throws unexpectedNull.
        1 -> regex = regexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regex", "regex", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped, so the reader stays aligned on the next
          // entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent field is still null here, so input like {"regex":"a+"} fails with missingProperty
    // for "type".
    return ValidationDto.Regex(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        regex = regex ?: throw Util.missingProperty("regex", "regex", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationDto.Regex?) {
    // A null value throws rather than writing JSON null. Callers that need null output must go
    // through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("regex")
    regexAdapter.toJson(writer, value_.regex)
    writer.endObject()
  }

  /**
   * buildString's argument is only an initial capacity, and the label it returns does not depend
   * on it.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ValidationDto.Regex").append(')')
      }
}
