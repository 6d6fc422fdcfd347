/*
 * Parses and writes the payload object of the MessagingDisallowed event through two String
 * adapters taken from Moshi. It translates between the JSON key "conversation_id" and the property
 * conversationId. conversationId is required and non-null, timestamp is nullable and may be
 * absent, and keys not listed in options are skipped. Unlike the event adapters it needs no
 * reflection, because it always passes both values straight to the primary constructor.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_MessagingDisallowed_PayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WsEventDto.MessagingDisallowed.Payload>() {
    /**
     * Index 0 is "conversation_id" and index 1 is "timestamp"; matching is on the JSON name, so a
     * key spelled "conversationId" is treated as unknown and skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

    private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "conversationId",
    )

    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "timestamp",
    )

    override fun fromJson(reader: JsonReader): WsEventDto.MessagingDisallowed.Payload {
        var conversationId: String? = null
        var timestamp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    conversationId = conversationIdAdapter.fromJson(reader)
                    if (conversationId == null) {
                        // An explicit null fails at once, while a missing key is reported only
                        // after the object is closed.
                        throw Util.unexpectedNull(
                            "conversationId",
                            "conversation_id",
                            reader,
                        )
                    }
                }

                1 -> {
                    timestamp = timestampAdapter.fromJson(reader)
                }

                else -> {}
            }
        }
        reader.endObject()

        return WsEventDto.MessagingDisallowed.Payload(
            conversationId = conversationId
                ?: throw Util.missingProperty(
                    "conversationId",
                    "conversation_id",
                    reader,
                ),
            timestamp = timestamp,
        )
    }

    override fun toJson(writer: JsonWriter, value_: WsEventDto.MessagingDisallowed.Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversation_id")
        conversationIdAdapter.toJson(
            writer,
            value_.conversationId,
        )
        writer.name("timestamp")
        // timestamp goes through timestampAdapter even when null; no check is made here.
        timestampAdapter.toJson(
            writer,
            value_.timestamp,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WsEventDto.MessagingDisallowed.Payload)"
}
