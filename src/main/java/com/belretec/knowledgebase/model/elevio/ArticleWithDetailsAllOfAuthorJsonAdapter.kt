/*
 * Converts between a JSON object with the string fields id, name and avatar and an
 * ArticleWithDetailsAllOfAuthor, using Moshi's streaming reader and writer. Reading matches keys
 * against a fixed options table and keeps each value in a local. The object is built only after
 * the whole JSON object has been consumed. Writing emits the same three keys in a fixed order, and
 * one string adapter serves all three fields.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleWithDetailsAllOfAuthorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticleWithDetailsAllOfAuthor>() {
    /**
     * The position of each name here is the index that selectName returns, so this list must stay
     * in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name",
        "avatar")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleWithDetailsAllOfAuthor)"

    override fun fromJson(reader: JsonReader): ArticleWithDetailsAllOfAuthor {
        var id: String? = null
        var name: String? = null
        var avatar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A JSON null for any of the three fields
            // fails at once with unexpectedNull and is never stored.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point means the object closed cleanly; any field never seen is reported
        // through missingProperty, checking id first.
        return ArticleWithDetailsAllOfAuthor(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleWithDetailsAllOfAuthor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }
}
