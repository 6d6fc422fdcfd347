/*
 * Converts WsEventDto.EndConversation.Payload to and from a JSON object keyed by conversation_id
 * and timestamp. fromJson gathers the fields in any order into locals, skips keys it does not
 * know, and builds the payload only once the object is closed. toJson writes both keys in a fixed
 * order. conversation_id must be present and non-null, while timestamp may be missing or null.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_EndConversation_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.EndConversation.Payload>() {
    /**
     * The position of each name is the index selectName returns, so the when branches depend on
     * it: conversation_id is 0 and timestamp is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "conversation_id",
        "timestamp"
    )

    private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "conversationId"
    )

    /**
     * Typed String? so a JSON null timestamp is accepted rather than rejected.
     */
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "timestamp"
    )

    override fun fromJson(reader: JsonReader): WsEventDto.EndConversation.Payload {
        var conversationId: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected here; a missing key is caught separately when
                    // the payload is built. If the key repeats, the last value wins.
                    conversationId = conversationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "conversationId",
                        "conversation_id",
                        reader
                    )
                }

                1 -> {
                    timestamp = timestampAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WsEventDto.EndConversation.Payload(
            conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            timestamp = timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.EndConversation.Payload?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("conversation_id")
        conversationIdAdapter.toJson(writer, value.conversationId)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(WsEventDto.EndConversation.Payload)"
}
