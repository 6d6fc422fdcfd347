/*
 * Reads and writes a CategoriesWithArticlesItemArticlesResults as a JSON object with the keys
 * "id", "title" and "lastPublishedAt". fromJson collects each value into a nullable local, skips
 * keys it does not know, and after endObject requires all three values before it calls the
 * constructor. toJson writes the three keys in declaration order. Each delegate adapter is fetched
 * from Moshi once, in the constructor.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoriesWithArticlesItemArticlesResultsJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesWithArticlesItemArticlesResults>() {

    /**
     * Indexes 0, 1 and 2 here match the branches in fromJson, so reordering this list means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "lastPublishedAt")

    /**
     * This one String adapter serves both id and title. The "id" label only affects the message if
     * Moshi cannot supply the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
    )

    /**
     * Long::class.java is the primitive long type, so the value must read as a whole number that
     * fits in 64 bits.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.java,
            emptySet(),
            "lastPublishedAt"
    )

    override fun fromJson(reader: JsonReader): CategoriesWithArticlesItemArticlesResults {
        var id: String? = null
        var title: String? = null
        var lastPublishedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"title":"A","id":"1","lastPublishedAt":5} the branches run 1, 0, 2. Key order
            // in the input does not matter.
            when (reader.selectName(options)) {
                0 ->
                        id =
                                stringAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                        title =
                                stringAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull("title", "title", reader)
                2 ->
                        lastPublishedAt =
                                longAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull(
                                                "lastPublishedAt",
                                                "lastPublishedAt",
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
        // Checks run in the order id, title, lastPublishedAt, so the first absent key in that
        // order is the one the exception names.
        return CategoriesWithArticlesItemArticlesResults(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                lastPublishedAt = lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt",
                        "lastPublishedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesItemArticlesResults?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("lastPublishedAt")
        longAdapter.toJson(writer, value_.lastPublishedAt)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(63) {
                append("GeneratedJsonAdapter(").append("CategoriesWithArticlesItemArticlesResults")
                append(')')
            }
}
