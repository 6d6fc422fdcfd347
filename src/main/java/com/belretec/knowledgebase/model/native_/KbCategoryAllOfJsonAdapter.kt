/*
 * Converts a KbCategoryAllOf to and from JSON. It has a required articles array of KbArticleBase
 * and an optional categories array of KbCategory. Both list adapters come from the shared Moshi
 * instance and decode each element through the adapter for that element type.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KbCategoryAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<KbCategoryAllOf>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articles", "categories")

    private val listOfKbArticleBaseAdapter: JsonAdapter<List<KbArticleBase>> = moshi.adapter(Types.newParameterizedType(List::class.java, KbArticleBase::class.java), emptySet(), "articles")

    /**
     * The type is declared nullable because categories may be JSON null or absent, and both cases
     * leave it null. An empty array [] gives an empty list instead.
     */
    private val nullableListOfKbCategoryAdapter: JsonAdapter<List<KbCategory>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KbCategory::class.java), emptySet(), "categories")

    override fun toString(): String = "GeneratedJsonAdapter(KbCategoryAllOf)"

    override fun fromJson(reader: JsonReader): KbCategoryAllOf {
        var articles: List<KbArticleBase>? = null
        var categories: List<KbCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // articles accepts [] but rejects null.
                0 -> articles = listOfKbArticleBaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles", "articles", reader)
                // There is no null check, so an explicit null is stored as null, the same as an
                // absent key.
                1 -> categories = nullableListOfKbCategoryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only articles is checked for absence; categories passes through as read.
        return KbCategoryAllOf(
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
            categories = categories,
        )
    }

    override fun toJson(writer: JsonWriter, value_: KbCategoryAllOf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articles")
        listOfKbArticleBaseAdapter.toJson(writer, value_.articles)
        writer.name("categories")
        // When categories is null, the list adapter writes a JSON null. With Moshi's default
        // writer settings (serializeNulls off), the "categories" key is then left out of the
        // output.
        nullableListOfKbCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
