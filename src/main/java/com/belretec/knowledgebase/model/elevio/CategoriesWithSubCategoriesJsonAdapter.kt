/*
 * Reads and writes CategoriesWithSubCategories as a JSON object with id, title, articles and
 * subCategories keys. fromJson stores each known value in a nullable local and skips unknown keys,
 * then builds the object only after the whole JSON object is consumed, so key order in the input
 * does not matter. toJson writes all four keys in a fixed order. The three delegate adapters
 * obtained from Moshi serve both directions, and id and title share a single string adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesWithSubCategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesWithSubCategories>() {
    /**
     * Index order fixes the when branches below: 0 is id, 1 is title, 2 is articles and 3 is
     * subCategories.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "articles", "subCategories")

    /**
     * Serves both id and title, since both are plain non-null strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val articlesAdapter = moshi.adapter<CategoriesWithArticlesItemArticles>(CategoriesWithArticlesItemArticles::class.java, emptySet(), "articles")

    private val subCategoriesAdapter = moshi.adapter<List<CategoriesWithArticlesItem>>(Types.newParameterizedType(List::class.java, CategoriesWithArticlesItem::class.java), emptySet(), "subCategories")

    override fun fromJson(reader: JsonReader): CategoriesWithSubCategories {
        var id: String? = null
        var title: String? = null
        var articles: CategoriesWithArticlesItemArticles? = null
        var subCategories: List<CategoriesWithArticlesItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key is repeated in the input, each occurrence overwrites the local, so the last
            // value wins.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> articles = articlesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles", "articles", reader)
                3 -> subCategories = subCategoriesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subCategories", "subCategories", reader)
                -1 -> {
                    // For an unknown key, the name and its whole value, nested or not, are
                    // consumed so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four fields are required: any key never seen throws missingProperty, checked in
        // argument order starting with id.
        return CategoriesWithSubCategories(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
            subCategories = subCategories ?: throw Util.missingProperty("subCategories", "subCategories", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoriesWithSubCategories?) {
        // Null is rejected rather than emitted as JSON null; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("articles")
        articlesAdapter.toJson(writer, value.articles)
        writer.name("subCategories")
        subCategoriesAdapter.toJson(writer, value.subCategories)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CategoriesWithSubCategories")
        append(')')
    }
}
