/*
 * Converts a contact form request payload to and from a JSON object with the keys message_id and
 * conversation_id, which are required strings, and timestamp, which is an optional string.
 * fromJson keeps each matched value in a local, skips unknown keys and checks the required ones
 * only after the object closes. toJson writes all three keys, each through one of the two String
 * adapters.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ContactFormRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.ContactFormRequest>() {
    /**
     * This payload has no content key, so index 2 is timestamp here, unlike the response payloads
     * where it is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
            "timestamp")

    /**
     * Shared by both required keys; a null from it is turned into unexpectedNull by the caller.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "messageId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "timestamp")

    /**
     * 74 = 21 prefix characters + 52 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(74) {
            append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ContactFormRequest").append(')')
        }

    public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ContactFormRequest {
        var messageId: String? = null
        var conversationId: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated message_id overwrites the earlier one, so the last occurrence wins.
                0 -> messageId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messageId", "message_id", reader)
                1 -> conversationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                // Kept as given, including null; no error is raised for a missing or null
                // timestamp.
                2 -> timestamp = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its value are both consumed so that hasNext and
                    // selectName see the next real key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message_id":"a","conversation_id":"b","extra":1} gives a payload with "a",
        // "b" and a null timestamp, and extra is skipped.
        return WsEventDto.DeliverMessage.Payload.ContactFormRequest(
            messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
            conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            timestamp
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: WsEventDto.DeliverMessage.Payload.ContactFormRequest?) {
        // Fails fast on a null payload; nullable values are handled by a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        stringAdapter.toJson(writer, value_.messageId)

        writer.name("conversation_id")
        stringAdapter.toJson(writer, value_.conversationId)

        // A null timestamp is passed on to the writer, which writes it or drops it according to
        // its serializeNulls setting.
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)

        writer.endObject()
    }
}
