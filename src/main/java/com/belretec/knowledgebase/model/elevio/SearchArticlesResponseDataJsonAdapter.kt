/*
 * Reads and writes SearchArticlesResponseData as a one-key JSON object, passing the searchArticles
 * value to the adapter Moshi supplies for PaginatedFoundArticles, so parsing nests one level down
 * into that type. Unknown keys are skipped, a null value throws at once, and a missing key throws
 * only after the whole object has been consumed.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SearchArticlesResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchArticlesResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("searchArticles")

  /**
   * Resolved once, when this adapter is built, so Moshi has to be able to provide an adapter for
   * PaginatedFoundArticles at that point.
   */
  private val searchArticlesAdapter: JsonAdapter<PaginatedFoundArticles> =
      moshi.adapter<PaginatedFoundArticles>(PaginatedFoundArticles::class.java, emptySet(),
      "searchArticles")

  public override fun fromJson(reader: JsonReader): SearchArticlesResponseData {
    var searchArticles: PaginatedFoundArticles? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> searchArticles = searchArticlesAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("searchArticles", "searchArticles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchArticlesResponseData(
        searchArticles = searchArticles ?: throw Util.missingProperty("searchArticles",
        "searchArticles", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: SearchArticlesResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchArticles")
    searchArticlesAdapter.toJson(writer, value.searchArticles)
    writer.endObject()
  }

  /**
   * Capacity 48 matches the output exactly: 21 characters of prefix, 26 of type name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SearchArticlesResponseData").append(')') }
}
