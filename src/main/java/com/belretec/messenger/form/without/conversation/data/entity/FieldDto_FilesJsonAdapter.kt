/*
 * Maps FieldDto.Files to and from a JSON object with Moshi. fromJson reads the seven known keys
 * into locals by their index in the options table, skips anything else, and builds the object once
 * the object ends. Only fieldId and validations are required: each fails on an explicit null while
 * reading and on absence at construction. toJson writes all seven keys in table order. The five
 * nullable text fields share one String adapter.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FieldDto_FilesJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Files>() {
   /**
    * The index of each name is the branch number in fromJson, so entries 0 to 6 must stay in step
    * with the when cases.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder",
   "label", "validations", "description",
   "uploadFailedWarning", "addFileLabel")
   private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldId")
   /**
    * This single nullable String adapter serves placeholder, label, description,
    * uploadFailedWarning and addFileLabel.
    */
   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeholder")
   private val validationsAdapter: JsonAdapter<List<ValidationRule>> = moshi.adapter(Types.newParameterizedType(List::class.java, ValidationRule::class.java), emptySet(), "validations")

   public override fun fromJson(reader: JsonReader): FieldDto.Files {
      var fieldId: String? = null
      var placeholder: String? = null
      var label: String? = null
      var validations: List<ValidationRule>? = null
      var description: String? = null
      var uploadFailedWarning: String? = null
      var addFileLabel: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               // A null literal for fieldId throws unexpectedNull here, before the rest of the
               // object is read.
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
               description = stringAdapter.fromJson(reader)
            }
            5 -> {
               uploadFailedWarning = stringAdapter.fromJson(reader)
            }
            6 -> {
               addFileLabel = stringAdapter.fromJson(reader)
            }
         }
      }
      reader.endObject()
      // Nullable fields left unset stay null; for example {"fieldId":"f2","validations":[]} gives
      // Files("f2", null, null, [], null, null, null), while omitting validations throws
      // missingProperty.
      return FieldDto.Files(fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader), placeholder, label, validations ?: throw Util.missingProperty("validations", "validations", reader), description, uploadFailedWarning, addFileLabel)
   }

   public override fun toJson(writer: JsonWriter, value_: FieldDto.Files?) {
      // A null value is refused; callers need the adapter's nullSafe() wrapper to write a null
      // Files.
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("fieldId")
      fieldIdAdapter.toJson(writer, value_.fieldId)
      writer.name("placeholder")
      // Null strings are passed to the writer as JSON null, and Moshi's JsonWriter drops such
      // pairs unless serializeNulls is enabled.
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

   /**
    * 36 is the exact length of "GeneratedJsonAdapter(FieldDto.Files)": 21 + 14 + 1.
    */
   public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("FieldDto.Files")
      append(')')
   }
}
