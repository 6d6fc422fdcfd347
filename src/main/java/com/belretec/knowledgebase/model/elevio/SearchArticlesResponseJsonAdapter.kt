/*
 * Parses the outermost object of a search reply, taking only its data key and passing that value
 * to the SearchArticlesResponseData adapter, which in turn reaches the paginated article list.
 * Writing emits that same single key, so a round trip drops any other keys the reply had.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SearchArticlesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchArticlesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SearchArticlesResponseData> =
      moshi.adapter<SearchArticlesResponseData>(SearchArticlesResponseData::class.java, emptySet(),
      "data")

  public override fun fromJson(reader: JsonReader): SearchArticlesResponse {
    var data_: SearchArticlesResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The key may appear anywhere in the object, so its absence can only be known once the loop
    // has finished.
    reader.endObject()
    return SearchArticlesResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: SearchArticlesResponse?) {
    // A null top-level value is rejected rather than written as JSON null; callers that want null
    // output wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SearchArticlesResponse").append(')') }
}
