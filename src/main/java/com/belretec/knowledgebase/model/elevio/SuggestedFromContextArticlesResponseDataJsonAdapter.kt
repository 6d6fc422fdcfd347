/*
 * Reads and writes SuggestedFromContextArticlesResponseData as a JSON object with one key,
 * "suggestArticlesFromContext", whose value goes through Moshi's PaginatedFoundArticles adapter.
 * It mirrors SuggestedArticlesResponseDataJsonAdapter and differs only in that key. fromJson skips
 * unknown keys and throws on a null or missing value, and toJson writes the key back.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestedFromContextArticlesResponseDataJsonAdapter(
  moshi: Moshi 
) : JsonAdapter<SuggestedFromContextArticlesResponseData>() {
  /**
   * selectName returns 0 only for this exact key, so the near name "suggestArticles" gives -1 and
   * is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestArticlesFromContext")

  private val suggestArticlesFromContextAdapter: JsonAdapter<PaginatedFoundArticles> =
      moshi.adapter(PaginatedFoundArticles::class.java, emptySet(), "suggestArticlesFromContext")


  override fun fromJson(reader: JsonReader): SuggestedFromContextArticlesResponseData {
    var suggestArticlesFromContext: PaginatedFoundArticles? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws at once, and if the key repeats, the last value wins.
        0 -> suggestArticlesFromContext =
            suggestArticlesFromContextAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("suggestArticlesFromContext", "suggestArticlesFromContext", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SuggestedFromContextArticlesResponseData(
        suggestArticlesFromContext = suggestArticlesFromContext ?: throw
            Util.missingProperty("suggestArticlesFromContext", "suggestArticlesFromContext", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SuggestedFromContextArticlesResponseData?) {
    // Null input throws, and wrapping the adapter with nullSafe() makes null write as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestArticlesFromContext")
    suggestArticlesFromContextAdapter.toJson(writer, value_.suggestArticlesFromContext)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("SuggestedFromContextArticlesResponseData").append(')')
      }
}
