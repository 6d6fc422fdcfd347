/*
 * Reads and writes a CategoriesWithArticlesResponseData as a JSON object with a single known key,
 * "categoriesWithArticles". fromJson hands that value to a List adapter for
 * CategoriesWithSubCategories, skips every other key, and after endObject throws if the key never
 * appeared. toJson writes that one key back. The list adapter is resolved from Moshi once, in the
 * constructor.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesWithArticlesResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesWithArticlesResponseData>() {

    /**
     * With one name here, selectName can only return 0 or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoriesWithArticles")

    /**
     * The parameterized List type lets Moshi find the element adapter for
     * CategoriesWithSubCategories. An empty JSON array is accepted and yields an empty list.
     */
    private val categoriesWithArticlesAdapter: JsonAdapter<List<CategoriesWithSubCategories>> =
            moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    CategoriesWithSubCategories::class.java,
            ),
            emptySet(),
            "categoriesWithArticles"
    )

    override fun fromJson(reader: JsonReader): CategoriesWithArticlesResponseData {
        var categoriesWithArticles: List<CategoriesWithSubCategories>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // {"categoriesWithArticles":null} throws at once from unexpectedNull. {"other":1}
            // skips the key and then fails below with missingProperty.
            when (reader.selectName(options)) {
                0 ->
                        categoriesWithArticles =
                                categoriesWithArticlesAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull(
                                                "categoriesWithArticles",
                                                "categoriesWithArticles",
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
        // A repeated key keeps only the last list read, since each match overwrites the local
        // variable.
        return CategoriesWithArticlesResponseData(
                categoriesWithArticles = categoriesWithArticles ?: throw
                        Util.missingProperty(
                                "categoriesWithArticles",
                                "categoriesWithArticles",
                                reader
                        )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesResponseData?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Only the list is written, so keys skipped during reading do not survive a round trip.
        writer.beginObject()
        writer.name("categoriesWithArticles")
        categoriesWithArticlesAdapter.toJson(writer, value_.categoriesWithArticles)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(56) {
                append("GeneratedJsonAdapter(").append("CategoriesWithArticlesResponseData")
                append(')')
            }
}
