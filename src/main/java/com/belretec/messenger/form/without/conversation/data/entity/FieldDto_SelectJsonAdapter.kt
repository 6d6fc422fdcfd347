/*
 * Reads and writes FieldDto.Select as a JSON object with Moshi, including its list of
 * FieldDto.Select.Option entries. fromJson matches each key against a five-entry options table,
 * keeps known values in locals, skips the rest, and constructs the result after endObject.
 * fieldId, validations and options are required: an explicit null fails during the loop, and
 * absence fails at construction. toJson emits the five keys in the table's order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FieldDto_SelectJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Select>() {
   /**
    * The property named options holds this name table, which is why the parsed JSON "options" list
    * lives in the local options_.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder",
   "label", "validations", "options")
   private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldId")
   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeholder")
   private val validationsAdapter: JsonAdapter<List<ValidationRule>> = moshi.adapter(Types.newParameterizedType(List::class.java, ValidationRule::class.java), emptySet(), "validations")
   /**
    * The list is decoded element by element through whatever adapter the Moshi instance supplies
    * for FieldDto.Select.Option.
    */
   private val optionsAdapter: JsonAdapter<List<FieldDto.Select.Option>> = moshi.adapter(Types.newParameterizedType(List::class.java, FieldDto.Select.Option::class.java), emptySet(), "options")

   public override fun fromJson(reader: JsonReader): FieldDto.Select {
      var fieldId: String? = null
      var placeholder: String? = null
      var label: String? = null
      var validations: List<ValidationRule>? = null
      // The trailing underscore keeps this local from shadowing the options name table that
      // selectName still needs inside the loop.
      var options_: List<FieldDto.Select.Option>? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId", "fieldId", reader)
            }
            1 -> {
               placeholder = stringAdapter.fromJson(reader)
            }
            2 -> {
               label = stringAdapter.fromJson(reader)
            }
            3 -> {
               validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations", "validations", reader)
            }
            4 -> {
               // The error names the Kotlin property options_ and the JSON key options, so
               // messages point to both sides.
               options_ = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
            }
         }
      }
      reader.endObject()
      // For example, {"fieldId":"s1","validations":[],"options":[]} produces Select("s1", null,
      // null, [], []), while leaving out "options" throws missingProperty.
      return FieldDto.Select(fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader), placeholder, label, validations ?: throw Util.missingProperty("validations", "validations", reader), options_ ?: throw Util.missingProperty("options_", "options", reader))
   }

   public override fun toJson(writer: JsonWriter, value_: FieldDto.Select?) {
      // A null Select is rejected, so callers must wrap the adapter with nullSafe() to write a
      // null value.
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("fieldId")
      fieldIdAdapter.toJson(writer, value_.fieldId)
      writer.name("placeholder")
      stringAdapter.toJson(writer, value_.placeholder)
      writer.name("label")
      stringAdapter.toJson(writer, value_.label)
      writer.name("validations")
      validationsAdapter.toJson(writer, value_.validations)
      writer.name("options")
      // An empty options list is written as an empty JSON array, which fromJson accepts back.
      optionsAdapter.toJson(writer, value_.options)
      writer.endObject()
   }

   /**
    * 37 equals "GeneratedJsonAdapter(" (21) plus "FieldDto.Select" (15) plus ")" (1).
    */
   public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("FieldDto.Select")
      append(')')
   }
}
