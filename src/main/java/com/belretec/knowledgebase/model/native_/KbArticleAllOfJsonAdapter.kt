/*
 * Converts a KbArticleAllOf to and from a JSON object holding content (a nested object),
 * publishedAt (a long), tags (a list of Tag) and availableAt. Each member has its own adapter,
 * taken from the shared Moshi instance at construction, so nested values are parsed recursively
 * inside the same fromJson call. All four keys are required and none may be null. toJson writes
 * them in the order of the options list.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KbArticleAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<KbArticleAllOf>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "publishedAt", "tags", "availableAt")

    private val kbArticleContentAdapter: JsonAdapter<KbArticleContent> = moshi.adapter(KbArticleContent::class.java, emptySet(), "content")

    /**
     * In Kotlin, Long::class.java is the primitive long type, so the JSON value must be a number.
     * This differs from the boxed javaObjectType lookup used for the nullable Int fields
     * elsewhere.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "publishedAt")

    /**
     * Types.newParameterizedType builds the List<Tag> type, so Moshi supplies a list adapter that
     * decodes each element through the Tag adapter.
     */
    private val listOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

    private val availableAtPayloadAdapter: JsonAdapter<AvailableAtPayload> = moshi.adapter(AvailableAtPayload::class.java, emptySet(), "availableAt")

    override fun toString(): String = "GeneratedJsonAdapter(KbArticleAllOf)"

    override fun fromJson(reader: JsonReader): KbArticleAllOf {
        var content: KbArticleContent? = null
        var publishedAt: Long? = null
        var tags: List<Tag>? = null
        var availableAt: AvailableAtPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = kbArticleContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> publishedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                // The key must be present and non-null, but an empty array [] passes and yields an
                // empty list.
                2 -> tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                3 -> availableAt = availableAtPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableAt", "availableAt", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required checks run only after the whole object has been consumed. For {"tags":[]},
        // the first error reported is for content, because the constructor arguments are checked
        // in order.
        reader.endObject()
        return KbArticleAllOf(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            availableAt = availableAt ?: throw Util.missingProperty("availableAt", "availableAt", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: KbArticleAllOf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        // Each nested adapter writes its value right after its name, so content appears as an
        // inline JSON object.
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
