/*
 * Converts a KbCategory to and from JSON. It has id, title, a required articles list of
 * KbArticleBase and an optional categories list whose elements are KbCategory again, so categories
 * can nest. Reading fills four locals in any key order and checks the three required ones after
 * endObject. Writing emits all four keys in a fixed order. Each nested category is decoded through
 * the list adapter, which calls the adapter Moshi resolves for KbCategory once per element.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KbCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<KbCategory>() {
    /**
     * selectName returns 0 to 3 by position in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "articles", "categories")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val listOfKbArticleBaseAdapter: JsonAdapter<List<KbArticleBase>> = moshi.adapter(Types.newParameterizedType(List::class.java, KbArticleBase::class.java), emptySet(), "articles")

    /**
     * Child categories share the parent's type, so the input alone sets how deep the nesting goes.
     */
    private val nullableListOfKbCategoryAdapter: JsonAdapter<List<KbCategory>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KbCategory::class.java), emptySet(), "categories")

    override fun toString(): String = "GeneratedJsonAdapter(KbCategory)"

    override fun fromJson(reader: JsonReader): KbCategory {
        var id: String? = null
        var title: String? = null
        var articles: List<KbArticleBase>? = null
        var categories: List<KbCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // An empty articles array is allowed; null throws.
                2 -> articles = listOfKbArticleBaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles", "articles", reader)
                // An explicit null and an absent key both leave categories null.
                3 -> categories = nullableListOfKbCategoryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":"c","title":"T"}, articles is missing and throws here, while a missing
        // categories would be accepted.
        return KbCategory(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
            categories = categories,
        )
    }

    override fun toJson(writer: JsonWriter, value_: KbCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("articles")
        listOfKbArticleBaseAdapter.toJson(writer, value_.articles)
        writer.name("categories")
        // A null categories value is written as JSON null, which the default writer drops along
        // with its key.
        nullableListOfKbCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
