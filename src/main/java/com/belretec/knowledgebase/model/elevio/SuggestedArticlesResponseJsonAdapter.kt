/*
 * Reads and writes SuggestedArticlesResponse as a JSON object whose "data" key is decoded by
 * Moshi's SuggestedArticlesResponseData adapter, so one call here parses the whole nested response
 * down to the article page. Unknown keys are skipped, and a null or missing "data" throws.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestedArticlesResponseJsonAdapter(
  moshi: Moshi 
) : JsonAdapter<SuggestedArticlesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SuggestedArticlesResponseData> =
      moshi.adapter(SuggestedArticlesResponseData::class.java, emptySet(), "data")


  override fun fromJson(reader: JsonReader): SuggestedArticlesResponse {
    var data_: SuggestedArticlesResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "data" throws here, and its messages report the property as "data_" and the JSON
        // key as "data".
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input like {"meta":{}} skips meta and then throws here.
    return SuggestedArticlesResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SuggestedArticlesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SuggestedArticlesResponse").append(')') }
}
