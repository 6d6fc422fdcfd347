/*
 * Converts SuggestContextualKnowledgeBasePost to and from JSON: helpCenterId and pageUrl are
 * required strings, and offset and limit are optional integers. Reading matches each name against
 * the four options by index, fills local variables and skips unknown names. It checks the required
 * values only once the object has closed. Writing names all four properties in a fixed order.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestContextualKnowledgeBasePostJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestContextualKnowledgeBasePost>() {
    private val options: JsonReader.Options = JsonReader.Options.of("helpCenterId", "pageUrl", "offset", "limit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "helpCenterId")

    /**
     * The boxed Int type lets the adapter return null for a JSON null, so an absent or null offset
     * or limit leaves the property null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "offset")

    override fun toString(): String = "GeneratedJsonAdapter(SuggestContextualKnowledgeBasePost)"

    override fun fromJson(reader: JsonReader): SuggestContextualKnowledgeBasePost {
        var helpCenterId: String? = null
        var pageUrl: String? = null
        var offset: Int? = null
        var limit: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> helpCenterId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("helpCenterId", "helpCenterId", reader)
                1 -> pageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
                // Unlike the string branches, a null is accepted here. For example,
                // {"helpCenterId":"h","pageUrl":"p","offset":null} gives offset = null and limit =
                // null.
                2 -> offset = nullableIntAdapter.fromJson(reader)
                3 -> limit = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order after endObject, so an object lacking both
        // strings fails with an error that names helpCenterId.
        return SuggestContextualKnowledgeBasePost(
            helpCenterId = helpCenterId ?: throw Util.missingProperty("helpCenterId", "helpCenterId", reader),
            pageUrl = pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
            offset = offset,
            limit = limit,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SuggestContextualKnowledgeBasePost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("helpCenterId")
        stringAdapter.toJson(writer, value_.helpCenterId)
        writer.name("pageUrl")
        stringAdapter.toJson(writer, value_.pageUrl)
        writer.name("offset")
        // When offset is null, the writer drops the name as well, unless the writer was set to
        // serialize nulls.
        nullableIntAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }
}
