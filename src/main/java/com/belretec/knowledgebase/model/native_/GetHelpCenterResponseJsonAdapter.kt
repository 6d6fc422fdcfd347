/*
 * Parses the top-level help center response, requiring a non-null "data" object and handing it to
 * Moshi's adapter for GetHelpCenterResponseData. The help center inside that object may still be
 * null. Unknown top-level keys are skipped, and writing mirrors reading with a single "data"
 * member.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetHelpCenterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetHelpCenterResponse>() {
    /**
     * This is a single-entry option list, so only "data" can match, at index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val getHelpCenterResponseDataAdapter: JsonAdapter<GetHelpCenterResponseData> = moshi.adapter(GetHelpCenterResponseData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(GetHelpCenterResponse)"

    override fun fromJson(reader: JsonReader): GetHelpCenterResponse {
        var data: GetHelpCenterResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"data": null} fails here as an unexpected null, while {} fails below as a
                // missing property; both abort the whole parse.
                0 -> data = getHelpCenterResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetHelpCenterResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader),
        )
    }

    /**
     * value_ must be non-null; wrap the adapter with nullSafe() to allow writing null.
     */
    override fun toJson(writer: JsonWriter, value_: GetHelpCenterResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        getHelpCenterResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
