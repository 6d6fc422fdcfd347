/*
 * Converts a contact form response payload to and from a JSON object with message_id,
 * conversation_id, a nested content object and an optional timestamp. Keys can come in any order.
 * Each one is matched by index against the options table, decoded into a local, and checked for
 * presence only after endObject, so the payload is built once and never left half filled. The
 * content value is read and written by a separate adapter that Moshi resolves for the Content
 * type, and toJson emits the keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ContactFormResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.ContactFormResponse>() {
    /**
     * Index 0 is message_id, 1 conversation_id, 2 content and 3 timestamp; the when in fromJson
     * depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
            "content", "timestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "messageId")

    /**
     * The whole nested content object, braces included, is handed to this adapter, which leaves
     * the reader just after it.
     */
    private val contentAdapter:
            JsonAdapter<WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content> =
            moshi.adapter(WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content::class.java,
            emptySet(), "content")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "timestamp")

    /**
     * 75 = 21 prefix characters + 53 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(75) {
            append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ContactFormResponse").append(')')
        }

    public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ContactFormResponse {
        var messageId: String? = null
        var conversationId: String? = null
        var content: WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here raises unexpectedNull, naming both the property and its JSON
                // key.
                0 -> messageId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messageId", "message_id", reader)
                1 -> conversationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                // "content": null fails here with unexpectedNull, while a missing content key
                // fails later with missingProperty.
                2 -> content = contentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                // Optional: absent or null both end as a null timestamp.
                3 -> timestamp = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the unknown name and then its value keeps the reader on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with message_id, conversation_id and content but no timestamp builds
        // a payload whose timestamp is null; dropping content instead throws missingProperty after
        // the object has been closed.
        return WsEventDto.DeliverMessage.Payload.ContactFormResponse(
            messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
            conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            content ?: throw Util.missingProperty("content", "content", reader),
            timestamp
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: WsEventDto.DeliverMessage.Payload.ContactFormResponse?) {
        // Rejects a null payload outright; callers writing nullable values use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        stringAdapter.toJson(writer, value_.messageId)

        writer.name("conversation_id")
        stringAdapter.toJson(writer, value_.conversationId)

        writer.name("content")
        // Delegates the nested object to contentAdapter, which opens and closes it.
        contentAdapter.toJson(writer, value_.content)

        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)

        writer.endObject()
    }
}
