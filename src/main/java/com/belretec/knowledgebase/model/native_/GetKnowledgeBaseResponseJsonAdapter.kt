/*
 * Parses the top-level knowledge base listing response, requiring a non-null "data" object and
 * decoding it with Moshi's adapter for GetKnowledgeBaseResponseData. Extra top-level keys are
 * skipped, and on write only "data" is produced.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetKnowledgeBaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetKnowledgeBaseResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val getKnowledgeBaseResponseDataAdapter: JsonAdapter<GetKnowledgeBaseResponseData> = moshi.adapter(GetKnowledgeBaseResponseData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(GetKnowledgeBaseResponse)"

    override fun fromJson(reader: JsonReader): GetKnowledgeBaseResponse {
        var data: GetKnowledgeBaseResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "data" and -1 marks any other name, which selectName leaves unconsumed.
            // skipName consumes that name so that skipValue can then discard its value, whether it
            // is a scalar, an array or an object.
            when (reader.selectName(options)) {
                0 -> data = getKnowledgeBaseResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing data throws a JsonDataException with the path, while a data that is present
        // but null has already thrown above.
        return GetKnowledgeBaseResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetKnowledgeBaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        getKnowledgeBaseResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
