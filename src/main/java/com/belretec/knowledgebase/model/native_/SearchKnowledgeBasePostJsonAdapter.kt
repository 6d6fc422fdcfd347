/*
 * Converts a SearchKnowledgeBasePost to and from JSON. searchTerms and helpCenterId are required
 * strings, while pageUrl, offset and limit are optional and may be absent or null. All five
 * members share one read loop. The only difference is whether a null result is rejected at once
 * and whether a missing value is rejected after endObject.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchKnowledgeBasePostJsonAdapter(moshi: Moshi) : JsonAdapter<SearchKnowledgeBasePost>() {
    /**
     * selectName returns 0 to 4 by position in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchTerms", "helpCenterId", "pageUrl", "offset", "limit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "searchTerms")

    /**
     * This uses the same String lookup as stringAdapter but is typed nullable, because a null
     * pageUrl is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pageUrl")

    /**
     * javaObjectType selects the boxed Integer type, whose Moshi adapter reads JSON null as null.
     * The primitive int type would not accept null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "offset")

    override fun toString(): String = "GeneratedJsonAdapter(SearchKnowledgeBasePost)"

    override fun fromJson(reader: JsonReader): SearchKnowledgeBasePost {
        var searchTerms: String? = null
        var helpCenterId: String? = null
        var pageUrl: String? = null
        var offset: Int? = null
        var limit: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> searchTerms = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchTerms", "searchTerms", reader)
                // helpCenterId shares the String adapter with searchTerms and follows the same
                // null rule.
                1 -> helpCenterId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("helpCenterId", "helpCenterId", reader)
                2 -> pageUrl = nullableStringAdapter.fromJson(reader)
                // The value is taken as is: offset -5 or limit 0 is stored unchanged. A fractional
                // number such as 2.5 is rejected by the reader's nextInt.
                3 -> offset = nullableIntAdapter.fromJson(reader)
                4 -> limit = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"searchTerms":"reset"}, helpCenterId is missing and throws here.
        // {"searchTerms":"reset","helpCenterId":"h1"} succeeds, with pageUrl, offset and limit all
        // null.
        return SearchKnowledgeBasePost(
            searchTerms = searchTerms ?: throw Util.missingProperty("searchTerms", "searchTerms", reader),
            helpCenterId = helpCenterId ?: throw Util.missingProperty("helpCenterId", "helpCenterId", reader),
            pageUrl = pageUrl,
            offset = offset,
            limit = limit,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchKnowledgeBasePost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchTerms")
        stringAdapter.toJson(writer, value_.searchTerms)
        writer.name("helpCenterId")
        stringAdapter.toJson(writer, value_.helpCenterId)
        // Null optional values are written as JSON null, which the default writer drops along with
        // their keys.
        writer.name("pageUrl")
        nullableStringAdapter.toJson(writer, value_.pageUrl)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }
}
