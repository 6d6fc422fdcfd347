/*
 * Reads and writes SuggestedFromContextArticlesResponse as a JSON object whose "data" key is
 * decoded by Moshi's SuggestedFromContextArticlesResponseData adapter, so parsing the outer object
 * also parses the nested page. Other keys are skipped, a null or missing "data" throws, and toJson
 * emits only "data".
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestedFromContextArticlesResponseJsonAdapter(
  moshi: Moshi 
) : JsonAdapter<SuggestedFromContextArticlesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SuggestedFromContextArticlesResponseData> =
      moshi.adapter(SuggestedFromContextArticlesResponseData::class.java, emptySet(), "data")


  override fun fromJson(reader: JsonReader): SuggestedFromContextArticlesResponse {
    var data_: SuggestedFromContextArticlesResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors here name the property "data_" and the JSON key "data", and a repeated "data"
        // keeps the last value.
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
    // A body like {"meta":{}} has no "data", so this throws instead of returning a response.
    return SuggestedFromContextArticlesResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SuggestedFromContextArticlesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("SuggestedFromContextArticlesResponse").append(')') }
}
