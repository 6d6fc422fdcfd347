/*
 * Reads and writes AvailableAtPayload as a JSON object whose required "helpCenters" member is an
 * array of HelpCenterLink values. The list adapter comes from Moshi for the parameterized type
 * List<HelpCenterLink>, so decoding each element is left to whatever adapter Moshi supplies for
 * HelpCenterLink.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AvailableAtPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableAtPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("helpCenters")

    /**
     * List::class.java alone would lose the element type, so Types.newParameterizedType rebuilds
     * List<HelpCenterLink> for the lookup.
     */
    private val listOfHelpCenterLinkAdapter: JsonAdapter<List<HelpCenterLink>> = moshi.adapter(Types.newParameterizedType(List::class.java, HelpCenterLink::class.java), emptySet(), "helpCenters")

    override fun toString(): String = "GeneratedJsonAdapter(AvailableAtPayload)"

    override fun fromJson(reader: JsonReader): AvailableAtPayload {
        var helpCenters: List<HelpCenterLink>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only a null or an absent
                // key fails.
                0 -> helpCenters = listOfHelpCenterLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("helpCenters", "helpCenters", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AvailableAtPayload(
            helpCenters = helpCenters ?: throw Util.missingProperty("helpCenters", "helpCenters", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailableAtPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("helpCenters")
        // The whole list is written as a JSON array under "helpCenters", in the list's own order.
        listOfHelpCenterLinkAdapter.toJson(writer, value_.helpCenters)
        writer.endObject()
    }
}
