/*
 * Converts between a JSON object with the keys "pageInfo" and "results" and a
 * CategoriesWithArticlesItemArticles. The constructor asks Moshi once for a delegate adapter per
 * property. fromJson walks the keys in any order, passes each known value to its delegate and
 * skips unknown keys. It builds the object only after the closing brace, so both keys must be
 * present and non-null. toJson writes the two keys back in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesWithArticlesItemArticlesJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesWithArticlesItemArticles>() {

    /**
     * selectName returns a position in this list: 0 means "pageInfo" and 1 means "results" in the
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "results")

    private val pageInfoAdapter: JsonAdapter<PageInfo> = moshi.adapter(
            PageInfo::class.java,
            emptySet(),
            "pageInfo"
    )

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose,
     * so Moshi can choose an adapter for each element of the list.
     */
    private val resultsAdapter: JsonAdapter<List<CategoriesWithArticlesItemArticlesResults>> =
            moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    CategoriesWithArticlesItemArticlesResults::class.java,
            ),
            emptySet(),
            "results"
    )

    override fun fromJson(reader: JsonReader): CategoriesWithArticlesItemArticles {
        var pageInfo: PageInfo? = null
        var results: List<CategoriesWithArticlesItemArticlesResults>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. For {"pageInfo":{},"x":1,"results":[]}
            // the branches taken are 0, then -1, then 1.
            when (reader.selectName(options)) {
                0 ->
                        pageInfo =
                                pageInfoAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull(
                                                "pageInfo",
                                                "pageInfo",
                                                reader
                                        )
                1 ->
                        results =
                                resultsAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull(
                                                "results",
                                                "results",
                                                reader
                                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared makes missingProperty throw here, so {} fails on "pageInfo"
        // before "results" is checked.
        return CategoriesWithArticlesItemArticles(
                pageInfo = pageInfo ?: throw Util.missingProperty("pageInfo", "pageInfo", reader),
                results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesItemArticles?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The output order is always pageInfo then results, and keys that were skipped on input
        // are not written.
        writer.beginObject()
        writer.name("pageInfo")
        pageInfoAdapter.toJson(writer, value_.pageInfo)
        writer.name("results")
        resultsAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(56) {
                append("GeneratedJsonAdapter(").append("CategoriesWithArticlesItemArticles")
                append(')')
            }
}
