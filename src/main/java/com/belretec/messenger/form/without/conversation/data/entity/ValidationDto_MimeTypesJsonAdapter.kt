/*
 * Serialises ValidationDto.MimeTypes as a JSON object with a ValidationKind "type" and a
 * "validMimeTypes" array of strings. Both adapters are resolved from Moshi when the adapter is
 * constructed and shared across calls. fromJson collects the two fields in any order, ignores
 * unknown names, and builds the object after the closing brace. It fails if either field is null
 * or absent. toJson writes "type" first and the list second.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.belretec.messenger.chat.MoshiAdapters
import com.belretec.messenger.chat.ValidationKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValidationDto_MimeTypesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationDto.MimeTypes>() {
  /**
   * Index 0 from selectName means "type" and index 1 means "validMimeTypes", so this order has to
   * match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "validMimeTypes")

  private val typeAdapter: JsonAdapter<ValidationKind> = MoshiAdapterUtils.adapter(moshi,
      ValidationKind::class.java, "type", "adapter(...)")

  /**
   * The List<String> type is built as a parameterized Type so the String element type survives
   * erasure when the list adapter is looked up.
   */
  private val validMimeTypesAdapter: JsonAdapter<List<String>> =
      MoshiAdapters.createAdapter(moshi, Types.newParameterizedType(List::class.java, String::class.java),
      "validMimeTypes", "adapter(...)")

  public override fun fromJson(reader: JsonReader): ValidationDto.MimeTypes {
    var type: ValidationKind? = null
    var validMimeTypes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // An explicit null array throws unexpectedNull. An empty array [] is non-null and passes,
        // giving an empty list. If the name repeats, the later array replaces the earlier one.
        1 -> validMimeTypes = validMimeTypesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("validMimeTypes", "validMimeTypes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised entries are consumed name and value together, so extra keys sent beside
          // the two known ones do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "type" or "validMimeTypes" is caught only here, after endObject, and reported with
    // missingProperty.
    return ValidationDto.MimeTypes(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        validMimeTypes = validMimeTypes ?: throw Util.missingProperty("validMimeTypes",
            "validMimeTypes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationDto.MimeTypes?) {
    // Writing null is refused with an exception. Wrap the adapter in nullSafe() to write JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("validMimeTypes")
    validMimeTypesAdapter.toJson(writer, value_.validMimeTypes)
    writer.endObject()
  }

  /**
   * The capacity argument only presizes the builder, and the text returned is the same whatever
   * its value.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ValidationDto.MimeTypes").append(')')
      }
}
