/*
 * Converts a full KbArticle to and from one flat JSON object. It combines the id and title keys
 * read by KbArticleBaseJsonAdapter with the content, publishedAt, tags and availableAt keys read
 * by KbArticleAllOfJsonAdapter. Six nullable locals collect values while the loop walks the keys
 * in any order. The object is built only after endObject, so every required member is checked
 * once, after the whole object has been read. toJson writes all six keys in the order of the
 * options list.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KbArticleJsonAdapter(moshi: Moshi) : JsonAdapter<KbArticle>() {
    /**
     * selectName returns 0 to 5 by position here, and each index is matched by one when branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content", "publishedAt", "tags", "availableAt")

    /**
     * Both id and title go through this one String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val kbArticleContentAdapter: JsonAdapter<KbArticleContent> = moshi.adapter(KbArticleContent::class.java, emptySet(), "content")

    /**
     * This is the primitive long type, so publishedAt must arrive as a JSON number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "publishedAt")

    private val listOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

    private val availableAtPayloadAdapter: JsonAdapter<AvailableAtPayload> = moshi.adapter(AvailableAtPayload::class.java, emptySet(), "availableAt")

    override fun toString(): String = "GeneratedJsonAdapter(KbArticle)"

    override fun fromJson(reader: JsonReader): KbArticle {
        var id: String? = null
        var title: String? = null
        var content: KbArticleContent? = null
        var publishedAt: Long? = null
        var tags: List<Tag>? = null
        var availableAt: AvailableAtPayload? = null
        reader.beginObject()
        // hasNext turns false when the next token is the closing brace, which endObject then
        // consumes.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> content = kbArticleContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                // A repeated publishedAt key overwrites the earlier value, so the last value read
                // wins.
                3 -> publishedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                4 -> tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                5 -> availableAt = availableAtPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableAt", "availableAt", reader)
                -1 -> {
                    reader.skipName()
                    // skipValue consumes a whole nested array or object, so an unknown key with a
                    // large value is passed over without building anything.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so {"id":"1"} fails on title before content is
        // checked.
        return KbArticle(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            availableAt = availableAt ?: throw Util.missingProperty("availableAt", "availableAt", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: KbArticle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nested content object and tags array are written inline by their own adapters,
        // between the name calls.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        kbArticleContentAdapter.toJson(writer, value_.content)
        writer.name("publishedAt")
        longAdapter.toJson(writer, value_.publishedAt)
        writer.name("tags")
        listOfTagAdapter.toJson(writer, value_.tags)
        writer.name("availableAt")
        availableAtPayloadAdapter.toJson(writer, value_.availableAt)
        writer.endObject()
    }
}
