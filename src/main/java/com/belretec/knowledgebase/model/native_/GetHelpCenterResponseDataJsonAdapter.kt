/*
 * Handles the inner data object of a help center response, where "helpCenter" is optional: it may
 * be absent, JSON null, or a HelpCenter decoded by Moshi's adapter. This adapter never throws for
 * a missing value, so both {} and {"helpCenter": null} give a GetHelpCenterResponseData whose
 * helpCenter is null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetHelpCenterResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<GetHelpCenterResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("helpCenter")

    private val nullableHelpCenterAdapter: JsonAdapter<HelpCenter?> = moshi.adapter(HelpCenter::class.java, emptySet(), "helpCenter")

    override fun toString(): String = "GeneratedJsonAdapter(GetHelpCenterResponseData)"

    override fun fromJson(reader: JsonReader): GetHelpCenterResponseData {
        var helpCenter: HelpCenter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so the nullable adapter's result is stored as it is,
                // null included.
                0 -> helpCenter = nullableHelpCenterAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetHelpCenterResponseData(
            helpCenter = helpCenter,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetHelpCenterResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("helpCenter")
        // When helpCenter is null the writer receives a JSON null, and the writer's serializeNulls
        // setting decides whether that value and its name are kept.
        nullableHelpCenterAdapter.toJson(writer, value_.helpCenter)
        writer.endObject()
    }
}
