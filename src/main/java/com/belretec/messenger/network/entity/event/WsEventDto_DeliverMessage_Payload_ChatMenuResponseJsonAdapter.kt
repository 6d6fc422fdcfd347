/*
 * Converts a chat menu response payload to and from a JSON object with the keys message_id,
 * conversation_id, content and timestamp. fromJson walks the object one key at a time and matches
 * each key against the options table. It keeps each decoded value in a local and builds the
 * payload only after the closing brace, so required keys are checked once the whole object has
 * been read. The nested content object goes to a second adapter taken from the same Moshi
 * instance, and toJson writes the four keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_ChatMenuResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuResponse>() {
    /**
     * The order of these names sets the indexes that selectName returns, so 0 is message_id and 3
     * is timestamp in the when of fromJson; reordering here without changing the when would route
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id",
            "content", "timestamp")

    /**
     * One non-null String adapter is shared by message_id and conversation_id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "messageId")

    private val contentAdapter:
            JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content> =
            moshi.adapter(WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content::class.java,
            emptySet(), "content")

    /**
     * Same String type as stringAdapter but typed as nullable, so a JSON null timestamp is stored
     * as null instead of raising unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "timestamp")

    /**
     * Capacity 72 is the exact result length: 21 characters of prefix, 50 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(72) {
            append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ChatMenuResponse").append(')')
        }

    public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuResponse {
        var messageId: String? = null
        var conversationId: String? = null
        var content: WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails here with unexpectedNull. A repeated key
                // overwrites the earlier value, so the last occurrence wins.
                0 -> messageId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messageId", "message_id", reader)
                1 -> conversationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                2 -> content = contentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                // An absent timestamp and a null timestamp both leave this local as null.
                3 -> timestamp = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name and then its whole
                    // value, even a nested object or array, must be consumed to keep the reader on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs only after endObject, so an object without message_id fails with missingProperty
        // instead of yielding a partial payload; timestamp needs no check.
        return WsEventDto.DeliverMessage.Payload.ChatMenuResponse(
            messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
            conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            content ?: throw Util.missingProperty("content", "content", reader),
            timestamp
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: WsEventDto.DeliverMessage.Payload.ChatMenuResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        stringAdapter.toJson(writer, value_.messageId)

        writer.name("conversation_id")
        stringAdapter.toJson(writer, value_.conversationId)

        writer.name("content")
        contentAdapter.toJson(writer, value_.content)

        writer.name("timestamp")
        // Whether a null timestamp appears as null or is left out depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.timestamp)

        writer.endObject()
    }
}
