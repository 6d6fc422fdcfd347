/*
 * Converts a ConversationStarted payload to and from a JSON object whose snake_case keys map to
 * conversationId, organizationName and timestamp. Reading loops over the keys, skips unknown ones
 * and lets a repeated key overwrite the earlier value. The two string properties must be present
 * and non-null, while timestamp may be null or absent. Writing always emits all three keys in one
 * fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/*
 * Moshi adapter for WsEventDto.ConversationStarted.Payload
 */
class WsEventDto_ConversationStarted_PayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {

    /**
     * The order here fixes the indices from selectName: 0 for conversation_id, 1 for org_name, 2
     * for timestamp, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "conversation_id",
        "org_name",
        "timestamp",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "conversationId"
    )

    /**
     * This is the same String lookup as stringAdapter, kept separate because its result may be
     * null: timestamp is stored without a check.
     */
    private val stringAdapterNullable: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "timestamp"
    )

    override fun fromJson(reader: JsonReader): WsEventDto.ConversationStarted.Payload {
        reader.beginObject()
        var conversationId: String? = null
        var organizationName: String? = null
        var timestamp: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once; a key that is missing altogether is caught
                // only after the loop, by Util.missingProperty.
                0 -> conversationId = requireNotNull(stringAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull(
                        "conversationId",
                        "conversation_id",
                        reader
                    )
                }
                1 -> organizationName = requireNotNull(stringAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull(
                        "organizationName",
                        "org_name",
                        reader
                    )
                }
                2 -> timestamp = stringAdapterNullable.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"conversation_id":"c1","org_name":"o"} yields a timestamp of null. Dropping
        // org_name instead throws, naming organizationName and org_name.
        return WsEventDto.ConversationStarted.Payload(
            requireNotNull(conversationId) { throw Util.missingProperty("conversationId", "conversation_id", reader) },
            requireNotNull(organizationName) { throw Util.missingProperty("organizationName", "org_name", reader) },
            timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value_: Any?) {
        val value: WsEventDto.ConversationStarted.Payload? = value_ as WsEventDto.ConversationStarted.Payload?
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversation_id")
        stringAdapter.toJson(writer, value.conversationId)
        writer.name("org_name")
        stringAdapter.toJson(writer, value.organizationName)
        writer.name("timestamp")
        stringAdapterNullable.toJson(writer, value.timestamp)
        writer.endObject()
    }

    /**
     * The capacity 60 matches the length of the label built below, so no regrowth happens.
     */
    override fun toString(): String = StringBuilder(60)
        .apply {
            append("GeneratedJsonAdapter")
                .append("(").append("WsEventDto.ConversationStarted.Payload").append(")")
        }
        .toString()
}
