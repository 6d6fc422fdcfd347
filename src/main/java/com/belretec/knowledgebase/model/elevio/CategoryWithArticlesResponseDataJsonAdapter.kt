/*
 * Reads and writes the middle layer of a category-with-articles response: a JSON object whose
 * required "category" key is decoded by the CategoryWithArticles adapter that Moshi supplies.
 * fromJson goes through the keys, keeps "category" and skips anything else. A missing or null
 * category throws, so a value that is returned always holds a full CategoryWithArticles. toJson
 * writes only the "category" key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CategoryWithArticlesResponseData]. It uses [CategoryWithArticles]'s
 * adapter for its field.
 */
class CategoryWithArticlesResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryWithArticlesResponseData>() {

    /**
     * A single-entry table, so selectName returns 0 for "category" and -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category")

    private val categoryAdapter: JsonAdapter<CategoryWithArticles> =
        moshi.adapter(CategoryWithArticles::class.java, emptySet(), "category")

    override fun fromJson(reader: JsonReader): CategoryWithArticlesResponseData {

        var category: CategoryWithArticles? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key is repeated, only the last value is kept.
                0 -> category = categoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Null at this point can only mean the key never appeared, since a present null threw
        // inside the loop.
        return category?.let { CategoryWithArticlesResponseData(it) }
            ?: throw Util.missingProperty("category", "category", reader)
    }

    override fun toJson(writer: JsonWriter, value: CategoryWithArticlesResponseData?) {
        // A null value is refused here, and writing null needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.endObject()
    }

    /**
     * 21 + 32 + 1 = 54, the exact label length.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("CategoryWithArticlesResponseData").append(')')
    }
}
