/*
 * Reads and writes SuggestedArticleAllOfHighlights as a JSON object with required title and body
 * string lists. fromJson walks the object's keys and decodes both lists through one shared list
 * adapter. It fails if either key is missing or null. toJson writes both keys in title, body
 * order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Prefix shared by the toString of every adapter in this package.
 */
const val GENERATED_NULLABLE_TOSTRING = "GeneratedJsonAdapter"

class SuggestedArticleAllOfHighlightsJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedArticleAllOfHighlights>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "body")

    /**
     * One List<String> adapter serves both fields because they have the same type.
     */
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "title"
    )

    override fun fromJson(reader: JsonReader): SuggestedArticleAllOfHighlights? {
        var title: List<String>? = null
        var body: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 for title, 1 for body), or -1 for an
            // unknown key, which it leaves unread.
            when (reader.selectName(options)) {
                0 -> {
                    title = listAdapter.fromJson(reader)
                    // A key that is present with a JSON null is rejected here; a key that never
                    // appears is caught after the loop as a missing property.
                    if (title == null) {
                        throw Util.unexpectedNull("title",
                            "title", reader)
                    }
                }
                1 -> {
                    body = listAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SuggestedArticleAllOfHighlights(
            title = title ?: throw Util.missingProperty("title",
                "title", reader),
            body = body ?: throw Util.missingProperty("body",
                "body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SuggestedArticleAllOfHighlights?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        listAdapter.toJson(writer, value.title)
        writer.name("body")
        listAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    /**
     * Capacity 53 is the exact length of the result: 20 for the prefix, 2 for the parentheses and
     * 31 for the class name.
     */
    override fun toString(): String = buildString(53) {
            append(GENERATED_NULLABLE_TOSTRING).append('(').append("SuggestedArticleAllOfHighlights").append(')') }
}
