/*
 * Converts PaginatedFoundArticles to and from a JSON object with the keys pageInfo and results,
 * handing each value to an adapter Moshi supplies for PageInfo and for a list of SuggestedArticle.
 * Reading walks the object once and matches keys by their position in options. The object is built
 * only after endObject, so both keys must have appeared and neither may hold JSON null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PaginatedFoundArticlesJsonAdapter(moshi: Moshi) : JsonAdapter<PaginatedFoundArticles>() {
  /**
   * selectName returns 0 for pageInfo and 1 for results, and the when branches in fromJson rely on
   * those indices, so reordering these strings means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "results")

  private val pageInfoAdapter: JsonAdapter<PageInfo> = moshi.adapter<PageInfo>(PageInfo::class.java,
      emptySet(), "pageInfo")

  private val resultsAdapter: JsonAdapter<List<SuggestedArticle>> =
      moshi.adapter<List<SuggestedArticle>>(Types.newParameterizedType(List::class.java,
      SuggestedArticle::class.java), emptySet(), "results")

  public override fun fromJson(reader: JsonReader): PaginatedFoundArticles {
    var pageInfo: PageInfo? = null
    var results: List<SuggestedArticle>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins; an explicit
        // null throws here, while an absent key throws only at construction.
        0 -> pageInfo = pageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageInfo",
            "pageInfo", reader)
        1 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaginatedFoundArticles(
        pageInfo = pageInfo ?: throw Util.missingProperty("pageInfo", "pageInfo", reader),
        results = results ?: throw Util.missingProperty("results", "results", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: PaginatedFoundArticles?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageInfo")
    pageInfoAdapter.toJson(writer, value.pageInfo)
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact output length: 21 characters of prefix, 22 of type name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PaginatedFoundArticles").append(')') }
}
