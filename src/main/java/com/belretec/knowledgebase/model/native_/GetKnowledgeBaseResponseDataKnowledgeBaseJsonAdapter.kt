/*
 * Converts the knowledge base object of a listing response, which has three required members: a
 * string "id", an array "articles" of KbArticleBase and an array "categories" of KbCategory. Each
 * value goes to its own adapter from Moshi, two of them built for parameterized List types so that
 * element types survive the lookup. Members may arrive in any order, and the object is built only
 * after endObject, once all three have been seen.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetKnowledgeBaseResponseDataKnowledgeBaseJsonAdapter(moshi: Moshi) : JsonAdapter<GetKnowledgeBaseResponseDataKnowledgeBase>() {
    /**
     * Indexes 0, 1 and 2 map to id, articles and categories in the when of fromJson, so keep both
     * in step when adding a member.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "articles", "categories")

    /**
     * Used only for id; the name passed to the lookup is just a label and does not limit which
     * values the adapter reads.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val listOfKbArticleBaseAdapter: JsonAdapter<List<KbArticleBase>> = moshi.adapter(Types.newParameterizedType(List::class.java, KbArticleBase::class.java), emptySet(), "articles")

    private val listOfKbCategoryAdapter: JsonAdapter<List<KbCategory>> = moshi.adapter(Types.newParameterizedType(List::class.java, KbCategory::class.java), emptySet(), "categories")

    override fun toString(): String = "GeneratedJsonAdapter(GetKnowledgeBaseResponseDataKnowledgeBase)"

    override fun fromJson(reader: JsonReader): GetKnowledgeBaseResponseDataKnowledgeBase {
        var id: String? = null
        var articles: List<KbArticleBase>? = null
        var categories: List<KbCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"categories": [], "id": "kb", "articles": []} the branches run 2, 0, 1 and
                // all three variables get set, so the order of the keys does not matter.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // An empty array is accepted here and gives an empty list, while a null array
                // throws.
                1 -> articles = listOfKbArticleBaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles", "articles", reader)
                2 -> categories = listOfKbCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several members are missing, the error names
        // id first, then articles, then categories.
        return GetKnowledgeBaseResponseDataKnowledgeBase(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        )
    }

    /**
     * Writes the members in the fixed order id, articles, categories, whatever order they were
     * read in.
     */
    override fun toJson(writer: JsonWriter, value_: GetKnowledgeBaseResponseDataKnowledgeBase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("articles")
        listOfKbArticleBaseAdapter.toJson(writer, value_.articles)
        writer.name("categories")
        listOfKbCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
