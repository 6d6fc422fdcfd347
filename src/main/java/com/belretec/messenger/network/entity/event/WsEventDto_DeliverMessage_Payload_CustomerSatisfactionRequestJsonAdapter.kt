/*
 * Converts a customer satisfaction request payload to and from a JSON object holding message_id,
 * conversation_id, a nested content object and an optional timestamp. fromJson reads the keys in
 * any order, decodes each into a local and raises unexpectedNull for a null required value and
 * missingProperty for an absent one. The missingProperty checks run only after the object closes.
 * The nested content is passed to an adapter that Moshi resolves for its Content type, and toJson
 * writes the four keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest>() {
    /**
     * Order sets the selectName indexes: 0 message_id, 1 conversation_id, 2 content, 3 timestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
            "content", "timestamp")

    /**
     * Serves both required string keys, so each null check sits at the call site in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "messageId")

    /**
     * Reads and writes the entire nested content object, leaving the reader or writer just past
     * it.
     */
    private val contentAdapter:
            JsonAdapter<WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content> =
            moshi.adapter(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content::class.java,
            emptySet(), "content")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "timestamp")

    /**
     * 83 = 21 prefix characters + 61 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(83) {
            append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest").append(')')
        }

    public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest {
        var messageId: String? = null
        var conversationId: String? = null
        var content: WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Duplicate message_id keys are allowed; the last value wins.
                0 -> messageId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messageId", "message_id", reader)
                1 -> conversationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                // A present but null content fails here, before the rest of the object is read.
                2 -> content = contentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                // No error is raised for a null or missing timestamp.
                3 -> timestamp = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed name first, then value, so they never reach the
                    // payload.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject; any required local still null means its key never appeared,
        // and missingProperty is thrown.
        return WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest(
            messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
            conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            content ?: throw Util.missingProperty("content", "content", reader),
            timestamp
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest?) {
        // Refuses a null payload; a nullSafe() wrapper is the way to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order is fixed as message_id, conversation_id, content, timestamp, even
        // though fromJson accepts any order.
        writer.beginObject()
        writer.name("message_id")
        stringAdapter.toJson(writer, value_.messageId)

        writer.name("conversation_id")
        stringAdapter.toJson(writer, value_.conversationId)

        writer.name("content")
        contentAdapter.toJson(writer, value_.content)

        // A null timestamp is written or dropped according to the writer's serializeNulls setting.
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)

        writer.endObject()
    }
}
