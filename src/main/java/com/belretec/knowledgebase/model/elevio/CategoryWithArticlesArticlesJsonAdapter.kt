/*
 * Reads and writes a CategoryWithArticlesArticles as a JSON object with two required keys,
 * "pageInfo" and "results". Each value goes to its own adapter from Moshi: a PageInfo adapter and
 * a List<Article> adapter. fromJson collects both in any order, skips other keys and checks
 * afterwards that both were seen. A null value throws as soon as it is read. toJson always writes
 * "pageInfo" first and then "results".
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CategoryWithArticlesArticles]. It uses [PageInfo]'s
 * adapter for one field and a list adapter of [Article] for another.
 */
class CategoryWithArticlesArticlesJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryWithArticlesArticles>() {

    /**
     * selectName gives 0 for "pageInfo", 1 for "results" and -1 for anything else, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "results")

    private val pageInfoAdapter: JsonAdapter<PageInfo> =
        moshi.adapter(PageInfo::class.java, emptySet(), "pageInfo")

    /**
     * The parameterized List<Article> type asks Moshi for a collection adapter that reads a JSON
     * array and applies the Article adapter to each element.
     */
    private val resultsAdapter: JsonAdapter<List<Article>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java), emptySet(), "results")

    override fun fromJson(reader: JsonReader): CategoryWithArticlesArticles {

        var pageInfo: PageInfo? = null
        var results: List<Article>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pageInfo = pageInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pageInfo", "pageInfo", reader)
                // An empty array is accepted and yields an empty list, and only a JSON null is
                // rejected.
                1 -> results = resultsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("results", "results", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // pageInfo is checked first, so when both keys are missing the exception names only
        // pageInfo.
        return when {
            pageInfo == null -> throw Util.missingProperty("pageInfo", "pageInfo", reader)
            // The smart casts from these null checks let the else branch pass non-null values to
            // the constructor.
            results == null -> throw Util.missingProperty("results", "results", reader)
            else -> CategoryWithArticlesArticles(
                pageInfo = pageInfo,
                results = results,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CategoryWithArticlesArticles?) {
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
     * 21 + 28 + 1 = 50 characters, so the builder never grows.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CategoryWithArticlesArticles").append(')')
    }
}
