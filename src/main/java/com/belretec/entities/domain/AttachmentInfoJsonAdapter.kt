/*
 * Reads and writes AttachmentInfo as a JSON object with the keys name, url, sha256Checksum and
 * size. Reading matches each key against a prebuilt options list, decodes the values with shared
 * String and Long adapters, skips unknown keys, and requires all four fields to be present and
 * non-null. Writing emits the same keys in a fixed order.
 */
package com.belretec.entities.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AttachmentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentInfo>() {
   /**
    * The order of these keys fixes the indexes that selectName returns, so 0 is name and 3 is
    * size, and the when branches depend on that order.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "sha256Checksum", "size")

   /**
    * This one String adapter decodes and encodes all three string fields.
    */
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fileName")

   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

   public override fun fromJson(reader: JsonReader): AttachmentInfo {
      var fileName: String? = null
      var url: String? = null
      var checksum: String? = null
      var size: Long? = null
      reader.beginObject()

      while (true) {
         while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
               // A key present with a JSON null value throws here at once, while a key that never
               // appears is reported after the loop as missing; if a key repeats, the last value
               // read wins.
               0 -> fileName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName", "name", reader)
               1 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
               2 -> checksum = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checksum", "sha256Checksum", reader)
               3 -> size = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
               -1 -> {
                  reader.skipName()
                  reader.skipValue()
               }
            }
         }

         reader.endObject()
         // Each field is checked in declaration order, so the first absent one, for example name,
         // is the one named in the error.
         val attachmentInfo: AttachmentInfo = AttachmentInfo(fileName ?: throw Util.missingProperty("fileName", "name", reader), url ?: throw Util.missingProperty("url", "url", reader), checksum ?: throw Util.missingProperty("checksum", "sha256Checksum", reader), size ?: throw Util.missingProperty("size", "size", reader))
         return attachmentInfo
      }
   }

   /**
    * Keys are written with the same names that fromJson reads, so the output can be read back by
    * this adapter.
    */
   public override fun toJson(writer: JsonWriter, value_: AttachmentInfo?) {
      if (value_ != null) {
         writer.beginObject()
         writer.name("name")
         this.stringAdapter.toJson(writer, value_.fileName)
         writer.name("url")
         this.stringAdapter.toJson(writer, value_.url)
         writer.name("sha256Checksum")
         this.stringAdapter.toJson(writer, value_.checksum)
         writer.name("size")
         this.longAdapter.toJson(writer, value_.size)
         writer.endObject()
      } else {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
   }

   public override fun toString(): String {
      val description: String = "GeneratedJsonAdapter(" + "AttachmentInfo" + ')'
      return description
   }
}
