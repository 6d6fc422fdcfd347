/*
 * Converts a message attachment to and from a JSON object with the keys message_id,
 * conversation_id, content and timestamp. The two ids share one String adapter, content goes
 * through the adapter for the nested Content type, and timestamp uses a nullable String adapter.
 * Reading keeps each value in a local variable, lets later duplicates replace earlier ones, skips
 * unknown keys, and builds the object only after the closing brace is consumed. Writing emits the
 * four keys in the same order as options.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/*
 * Moshi adapter for WsEventDto.DeliverMessage.Payload.Attachment
 */
class WsEventDto_DeliverMessage_Payload_AttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    /**
     * Indices 0 to 3 from selectName follow this order; -1 marks a name not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message_id",
        "conversation_id",
        "content",
        "timestamp",
    )

    /**
     * A single String adapter serves both message_id and conversation_id, for reading and for
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "messageId"
    )


    private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.Attachment.Content> = moshi
        .adapter(
            WsEventDto.DeliverMessage.Payload.Attachment.Content::class.java,
            emptySet(),
            "content"
        )

    /**
     * Results may be null, so timestamp accepts a JSON null as well as an absent key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "timestamp"
    )

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.Attachment {
        reader.beginObject()
        var messageId: String? = null
        var conversationId: String? = null
        var content: WsEventDto.DeliverMessage.Payload.Attachment.Content? = null
        var timestamp: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null message_id throws Util.unexpectedNull here; an absent one
                // throws Util.missingProperty after the loop.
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
                // The whole nested content object is consumed by contentAdapter before the loop
                // reads the next key. Any exception raised inside it propagates out of this call.
                2 -> content = requireNotNull(contentAdapter.fromJson(reader)) {
                    throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader
                    )
                }
                // timestamp gets no null check, so a JSON null simply stores null.
                3 -> timestamp = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message_id":"m","conversation_id":"c","content":{...}} builds an Attachment
        // with a null timestamp; without "content" it throws, naming content.
        return WsEventDto.DeliverMessage.Payload.Attachment(
            requireNotNull(messageId) { throw Util.missingProperty("messageId", "message_id", reader) },
            requireNotNull(conversationId) { throw Util.missingProperty("conversationId", "conversation_id", reader) },
            requireNotNull(content) { throw Util.missingProperty("content", "content", reader) },
            timestamp
        )
    }

    /**
     * A null value throws NullPointerException instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Any?) {
        val value: WsEventDto.DeliverMessage.Payload.Attachment? = value_ as WsEventDto.DeliverMessage.Payload.Attachment?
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
     * The capacity 66 matches the exact length of the label built below.
     */
    override fun toString(): String = StringBuilder(66)
        .apply {
            append("GeneratedJsonAdapter")
                .append("(").append("WsEventDto.DeliverMessage.Payload.Attachment").append(")")
        }
        .toString()
}
