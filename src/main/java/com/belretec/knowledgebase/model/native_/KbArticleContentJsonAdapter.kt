/*
 * Converts a KbArticleContent, a JSON object with the single required string member html, to and
 * from JSON. The markup text passes through unchanged apart from normal JSON string escaping by
 * the reader and writer.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KbArticleContentJsonAdapter(moshi: Moshi) : JsonAdapter<KbArticleContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("html")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "html")

    override fun toString(): String = "GeneratedJsonAdapter(KbArticleContent)"

    override fun fromJson(reader: JsonReader): KbArticleContent {
        var html: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty string "" is accepted as valid content; only a JSON null is rejected.
                0 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with html still null, so missingProperty throws
        // for html.
        return KbArticleContent(
            html = html ?: throw Util.missingProperty("html", "html", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: KbArticleContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("html")
        // The html text is written as one JSON string however long it is.
        stringAdapter.toJson(writer, value_.html)
        writer.endObject()
    }
}
