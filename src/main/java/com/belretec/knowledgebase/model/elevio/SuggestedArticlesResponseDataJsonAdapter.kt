/*
 * Reads and writes SuggestedArticlesResponseData as a JSON object whose one key,
 * "suggestArticles", is passed to Moshi's PaginatedFoundArticles adapter. fromJson skips unknown
 * keys and throws if that key is null or missing, and toJson writes the key back.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestedArticlesResponseDataJsonAdapter(
  moshi: Moshi 
) : JsonAdapter<SuggestedArticlesResponseData>() {
  /**
   * selectName returns 0 for this one name and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestArticles")

  private val suggestArticlesAdapter: JsonAdapter<PaginatedFoundArticles> =
      moshi.adapter(PaginatedFoundArticles::class.java, emptySet(), "suggestArticles")


  override fun fromJson(reader: JsonReader): SuggestedArticlesResponseData {
    var suggestArticles: PaginatedFoundArticles? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here rather than counting as absent, and a repeated key overwrites the
        // earlier value.
        0 -> suggestArticles = suggestArticlesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("suggestArticles", "suggestArticles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {} or {"other":1} leaves the value null, so construction throws.
    return SuggestedArticlesResponseData(
        suggestArticles = suggestArticles ?: throw
            Util.missingProperty("suggestArticles", "suggestArticles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SuggestedArticlesResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestArticles")
    suggestArticlesAdapter.toJson(writer, value_.suggestArticles)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SuggestedArticlesResponseData").append(')') }
}
