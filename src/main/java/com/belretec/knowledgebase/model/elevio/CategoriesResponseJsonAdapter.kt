/*
 * Converts CategoriesResponse to and from a JSON object holding one required key, data, whose
 * value goes through the CategoriesResponseData adapter obtained from Moshi. Reading skips every
 * other key and throws if data is an explicit null or never appears; writing emits data alone.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.chat.MoshiAdapterUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesResponse>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(")
      append("CategoriesResponse")
      append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CategoriesResponseData> =
      MoshiAdapterUtils.adapter<CategoriesResponseData>(moshi, CategoriesResponseData::class.java,
      "data", "adapter(...)")

  public override fun fromJson(reader: JsonReader): CategoriesResponse {
    var `data`: CategoriesResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name the property as data_ and the JSON key as data, so both spellings
        // can appear in one thrown message.
        0 -> {
            // data kt:CategoriesResponseData
            `data` = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                reader)
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    return CategoriesResponse(
        `data` = `data` ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CategoriesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.`data`)
    writer.endObject()
  }
}
