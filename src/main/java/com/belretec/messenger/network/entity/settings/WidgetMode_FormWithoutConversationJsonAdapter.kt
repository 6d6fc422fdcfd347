/*
 * Converts WidgetMode.FormWithoutConversation to and from a JSON object with two required string
 * fields, friendlyOrganizationId and friendlyEndpointId. Reading matches each name against a
 * prebuilt Options table and decodes both values through one shared String adapter. Writing emits
 * the same two names in a fixed order.
 */
package com.belretec.messenger.network.entity.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetMode_FormWithoutConversationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetMode.FormWithoutConversation>() {
    /**
     * The order of the names sets the selectName results: 0 for the organization id and 1 for the
     * endpoint id.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("friendlyOrganizationId", "friendlyEndpointId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "friendlyOrganizationId")

    override fun fromJson(reader: JsonReader): WidgetMode.FormWithoutConversation {
        var friendlyOrganizationId: String? = null
        var friendlyEndpointId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of leaving the field unset.
                0 -> friendlyOrganizationId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("friendlyOrganizationId", "friendlyOrganizationId", reader)

                1 -> friendlyEndpointId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("friendlyEndpointId", "friendlyEndpointId", reader)

                -1 -> {
                    // Unknown names return -1, and both the name and its value are skipped, so
                    // extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()

        // A field absent from the object throws missingProperty; if a name appears twice, the last
        // value wins.
        return WidgetMode.FormWithoutConversation(
            friendlyOrganizationId ?: throw Util.missingProperty("friendlyOrganizationId", "friendlyOrganizationId", reader),
            friendlyEndpointId ?: throw Util.missingProperty("friendlyEndpointId", "friendlyEndpointId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WidgetMode.FormWithoutConversation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("friendlyOrganizationId")
        stringAdapter.toJson(writer, value_.friendlyOrganizationId)
        writer.name("friendlyEndpointId")
        stringAdapter.toJson(writer, value_.friendlyEndpointId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WidgetMode.FormWithoutConversation)"
    }
}
