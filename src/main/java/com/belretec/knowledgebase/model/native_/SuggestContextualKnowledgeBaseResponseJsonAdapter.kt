/*
 * Converts SuggestContextualKnowledgeBaseResponse to and from a JSON object whose only required
 * key, "data", has the same payload type as the search response. That payload is read and written
 * by the adapter Moshi supplies for SearchKnowledgeBaseResponseData. Unknown names are skipped
 * while reading, and writing emits only that key.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestContextualKnowledgeBaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestContextualKnowledgeBaseResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val searchKnowledgeBaseResponseDataAdapter: JsonAdapter<SearchKnowledgeBaseResponseData> = moshi.adapter(SearchKnowledgeBaseResponseData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(SuggestContextualKnowledgeBaseResponse)"

    override fun fromJson(reader: JsonReader): SuggestContextualKnowledgeBaseResponse {
        var data: SearchKnowledgeBaseResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here, or a nested adapter that returns null, fails at once, and the
                // message includes the reader's path.
                0 -> data = searchKnowledgeBaseResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property check runs only after the whole object has been read, so
        // {"other":1} is consumed fully before it fails.
        return SuggestContextualKnowledgeBaseResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SuggestContextualKnowledgeBaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        searchKnowledgeBaseResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
