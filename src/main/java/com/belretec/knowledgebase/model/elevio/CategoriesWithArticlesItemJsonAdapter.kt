/*
 * Converts a CategoriesWithArticlesItem to and from a JSON object with the keys "id", "title" and
 * "articles". It is the same pattern as the other adapters in this package. Values go into
 * nullable locals as keys arrive, unknown keys are skipped, and the object is built only after
 * endObject, when all three must be non-null. The "articles" value is handed whole to the adapter
 * Moshi returns for CategoriesWithArticlesItemArticles, so its rules apply to the nested object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoriesWithArticlesItemJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesWithArticlesItem>() {

    /**
     * The list positions 0, 1 and 2 are the numbers the when in fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "articles")

    /**
     * One String adapter is shared by id and title. The "id" label is used only in lookup error
     * text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
    )

    /**
     * Moshi resolves this nested adapter once, at construction. A failure inside the nested object
     * comes from that adapter and carries the reader's path.
     */
    private val articlesAdapter: JsonAdapter<CategoriesWithArticlesItemArticles> =
            moshi.adapter(
            CategoriesWithArticlesItemArticles::class.java,
            emptySet(),
            "articles"
    )

    override fun fromJson(reader: JsonReader): CategoriesWithArticlesItem {
        var id: String? = null
        var title: String? = null
        var articles: CategoriesWithArticlesItemArticles? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws at once from unexpectedNull. A key that is
            // absent is reported only after the whole object has been read.
            when (reader.selectName(options)) {
                0 ->
                        id =
                                stringAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                        title =
                                stringAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull(
                                                "title",
                                                "title",
                                                reader
                                        )
                2 ->
                        articles =
                                articlesAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull(
                                                "articles",
                                                "articles",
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
        // If both id and articles are absent, only id is reported, because the elvis throws stop
        // at the first null.
        return CategoriesWithArticlesItem(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesItem?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written as id, title, articles regardless of input order, and skipped keys are
        // dropped.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("articles")
        articlesAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(48) {
                append("GeneratedJsonAdapter(").append("CategoriesWithArticlesItem")
                append(')')
            }
}
