/*
 * Converts FieldDto.Email to and from a JSON object with Moshi. fromJson walks the object key by
 * key, matching each name against a fixed options table, storing known values in locals and
 * skipping unknown keys. It builds the object only after endObject. toJson writes the same four
 * keys in a fixed order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.chat.ValidationRule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FieldDto_EmailJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Email>() {
   /**
    * Each name's position here is the index that selectName returns, so it must line up with the
    * numbered branches in fromJson; reordering one without the other would route values into the
    * wrong fields.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder", "label", "validations")
   /**
    * fieldId gets its own String adapter, and both nullable strings share the second one.
    */
   private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldId")
   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeholder")
   private val validationsAdapter: JsonAdapter<List<ValidationRule>> = moshi.adapter(Types.newParameterizedType(List::class.java, ValidationRule::class.java), emptySet(), "validations")

   public override fun fromJson(reader: JsonReader): FieldDto.Email {
      var fieldId: String? = null
      var placeholder: String? = null
      var label: String? = null
      var validations: List<ValidationRule>? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               // An explicit JSON null here fails at once with unexpectedNull; a repeated key
               // simply overwrites the earlier value.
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
         }
      }
      reader.endObject()
      // A key that never appeared fails with missingProperty; for example
      // {"fieldId":"f1","validations":[],"x":1} yields Email("f1", null, null, []).
      return FieldDto.Email(fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader), placeholder, label, validations ?: throw Util.missingProperty("validations", "validations", reader))
   }

   public override fun toJson(writer: JsonWriter, value_: FieldDto.Email?) {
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
      writer.endObject()
   }

   /**
    * A capacity of 36 is exactly "GeneratedJsonAdapter(" (21) + "FieldDto.Email" (14) + ")" (1).
    */
   public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("FieldDto.Email")
      append(')')
   }
}
