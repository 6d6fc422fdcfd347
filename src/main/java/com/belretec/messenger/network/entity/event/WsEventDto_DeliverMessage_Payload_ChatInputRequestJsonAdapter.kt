/*
 * Converts a chat input request to and from a JSON object with the keys message_id,
 * conversation_id, content and timestamp. content is passed to the adapter for this request's own
 * Content type. Reading consumes one object, matches each name against options, discards unknown
 * pairs and keeps the last value of a repeated key. message_id, conversation_id and content are
 * required; timestamp is optional. Writing mirrors reading and emits the four keys in the order of
 * options, with timestamp going through the nullable adapter even when it is null.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/*
 * Moshi adapter for WsEventDto.DeliverMessage.Payload.ChatInputRequest
 */
class WsEventDto_DeliverMessage_Payload_ChatInputRequestJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    /**
     * selectName maps these keys to 0 to 3 in this order, and any other name to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message_id",
        "conversation_id",
        "content",
        "timestamp",
    )

    /**
     * Shared by message_id and conversation_id; the requireNotNull checks below turn its null
     * results into errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "messageId"
    )


    /**
     * Handles the nested content object as a whole, both when reading and when writing.
     */
    private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content> = moshi
        .adapter(
            WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content::class.java,
            emptySet(),
            "content"
        )

    /**
     * Nullable counterpart of stringAdapter; used only for timestamp.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "timestamp"
    )

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatInputRequest {
        reader.beginObject()
        var messageId: String? = null
        var conversationId: String? = null
        var content: WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content? = null
        var timestamp: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails immediately with Util.unexpectedNull. A missing key
                // passes the loop and fails in the constructor call below.
                0 -> messageId = requireNotNull(stringAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull(
                        "messageId",
                        "message_id",
                        reader
                    )
                }
                1 -> conversationId = requireNotNull(stringAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull(
                        "conversationId",
                        "conversation_id",
                        reader
                    )
                }
                // A null content object is rejected just like the ids.
                2 -> content = requireNotNull(contentAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader
                    )
                }
                // A null or absent timestamp both end up as null, with no exception.
                3 -> timestamp = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message_id":"m","conversation_id":"c","content":{...},"extra":1} skips
        // "extra" and builds a request whose timestamp is null.
        return WsEventDto.DeliverMessage.Payload.ChatInputRequest(
            requireNotNull(messageId) { throw Util.missingProperty("messageId", "message_id", reader) },
            requireNotNull(conversationId) { throw Util.missingProperty("conversationId", "conversation_id", reader) },
            requireNotNull(content) { throw Util.missingProperty("content", "content", reader) },
            timestamp
        )
    }

    /**
     * A null value throws NullPointerException; wrap the adapter in nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: Any?) {
        val value: WsEventDto.DeliverMessage.Payload.ChatInputRequest? = value_ as WsEventDto.DeliverMessage.Payload.ChatInputRequest?
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("conversation_id")
        stringAdapter.toJson(writer, value.conversationId)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    /**
     * The capacity 72 matches the exact length of the label built below.
     */
    override fun toString(): String = StringBuilder(72)
        .apply {
            append("GeneratedJsonAdapter")
                .append("(").append("WsEventDto.DeliverMessage.Payload.ChatInputRequest").append(")")
        }
        .toString()
}
